/*
 * Gives typed access to the activity_help_translation layout: a RelativeLayout root holding a
 * translation-help row, its icon, a toolbar and a small native-ad section. The ad section is
 * wrapped in its own LayoutAdNativeSmallBinding. inflate always ends in bind, which resolves the
 * four ids in order and throws a NullPointerException naming the first that is absent.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityHelpTranslationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding created by bind from the view under ad_layout_native_small, so the ad's
     * inner views are reached through it rather than through this class.
     */
    @NonNull
    public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

    @NonNull
    public final RelativeLayout helpTranslation;

    @NonNull
    public final AppCompatImageView icHelpTranslation;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so only bind creates instances, and only after every reference is non-null.
     */
    private ActivityHelpTranslationBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
            @NonNull RelativeLayout helpTranslation, @NonNull AppCompatImageView icHelpTranslation,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adLayoutNativeSmall = adLayoutNativeSmall;
        this.helpTranslation = helpTranslation;
        this.icHelpTranslation = icHelpTranslation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the result is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpTranslationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, which is what bind must
        // receive. Attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_help_translation, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpTranslationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.ad_layout_native_small;
            // The ad section is found as a generic View and then bound by
            // LayoutAdNativeSmallBinding.bind before the help_translation lookup runs.
            View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNativeSmall == null) {
                break missingId;
            }
            LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

            id = R.id.help_translation;
            RelativeLayout helpTranslation = ViewBindings.findChildViewById(rootView, id);
            if (helpTranslation == null) {
                break missingId;
            }

            id = R.id.ic_help_translation;
            AppCompatImageView icHelpTranslation = ViewBindings.findChildViewById(rootView, id);
            if (icHelpTranslation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though all lookups passed.
            return new ActivityHelpTranslationBinding((RelativeLayout) rootView,
                    binding_adLayoutNativeSmall, helpTranslation, icHelpTranslation, toolbar);
        }
        // For example, with ic_help_translation missing, id still holds that id and the message
        // ends in "com.welravia.dialerhidephoto:id/ic_help_translation".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
