/*
 * Gives typed access to the views of the activity_help layout. Under a RelativeLayout root it
 * exposes contact and FAQ rows, their icons and labels, a toolbar, and a small native-ad section.
 * The ad section is held as its own LayoutAdNativeSmallBinding rather than as a plain view.
 * inflate always ends in bind, which checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Each field therefore refers into the
 * tree that getRoot returns.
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
import com.google.android.material.textview.MaterialTextView;

public final class ActivityHelpBinding implements ViewBinding {
    /**
     * Kept as the RelativeLayout that bind casts the root to, and returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding, not a View. bind builds it from the view found under
     * ad_layout_native_small, so the ad section's own children are reached through this object.
     */
    @NonNull
    public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

    /**
     * Clickable-row containers for the feedback and support entries. The matching icons and the
     * support label are separate fields below.
     */
    @NonNull
    public final RelativeLayout contactFeedback;

    @NonNull
    public final RelativeLayout contactSupport;

    /**
     * Four FAQ row containers. Each pairs with one of icFaq1 to icFaq4 by number.
     */
    @NonNull
    public final RelativeLayout faq1;

    @NonNull
    public final RelativeLayout faq2;

    @NonNull
    public final RelativeLayout faq3;

    @NonNull
    public final RelativeLayout faq4;

    @NonNull
    public final AppCompatImageView icContactFeedback;

    @NonNull
    public final AppCompatImageView icContactSupport;

    @NonNull
    public final AppCompatImageView icFaq1;

    @NonNull
    public final AppCompatImageView icFaq2;

    @NonNull
    public final AppCompatImageView icFaq3;

    @NonNull
    public final AppCompatImageView icFaq4;

    /**
     * Labels for the support row and the first three FAQ rows. bind requires each of them just as
     * it requires the containers.
     */
    @NonNull
    public final MaterialTextView textContactSupport;

    @NonNull
    public final MaterialTextView textFaq1;

    @NonNull
    public final MaterialTextView textFaq2;

    @NonNull
    public final MaterialTextView textFaq3;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so the only way to get an instance is through bind, once all nineteen references
     * are resolved.
     */
    private ActivityHelpBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
            @NonNull RelativeLayout contactFeedback, @NonNull RelativeLayout contactSupport,
            @NonNull RelativeLayout faq1, @NonNull RelativeLayout faq2,
            @NonNull RelativeLayout faq3, @NonNull RelativeLayout faq4,
            @NonNull AppCompatImageView icContactFeedback,
            @NonNull AppCompatImageView icContactSupport, @NonNull AppCompatImageView icFaq1,
            @NonNull AppCompatImageView icFaq2, @NonNull AppCompatImageView icFaq3,
            @NonNull AppCompatImageView icFaq4, @NonNull MaterialTextView textContactSupport,
            @NonNull MaterialTextView textFaq1, @NonNull MaterialTextView textFaq2,
            @NonNull MaterialTextView textFaq3, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adLayoutNativeSmall = adLayoutNativeSmall;
        this.contactFeedback = contactFeedback;
        this.contactSupport = contactSupport;
        this.faq1 = faq1;
        this.faq2 = faq2;
        this.faq3 = faq3;
        this.faq4 = faq4;
        this.icContactFeedback = icContactFeedback;
        this.icContactSupport = icContactSupport;
        this.icFaq1 = icFaq1;
        this.icFaq2 = icFaq2;
        this.icFaq3 = icFaq3;
        this.icFaq4 = icFaq4;
        this.textContactSupport = textContactSupport;
        this.textFaq1 = textFaq1;
        this.textFaq2 = textFaq2;
        this.textFaq3 = textFaq3;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent. The optional addView below then attaches it without changing what bind
        // receives.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.ad_layout_native_small;
            // Found as a plain View first, because the ad section is a separate layout whose own
            // views are bound by LayoutAdNativeSmallBinding.
            View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNativeSmall == null) {
                break missingId;
            }
            // Runs before any contact or FAQ lookup. Whatever LayoutAdNativeSmallBinding.bind does
            // with the ad view therefore happens before contact_feedback is checked.
            LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

            id = R.id.contact_feedback;
            RelativeLayout contactFeedback = ViewBindings.findChildViewById(rootView, id);
            if (contactFeedback == null) {
                break missingId;
            }

            id = R.id.contact_support;
            RelativeLayout contactSupport = ViewBindings.findChildViewById(rootView, id);
            if (contactSupport == null) {
                break missingId;
            }

            id = R.id.faq1;
            RelativeLayout faq1 = ViewBindings.findChildViewById(rootView, id);
            if (faq1 == null) {
                break missingId;
            }

            id = R.id.faq2;
            RelativeLayout faq2 = ViewBindings.findChildViewById(rootView, id);
            if (faq2 == null) {
                break missingId;
            }

            id = R.id.faq3;
            RelativeLayout faq3 = ViewBindings.findChildViewById(rootView, id);
            if (faq3 == null) {
                break missingId;
            }

            id = R.id.faq4;
            RelativeLayout faq4 = ViewBindings.findChildViewById(rootView, id);
            if (faq4 == null) {
                break missingId;
            }

            id = R.id.ic_contact_feedback;
            AppCompatImageView icContactFeedback = ViewBindings.findChildViewById(rootView, id);
            if (icContactFeedback == null) {
                break missingId;
            }

            id = R.id.ic_contact_support;
            AppCompatImageView icContactSupport = ViewBindings.findChildViewById(rootView, id);
            if (icContactSupport == null) {
                break missingId;
            }

            id = R.id.ic_faq1;
            AppCompatImageView icFaq1 = ViewBindings.findChildViewById(rootView, id);
            if (icFaq1 == null) {
                break missingId;
            }

            id = R.id.ic_faq2;
            AppCompatImageView icFaq2 = ViewBindings.findChildViewById(rootView, id);
            if (icFaq2 == null) {
                break missingId;
            }

            id = R.id.ic_faq3;
            AppCompatImageView icFaq3 = ViewBindings.findChildViewById(rootView, id);
            if (icFaq3 == null) {
                break missingId;
            }

            id = R.id.ic_faq4;
            AppCompatImageView icFaq4 = ViewBindings.findChildViewById(rootView, id);
            if (icFaq4 == null) {
                break missingId;
            }

            id = R.id.text_contact_support;
            MaterialTextView textContactSupport = ViewBindings.findChildViewById(rootView, id);
            if (textContactSupport == null) {
                break missingId;
            }

            id = R.id.text_faq1;
            MaterialTextView textFaq1 = ViewBindings.findChildViewById(rootView, id);
            if (textFaq1 == null) {
                break missingId;
            }

            id = R.id.text_faq2;
            MaterialTextView textFaq2 = ViewBindings.findChildViewById(rootView, id);
            if (textFaq2 == null) {
                break missingId;
            }

            id = R.id.text_faq3;
            MaterialTextView textFaq3 = ViewBindings.findChildViewById(rootView, id);
            if (textFaq3 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout only after all lookups pass. A root of another type
            // throws ClassCastException here, not the NullPointerException below.
            return new ActivityHelpBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
                    contactFeedback, contactSupport, faq1, faq2, faq3, faq4, icContactFeedback,
                    icContactSupport, icFaq1, icFaq2, icFaq3, icFaq4, textContactSupport, textFaq1,
                    textFaq2, textFaq3, toolbar);
        }
        // id still holds the failed lookup. For example, with faq3 absent the message ends in
        // "com.welravia.dialerhidephoto:id/faq3", and faq4 and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
