/*
 * Inflates its binding's layout with attachToParent false, because the fragment host adds the
 * returned view itself, and keeps no reference to the binding. newInstance takes no arguments and
 * only calls the constructor.
 */
package com.welravia.dialerhidephoto.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.databinding.CustomSlide2Binding

/** Intro slide 2: a single picture from its layout. */
class CustomSlide2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomSlide2Binding.inflate(inflater, container, false).root

    companion object {
        @JvmStatic
        fun newInstance() = CustomSlide2()
    }
}
