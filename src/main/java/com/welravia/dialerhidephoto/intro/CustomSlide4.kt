/*
 * Returns the root of a freshly inflated binding, left unattached because the fragment host adds
 * it to the container, and holds no binding afterwards. newInstance takes no arguments and only
 * calls the constructor.
 */
package com.welravia.dialerhidephoto.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.databinding.CustomSlide4Binding

/** Intro slide 4: a single picture from its layout. */
class CustomSlide4 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomSlide4Binding.inflate(inflater, container, false).root

    companion object {
        @JvmStatic
        fun newInstance() = CustomSlide4()
    }
}
