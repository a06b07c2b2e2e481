/*
 * Shows captured image files in an adapter-backed list or grid, each item with a thumbnail and a
 * title cut from the file name. A null or empty array yields zero items. Each view carries a
 * holder object as its tag and is reused when one is offered. Glide loads the thumbnail from the
 * file path with a centre crop and a cross-fade. getItem and getItemId return fixed placeholder
 * values, so callers cannot look items up through them.
 */
package com.welravia.dialerhidephoto.break_in_alert.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welravia.dialerhidephoto.R

import java.io.File

class BreakInAlertImageAdapter(
    private val context: Context,
    private val imageFiles: Array<File>?
) : BaseAdapter() {

    override fun getCount(): Int {
        return if (imageFiles != null && imageFiles.size != 0) imageFiles.size else 0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // A new view gets a fresh holder stored in its tag. A recycled convertView returns the
        // holder it already carries.
        val viewHolderItem: ViewHolderItem?
        var view: View? = convertView
        if (view == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            viewHolderItem = ViewHolderItem()
            // Inflating with a null parent skips the parent's layout params, which is why the
            // InflateParams lint warning is suppressed above.
            view = layoutInflater.inflate(R.layout.item_break_in_alert_list, null)
            view!!.tag = viewHolderItem
        } else {
            viewHolderItem = view.tag as ViewHolderItem?
        }
        // Both child views are looked up again on every call, even for a recycled view, so the
        // holder only stores them and saves no lookups.
        viewHolderItem!!.imageView = view!!.findViewById<View>(R.id.image_break_in_alert_thumb) as ImageView
        viewHolderItem.textTitle = view.findViewById<View>(R.id.text_break_in_alert_datetime) as TextView
        // Keeps the text after the last slash, e.g. "/pics/abc.jpg" becomes "abc.jpg".
        val fileName = if (imageFiles != null && imageFiles[position] != null && imageFiles[position].path != null) {
            imageFiles[position].path.substring(imageFiles[position].path.lastIndexOf("/") + 1)
        } else {
            null
        }
        if (viewHolderItem.textTitle != null) {
            // The file name starts with the date and time of the capture
            viewHolderItem.textTitle!!.text = fileName?.substring(0, 19)
        }
        // centerCrop scales the image to fill the thumbnail and trims whatever spills over.
        val requestOptions = RequestOptions()
        requestOptions.centerCrop()
        if (viewHolderItem.imageView != null) {
            Glide.with(context).load(imageFiles?.get(position)?.path).apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade()).into(viewHolderItem.imageView!!)
        }
        return view
    }

    class ViewHolderItem {
        var imageView: ImageView? = null
        var textTitle: TextView? = null
    }
}
