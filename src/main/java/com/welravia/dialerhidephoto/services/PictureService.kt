/*
 * Captures a single front-camera photo through the deprecated android.hardware.Camera API and
 * writes the JPEG bytes to a file. startCapturing finds the front camera, opens it, starts a
 * preview on a new SurfaceView and takes the picture. The JPEG callback saves the bytes, stops and
 * releases the camera, and then reports the file to the listener. The camera is released in that
 * callback when setup succeeds and in the catch when setup throws. The listener hears nothing
 * unless the file was written.
 */
package com.welravia.dialerhidephoto.services

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceView
import com.welravia.dialerhidephoto.listeners.OnPictureCapturedListener
import com.welravia.dialerhidephoto.utils.FolderUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

/**
 * Takes one silent photo with the front camera for the break-in alert and saves it in the break-in
 * folder as "yyyy-MM-dd HH:mm:ss_breakin.jpg". Nothing happens without a front camera or when the
 * camera cannot be opened.
 */
@Suppress("DEPRECATION")
class PictureService {

    fun startCapturing(activity: Activity?, listener: OnPictureCapturedListener?) {
        activity ?: return
        val cameraId = findFrontFacingCamera()
        // -1 means no front camera was found.
        if (cameraId < 0) return
        // Camera.open throws a RuntimeException when opening fails, for example when another
        // process holds the camera; the capture is then dropped.
        val camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            return
        }
        try {
            // A preview must be running before takePicture; the SurfaceView only supplies a holder
            // for it.
            camera.setPreviewDisplay(SurfaceView(activity).holder)
            camera.startPreview()
            // Only the JPEG callback is passed, so no shutter or raw callback runs.
            camera.takePicture(null, null) { data, cam ->
                val file = data?.let { savePicture(activity, it) }
                cam.stopPreview()
                cam.release()
                if (file != null) {
                    listener?.onCaptureDone(file.absolutePath, data)
                    // Both listener calls carry the same single path-to-bytes pair.
                    listener?.onDoneCapturingAllPhotos(TreeMap(mapOf(file.absolutePath to data)))
                }
            }
        } catch (e: Exception) {
            camera.release()
        }
    }

    private fun findFrontFacingCamera(): Int {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i
        }
        return -1
    }

    private fun savePicture(activity: Activity, data: ByteArray): File? {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().time)
        val file = File(FolderUtils.getBreakInAlertFolder(activity), date + "_breakin.jpg")
        return try {
            // use closes the stream even when write throws; an IOException returns null, so the
            // listener is not called.
            FileOutputStream(file).use { it.write(data) }
            file
        } catch (e: IOException) {
            null
        }
    }
}
