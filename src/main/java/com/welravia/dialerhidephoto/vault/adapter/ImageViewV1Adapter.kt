/*
 * Pages through files as zoomable images, loading each one from its absolute path into a
 * SubsamplingScaleImageView. instantiateItem inflates a page, adds it to the ViewPager and returns
 * the page view as its key object. isViewFromObject and destroyItem cast that key to
 * RelativeLayout, so the root of image_view_item must be a RelativeLayout or those casts throw.
 */
package com.welravia.dialerhidephoto.vault.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.welravia.dialerhidephoto.R
import java.io.File

class ImageViewV1Adapter(private val activity: Activity, private val files: Array<out File?>?)
    : PagerAdapter() {
    override fun getCount(): Int {
        return files?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because addView below attaches the page. Attaching it twice would
        // throw.
        val viewLayout = inflater.inflate(R.layout.image_view_item, container, false)
        val imgDisplay = viewLayout
            .findViewById<SubsamplingScaleImageView>(R.id.image_display)
        // A null file leaves the page without an image.
        files?.get(position)?.let {
            imgDisplay.setImage(ImageSource.uri(it.absolutePath))
        }
        (container as ViewPager).addView(viewLayout)
        return viewLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as RelativeLayout)
    }


}
