/*
 * Gives typed access to the activity_image_picker layout: a RelativeLayout root, a ProgressWheel,
 * a RecyclerView, a toolbar and an empty-state text view. The root is exposed twice, as getRoot
 * and as the main field. inflate always ends in bind. bind resolves the four child ids in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.view.progress_wheel.ProgressWheel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityImagePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, because bind assigns it from the root rather than from a
     * lookup. For example, main == getRoot() is always true.
     */
    @NonNull
    public final RelativeLayout main;

    /**
     * Required by bind like every other field, so it is never null even when it is hidden on
     * screen.
     */
    @NonNull
    public final ProgressWheel progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView tvEmptyImages;

    /**
     * Private, so every instance comes from bind after all four lookups succeed.
     */
    private ActivityImagePickerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout main, @NonNull ProgressWheel progressBar,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView tvEmptyImages) {
        this.rootView = rootView;
        this.main = main;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvEmptyImages = tvEmptyImages;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, which
        // bind depends on. Attaching is done by the addView below.
        View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
        // A true attachToParent requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // main is taken from the root itself, so it needs no id check. If the root is not a
            // RelativeLayout, this cast throws ClassCastException before any lookup runs.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.progress_bar;
            ProgressWheel progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_empty_images;
            MaterialTextView tvEmptyImages = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyImages == null) {
                break missingId;
            }

            // The cast repeats the one made for main, so both fields hold the same RelativeLayout.
            return new ActivityImagePickerBinding((RelativeLayout) rootView, main, progressBar,
                    recyclerView, toolbar, tvEmptyImages);
        }
        // Only a failed lookup reaches this point, and id names that view. A missing
        // tv_empty_images, for instance, gives a message ending in
        // "com.welravia.dialerhidephoto:id/tv_empty_images".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
