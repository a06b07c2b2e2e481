package com.welravia.dialerhidephoto.base

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.forget_password.ForgetPasscodeActivity
import com.welravia.dialerhidephoto.utils.ConnectionLiveData
import com.welravia.dialerhidephoto.utils.Preferences
import kotlinx.coroutines.launch

/**
 * Runs the screen's initCall (its ad loading) once from onCreate, before the subclass has set its
 * binding, and again each time the network is reported available. With face down to lock on, a
 * resumed vault screen locks (the dialer, as AppOpenManager's re-lock) when the phone lies face down.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract suspend fun initCall()

    private val faceDownListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // values[2] is the z-axis acceleration, about -9.8 m/s² with the screen facing the
            // floor, so -9 or less means face down.
            if (event.values[2] > -9f) return
            // Unregistered first, so the dialer starts once per face-down rather than for each
            // reading.
            sensorManager().unregisterListener(this)
            startActivity(Intent(this@BaseActivity, DialerActivity::class.java).putExtra("isFromRecent", true))
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private fun sensorManager() = getSystemService(SENSOR_SERVICE) as SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { initCall() }
        // Each connected report reruns initCall, so a subclass's initCall must tolerate repeated
        // runs.
        ConnectionLiveData(applicationContext).observe(this) { connected ->
            if (connected) lifecycleScope.launch { initCall() }
        }
    }

    override fun onResume() {
        super.onResume()
        // The passcode-recovery screen is one AppOpenManager leaves unlocked too.
        if (this is ForgetPasscodeActivity || Preferences.isFaceDownToLockEnable(this) != true) return
        // Without an accelerometer, face down to lock does nothing.
        val accelerometer = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager().registerListener(faceDownListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so a screen that is not in front never locks.
        sensorManager().unregisterListener(faceDownListener)
    }
}
