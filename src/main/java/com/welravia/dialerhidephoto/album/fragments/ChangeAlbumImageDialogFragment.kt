/*
 * A dialog that lists one album's images in a three-column grid and turns the tapped image into
 * the album cover. The arguments set by newInstance drive both steps: folderPath picks the album,
 * and fakePassCode picks which thumb folder setCover writes to. The copy runs on the IO
 * dispatcher. Then, on the main thread, the host activity is told and the dialog closes.
 */
package com.welravia.dialerhidephoto.album.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welravia.dialerhidephoto.common.OnCloseListener
import com.welravia.dialerhidephoto.databinding.FragmentDialogChangeAlbumImageBinding
import com.welravia.dialerhidephoto.databinding.ItemChangeAlbumImageBinding
import com.welravia.dialerhidephoto.utils.FolderUtilsV1
import com.welravia.dialerhidephoto.utils.ImageFileFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the album's images; the tapped one is copied to <real|fake>_thumb/<album>.png as the new
 * cover, and the host (an OnCloseListener) is told to refresh.
 */
class ChangeAlbumImageDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogChangeAlbumImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogChangeAlbumImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no folderPath argument the dialog closes at once; `return dismiss()` leaves
        // onViewCreated because dismiss returns Unit.
        val album = arguments?.getString("folderPath")?.let { File(it) } ?: return dismiss()
        // listFiles gives null when the path is not a readable directory, so orEmpty turns that
        // into an empty grid, and the title shows the empty message.
        val images = album.listFiles()?.filter { ImageFileFilter().accept(it) }.orEmpty()
        if (images.isEmpty()) binding.textTitleChangeAlbumEmail.text = "No image in this album"
        binding.recyclerViewAlbumImage.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewAlbumImage.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    ItemChangeAlbumImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = ItemChangeAlbumImageBinding.bind(holder.itemView)
                Glide.with(item.imageAlbumItem).load(images[position]).centerCrop().into(item.imageAlbumItem)
                // The click copies the image at the bound index; images is fixed for the dialog's
                // life, so that index keeps pointing at the same file.
                item.root.setOnClickListener { setCover(images[position], album) }
            }
        }
    }

    /**
     * The cover file is named after the album, so a later pick for the same album replaces the
     * earlier one. For example, album "Trips" always writes Trips.png.
     */
    private fun setCover(image: File, album: File) {
        val thumbFolder = if (arguments?.getBoolean("fakePassCode") == true)
            FolderUtilsV1.getFakeThumbFolder(context) else FolderUtilsV1.getRealThumbFolder(context)
        // lifecycleScope cancels the coroutine if the fragment is destroyed before the copy
        // finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                image.copyTo(File(thumbFolder, album.name + ".png"), overwrite = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs whether or not the copy threw, so the host refreshes and the dialog closes
            // either way. dismissAllowingStateLoss still works if the state was saved while the
            // copy ran.
            withContext(Dispatchers.Main) {
                (activity as? OnCloseListener)?.onDialogClose()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * folderPath may be null; onViewCreated then dismisses the dialog at once.
         */
        fun newInstance(fakePassCode: Boolean, folderPath: String?): ChangeAlbumImageDialogFragment {
            val fragment = ChangeAlbumImageDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("fakePassCode", fakePassCode)
                putString("folderPath", folderPath)
            }
            return fragment
        }
    }
}
