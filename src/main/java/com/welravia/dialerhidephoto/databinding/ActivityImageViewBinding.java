/*
 * Gives typed access to the activity_image_view layout: a RelativeLayout root holding a
 * ViewPagerFixed pager and a toolbar. inflate ends in bind, which looks up the pager, then the
 * toolbar, and throws a NullPointerException naming the first id it cannot find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.view.view_pager_fixed.ViewPagerFixed;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityImageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPagerFixed pager;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so only bind constructs it, after both views are found.
     */
    private ActivityImageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPagerFixed pager, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind expects. When
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.activity_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPagerFixed pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after both
            // lookups pass.
            return new ActivityImageViewBinding((RelativeLayout) rootView, pager, toolbar);
        }
        // id names the failed lookup. With only the toolbar missing, the message ends in
        // "com.welravia.dialerhidephoto:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
