/*
 * Backs a grid of files whose look depends on mIntentType. "image" and "video" load each file
 * itself as a thumbnail through Glide. "audio" shows a music icon with the file name. Any other
 * value shows an icon chosen from the file's extension. The adapter also keeps a set of selected
 * positions that callers toggle or clear, and each change calls notifyDataSetChanged so that
 * getView redraws the flag overlay. A cell's layout is chosen when the cell is first inflated, and
 * the holder kept in its tag is refilled on every getView.
 */
package com.welravia.dialerhidephoto.vault.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.welravia.dialerhidephoto.R
import java.io.File
import java.util.Locale

class ImageAdapter(
    private val context: Context, private val files: Array<out File?>?, private val mIntentType: String?
    )  : BaseAdapter() {
    /**
     * Runs parallel to mArrayFileTypeImage: entry i here uses icon i there, so both arrays must
     * keep the same order and the same length of 11.
     */
    private val mArrayFileType = arrayOf(
        "pdf",
        "doc",
        "docx",
        "txt",
        "apk",
        "mp3",
        "jpg",
        "jpeg",
        "png",
        "mp4",
        "mkv"
    )

    private val mArrayFileTypeImage = intArrayOf(
        R.drawable.ic_filetype_pdf,
        R.drawable.ic_filetype_doc,
        R.drawable.ic_filetype_doc,
        R.drawable.ic_filetype_text,
        R.drawable.ic_filetype_apk,
        R.drawable.ic_filetype_music,
        R.drawable.ic_filetype_img,
        R.drawable.ic_filetype_img,
        R.drawable.ic_filetype_img,
        R.drawable.ic_filetype_video,
        R.drawable.ic_filetype_video
    )

    /**
     * Holds only selected positions, each mapped to true. Deselected positions are deleted rather
     * than stored as false.
     */
    var selectedIds: SparseBooleanArray? = SparseBooleanArray()
        private set

    fun removeSelection() {
        // Swaps in a new array rather than clearing the old one, so a reference read from
        // selectedIds earlier keeps the old selection.
        selectedIds = SparseBooleanArray()
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        // SparseBooleanArray.get returns false for a missing key, so an unselected position
        // becomes selected and a selected one is removed.
        selectView(position, selectedIds?.get(position) == false)
    }

    /**
     * Cuts a query after "?", takes the text after the last ".", then trims at the first "%" or
     * "/" and lowercases. For example, "/sdcard/b.JPG?x=1" gives "jpg", and "/dir.v/file" gives
     * "v". Null input, or a path with no dot, returns null.
     */
    private fun fileExt(url: String?): String? {
        var u = url
        if (u != null && u.contains("?")) {
            u = u.substring(0, u.indexOf("?"))
        }
        if (u != null && u.lastIndexOf(".") == -1) {
            return null
        } else {
            var ext = u?.substring(u.lastIndexOf(".") + 1)
            if (ext != null && ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"))
            }
            if (ext != null && ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            return ext?.lowercase(Locale.ROOT)
        }
    }


    private fun selectView(position: Int, value: Boolean) {
        if (value) {
            selectedIds?.put(position, true)
        } else {
            selectedIds?.delete(position)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return files?.size ?: 0
    }

    /**
     * No item object is exposed, so callers must index the files array by position themselves.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val viewHolderItem: ViewHolderItem
        // The view is inflated with a null parent, so the root's XML layout params are not applied
        // by inflate. "image" and "video" share gridview_item, while "audio" and every other type
        // share gridview_item_file.
        if (convertView == null) {
            viewHolderItem = ViewHolderItem()
            when {
                mIntentType.equals("image", ignoreCase = true) -> {
                    convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.gridview_item, null)
                }
                mIntentType.equals("video", ignoreCase = true) -> {
                    convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.gridview_item, null)
                }
                mIntentType.equals("audio", ignoreCase = true) -> {
                    convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.gridview_item_file, null)
                }
                else -> {
                    convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.gridview_item_file, null)
                }
            }
            convertView?.tag = viewHolderItem
        } else {
            // A reused cell keeps the layout it was first inflated with. Since mIntentType is
            // fixed for the adapter, every reused cell already has the right layout.
            viewHolderItem = convertView.tag as ViewHolderItem
        }
        if (mIntentType.equals("image", ignoreCase = true)) {
            viewHolderItem.imageView = convertView?.findViewById(R.id.image_gridview_item)
            viewHolderItem.imagePlay = convertView?.findViewById(R.id.image_gridview_item_video_play)
            viewHolderItem.imageView?.let {
                Glide.with(context)
                    .load(files?.get(position)?.path)
                    .apply(RequestOptions().centerCrop())
                    .transition(withCrossFade())
                    .into(it)
            }
        }  else if (mIntentType.equals("video", ignoreCase = true)) {
            viewHolderItem.imageView = convertView?.findViewById(R.id.image_gridview_item)
            viewHolderItem.imagePlay = convertView?.findViewById(R.id.image_gridview_item_video_play)
            // Only the video branch shows the play icon. The 100×100 override decodes a small
            // thumbnail instead of the full frame size.
            viewHolderItem.imagePlay?.visibility = View.VISIBLE
            viewHolderItem.imageView?.let {
                Glide.with(context)
                    .load(files?.get(position)?.path)
                    .apply(RequestOptions().centerCrop().override(100, 100))
                    .into(it)
            }
        }  else {
            if (mIntentType.equals("audio", ignoreCase = true)) {
                viewHolderItem.imageView = convertView?.findViewById(R.id.image_gridview_item)
                viewHolderItem.textTitle =
                    convertView?.findViewById(R.id.text_gridview_item_title)
                viewHolderItem.textTitle?.text = files?.get(position)?.name
                viewHolderItem.imageView?.let {
                    Glide.with(context)
                        .load(R.drawable.ic_filetype_music)
                        .apply(RequestOptions().centerCrop())
                        .transition(withCrossFade())
                        .into(it)
                }
            } else {
                viewHolderItem.imageView = convertView?.findViewById(R.id.image_gridview_item)
                viewHolderItem.textTitle =
                    convertView?.findViewById(R.id.text_gridview_item_title)
                viewHolderItem.textTitle?.text = files?.get(position)?.name
                viewHolderItem.imageView?.scaleType = ImageView.ScaleType.FIT_XY
                val path = files?.get(position)?.path
                // The index is -1 when the extension is null or not listed. fileExt is run again
                // for each entry compared. For example, "notes.TXT" gives "txt", which is index 3
                // and maps to ic_filetype_text.
                val typeIndex = mArrayFileType.indexOfFirst { it == fileExt(path) }
                when (typeIndex) {
                    -1 -> viewHolderItem.imageView?.let {
                        Glide.with(context)
                            .load(R.drawable.ic_filetype_other)
                            .apply(RequestOptions().centerCrop())
                            .transition(withCrossFade())
                            .into(it)
                    }
                    else -> viewHolderItem.imageView?.let {
                        Glide.with(context)
                            .load(mArrayFileTypeImage[typeIndex])
                            .apply(RequestOptions().centerCrop())
                            .transition(withCrossFade())
                            .into(it)
                    }
                }
            }
        }
        // INVISIBLE rather than GONE keeps the flag's space in the cell, so selecting a cell does
        // not change its size.
        viewHolderItem.layoutFlag = convertView?.findViewById(R.id.layout_item_flag)
        viewHolderItem.layoutFlag?.visibility =
            if (selectedIds?.get(position) == true) View.VISIBLE else View.INVISIBLE
        return convertView
    }

    private class ViewHolderItem {
        var imageView: ImageView? = null
        var imagePlay: ImageView? = null
        var textTitle: TextView? = null
        var layoutFlag: RelativeLayout? = null
    }

    /**
     * Equals the number of selected positions, because deselected ones are removed from the array
     * rather than stored as false.
     */
    val selectedCount: Int?
        get() = selectedIds?.size()



}
