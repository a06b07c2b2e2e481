/*
 * Shows the recent-calls screen from a view-bound layout and clears missed-call notifications each
 * time its view is created.
 */
package com.welravia.dialerhidephoto.dialer.fragments.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welravia.dialerhidephoto.databinding.FragmentRecentNewBinding
import com.welravia.dialerhidephoto.utils.CallLogNotificationsHelper

class NewRecentFragment : Fragment() {
    /**
     * Set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRecentNewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CallLogNotificationsHelper.removeMissedCallNotifications(activity)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecentNewBinding.inflate(layoutInflater, container, false)


        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = NewRecentFragment()
    }
}
