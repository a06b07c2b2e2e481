// Replacement for AppIntro's AppIntro2: an activity that pages the added slides in a ViewPager,
// with a bottom bar (skip, page indicator, next/done) built in code. Done on the last slide
// calls onDonePressed, skip calls onSkipPressed, both with the slide shown.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class AppIntro2 : AppCompatActivity() {
    private val slides = mutableListOf<Fragment>()
    private lateinit var pager: ViewPager
    private lateinit var skip: Button
    private lateinit var next: Button
    private lateinit var dots: TextView
    private lateinit var progress: ProgressBar

    protected var isSkipButtonEnabled = true
        set(value) {
            field = value
            if (::skip.isInitialized) updateBar()
        }

    private val adapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = slides.size
            override fun getItem(position: Int) = slides[position]
        }
    }

    private val currentSlide get() = slides.getOrNull(pager.currentItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager(this).apply { id = PAGER_ID }
        // Text buttons stand in for the image buttons that the library's AppIntro2 shows for skip,
        // next and done.
        skip = Button(this).apply { text = "SKIP"; setOnClickListener { onSkipPressed(currentSlide) } }
        // Next calls no onNextPressed or onSlideChanged hook and checks no SlidePolicy, unlike the
        // library's AppIntro.
        next = Button(this).apply { setOnClickListener { onNextOrDone() } }
        dots = TextView(this).apply { gravity = Gravity.CENTER }
        progress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { visibility = View.GONE }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skip)
            addView(dots, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(progress, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(next)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateBar()
        })
        updateBar()
    }

    fun addSlide(fragment: Fragment) {
        slides += fragment
        adapter.notifyDataSetChanged()
        if (::pager.isInitialized) updateBar()
    }

    /** Shows the position as a progress bar instead of dots. */
    fun setProgressIndicator() {
        dots.visibility = View.GONE
        progress.visibility = View.VISIBLE
        updateBar()
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    private fun isLastSlide() = pager.currentItem >= slides.size - 1

    private fun onNextOrDone() {
        if (isLastSlide()) onDonePressed(currentSlide) else pager.currentItem = pager.currentItem + 1
    }

    private fun updateBar() {
        skip.visibility = if (isSkipButtonEnabled && !isLastSlide()) View.VISIBLE else View.INVISIBLE
        next.text = if (isLastSlide()) "DONE" else "NEXT"
        dots.text = slides.indices.joinToString(" ") { if (it == pager.currentItem) "●" else "○" }
        progress.max = slides.size
        progress.progress = pager.currentItem + 1
    }

    private companion object {
        // A fixed id, so the pager's fragments are found again after the activity is recreated.
        const val PAGER_ID = 0x00A9_1D70
    }
}
