package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the item_phone_account_list.xml layout file.
 * It provides convenient access to the views defined in the item_phone_account_list.xml layout file.
 */
public final class ItemPhoneAccountListBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The AppCompatImageView representing the phone account image.
     */
    @NonNull
    public final AppCompatImageView imagePhoneAccount;

    /**
     * The MaterialTextView representing the phone account text.
     */
    @NonNull
    public final MaterialTextView textPhoneAccount;

    /**
     * Private constructor to initialize the ItemPhoneAccountListBinding instance.
     * @param rootView The root ConstraintLayout view of the layout.
     * @param imagePhoneAccount The AppCompatImageView representing the phone account image.
     * @param textPhoneAccount The MaterialTextView representing the phone account text.
     */
    private ItemPhoneAccountListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imagePhoneAccount,
            @NonNull MaterialTextView textPhoneAccount
    ) {
        // Fields are final and assigned once here; every reference comes from bind, which has
        // already checked each child for null.
        this.rootView = rootView;
        this.imagePhoneAccount = imagePhoneAccount;
        this.textPhoneAccount = textPhoneAccount;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument, so callers get the
     * inflated root rather than a wrapper.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Public static method to inflate the item_phone_account_list.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return An ItemPhoneAccountListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhoneAccountListBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Public static method to inflate the item_phone_account_list.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated layout file to.
     * @param attachToParent Whether the inflated layout file should be attached to the parent ViewGroup.
     * @return An ItemPhoneAccountListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhoneAccountListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always passes false for attach so the parent only supplies layout params; attaching is
        // done explicitly below, letting bind see the root itself rather than the parent that
        // inflate would otherwise return.
        View root = inflater.inflate(R.layout.item_phone_account_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite its annotation, or this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public static method to bind the inflated layout file to an ItemPhoneAccountListBinding instance.
     * @param rootView The root view of the layout.
     * @return An ItemPhoneAccountListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhoneAccountListBinding bind(
            @NonNull View rootView
    ) {
        // Holds the ID of the last lookup, so after a failed lookup it names the view that was
        // missing.
        int id;
        // Each lookup runs in order; the first null leaves the block early and skips construction,
        // so a binding is never built with a missing child.
        missingId: {
            id = R.id.image_phone_account;
            AppCompatImageView imagePhoneAccount = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoneAccount == null) {
                break missingId;
            }
            id = R.id.text_phone_account;
            MaterialTextView textPhoneAccount = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneAccount == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // both children exist.
            return new ItemPhoneAccountListBinding(
                    (ConstraintLayout) rootView,
                    imagePhoneAccount,
                    textPhoneAccount
            );
        }
        // Resolves the ID into its resource name so the exception names the missing view rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
