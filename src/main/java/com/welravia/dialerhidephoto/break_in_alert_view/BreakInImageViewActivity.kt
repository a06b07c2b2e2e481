/*
 * Reads the break-in alert folder once into files and shows every entry in a swipeable pager, with
 * the toolbar title as "page/total". onCreate does the work in a fixed order: list the folder,
 * clamp the requested start page, give the same array to the adapter, then attach the page
 * listener that keeps the title current.
 */
package com.welravia.dialerhidephoto.break_in_alert_view

import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityImageViewBinding
import com.welravia.dialerhidephoto.utils.FolderUtils
import com.welravia.dialerhidephoto.vault.adapter.ImageViewV1Adapter
import java.io.File

/**
 * Pages through the break-in photos, opening at the extra "CurrentPosition" of the list in
 * BreakInAlertActivity (both list the break-in folder the same way).
 */
class BreakInImageViewActivity : BaseActivity() {
    private lateinit var binding: ActivityImageViewBinding
    private var files: Array<File>? = null

    override suspend fun initCall() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        files = FolderUtils.getBreakInAlertFolder(applicationContext).listFiles()
        // Clamps the start page into 0 to size-1. For example, a requested 7 with 3 files opens
        // page 2, shown as 3/3. With no files, or a folder that cannot be listed, the upper bound
        // falls to 0 and the page is 0.
        val currentPosition = intent.getIntExtra("CurrentPosition", 0).coerceIn(0, maxOf((files?.size ?: 0) - 1, 0))
        supportActionBar?.title = "${currentPosition + 1}/${files?.size ?: 0}"
        // The adapter receives the same array the title counts, so the page numbers and the total
        // stay in step.
        binding.pager.adapter = ImageViewV1Adapter(this, files)
        binding.pager.currentItem = currentPosition
        // Rewrites the title on every swipe; page 0 of 5 files reads 1/5.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.toolbar.title = "${position + 1}/${files?.size ?: 0}"
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow only finishes this activity.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
