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
 * A view binding class for the item_recent_list.xml layout file.
 * It provides convenient access to the views defined in the item_recent_list.xml layout file.
 */
public final class ItemRecentListBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The AppCompatImageView representing the delete icon.
     */
    @NonNull
    public final AppCompatImageView imageCallLogDelete;

    /**
     * The AppCompatImageView representing the info icon.
     */
    @NonNull
    public final AppCompatImageView imageCallLogInfo;

    /**
     * The AppCompatImageView representing the call-out icon.
     */
    @NonNull
    public final AppCompatImageView imageCallLogOut;

    /**
     * The ConstraintLayout representing the background row.
     */
    @NonNull
    public final ConstraintLayout rowBG;

    /**
     * The ConstraintLayout representing the foreground row.
     */
    @NonNull
    public final ConstraintLayout rowFG;

    /**
     * The MaterialTextView representing the date of the call.
     */
    @NonNull
    public final MaterialTextView textCallLogContactDate;

    /**
     * The MaterialTextView representing the name and number of the contact.
     */
    @NonNull
    public final MaterialTextView textCallLogContactNameNumber;

    /**
     * The MaterialTextView representing the type of call.
     */
    @NonNull
    public final MaterialTextView textCallLogType;

    /**
     * The MaterialTextView representing the delete text.
     */
    @NonNull
    public final MaterialTextView textDelete;

    /**
     * The MaterialTextView representing the phone SIM.
     */
    @NonNull
    public final MaterialTextView textPhoneSim;

    /**
     * The View with the id "view".
     */
    @NonNull
    public final View view;

    /**
     * Private constructor to initialize the ItemRecentListBinding instance.
     * @param rootView The root ConstraintLayout view of the layout.
     * @param imageCallLogDelete The AppCompatImageView representing the delete icon.
     * @param imageCallLogInfo The AppCompatImageView representing the info icon.
     * @param imageCallLogOut The AppCompatImageView representing the call-out icon.
     * @param rowBG The ConstraintLayout representing the background row.
     * @param rowFG The ConstraintLayout representing the foreground row.
     * @param textCallLogContactDate The MaterialTextView representing the date of the call.
     * @param textCallLogContactNameNumber The MaterialTextView representing the name and number of the contact.
     * @param textCallLogType The MaterialTextView representing the type of call.
     * @param textDelete The MaterialTextView representing the delete text.
     * @param textPhoneSim The MaterialTextView representing the phone SIM.
     * @param view The View with the id "view".
     */
    private ItemRecentListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageCallLogDelete,
            @NonNull AppCompatImageView imageCallLogInfo,
            @NonNull AppCompatImageView imageCallLogOut,
            @NonNull ConstraintLayout rowBG,
            @NonNull ConstraintLayout rowFG,
            @NonNull MaterialTextView textCallLogContactDate,
            @NonNull MaterialTextView textCallLogContactNameNumber,
            @NonNull MaterialTextView textCallLogType,
            @NonNull MaterialTextView textDelete,
            @NonNull MaterialTextView textPhoneSim,
            @NonNull View view
    ) {
        // Twelve references are stored unchanged; each was null-checked in bind before this runs.
        this.rootView = rootView;
        this.imageCallLogDelete = imageCallLogDelete;
        this.imageCallLogInfo = imageCallLogInfo;
        this.imageCallLogOut = imageCallLogOut;
        this.rowBG = rowBG;
        this.rowFG = rowFG;
        this.textCallLogContactDate = textCallLogContactDate;
        this.textCallLogContactNameNumber = textCallLogContactNameNumber;
        this.textCallLogType = textCallLogType;
        this.textDelete = textDelete;
        this.textPhoneSim = textPhoneSim;
        this.view = view;
    }

    /**
     * Returns the outer ConstraintLayout, which is distinct from the rowBG and rowFG children.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Public static method to inflate the item_recent_list.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return An ItemRecentListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemRecentListBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Public static method to inflate the item_recent_list.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated layout file to.
     * @param attachToParent Whether the inflated layout file should be attached to the parent ViewGroup.
     * @return An ItemRecentListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemRecentListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach set to false so bind gets the layout root and not the parent.
        View root = inflater.inflate(R.layout.item_recent_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public static method to bind the inflated layout file to an ItemRecentListBinding instance.
     * @param rootView The root view of the layout.
     * @return An ItemRecentListBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemRecentListBinding bind(
            @NonNull View rootView
    ) {
        // Always holds the ID currently being looked up, so the throw below reports the first
        // missing view in lookup order.
        int id;
        // Eleven lookups run in sequence; the first null breaks out and later IDs are never
        // checked, so only one missing view is reported per failure.
        missingId: {
            id = R.id.image_call_log_delete;
            AppCompatImageView imageCallLogDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageCallLogDelete == null) {
                break missingId;
            }
            id = R.id.image_call_log_info;
            AppCompatImageView imageCallLogInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageCallLogInfo == null) {
                break missingId;
            }
            id = R.id.image_call_log_out;
            AppCompatImageView imageCallLogOut = ViewBindings.findChildViewById(rootView, id);
            if (imageCallLogOut == null) {
                break missingId;
            }
            // rowBG and rowFG are cast to ConstraintLayout through the generic lookup, so a
            // different view type under these IDs fails with ClassCastException.
            id = R.id.rowBG;
            ConstraintLayout rowBG = ViewBindings.findChildViewById(rootView, id);
            if (rowBG == null) {
                break missingId;
            }
            id = R.id.rowFG;
            ConstraintLayout rowFG = ViewBindings.findChildViewById(rootView, id);
            if (rowFG == null) {
                break missingId;
            }
            id = R.id.text_call_log_contact_date;
            MaterialTextView textCallLogContactDate = ViewBindings.findChildViewById(rootView, id);
            if (textCallLogContactDate == null) {
                break missingId;
            }
            id = R.id.text_call_log_contact_name_number;
            MaterialTextView textCallLogContactNameNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCallLogContactNameNumber == null) {
                break missingId;
            }
            id = R.id.text_call_log_type;
            MaterialTextView textCallLogType = ViewBindings.findChildViewById(rootView, id);
            if (textCallLogType == null) {
                break missingId;
            }
            id = R.id.text_delete;
            MaterialTextView textDelete = ViewBindings.findChildViewById(rootView, id);
            if (textDelete == null) {
                break missingId;
            }
            id = R.id.text_phone_sim;
            MaterialTextView textPhoneSim = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneSim == null) {
                break missingId;
            }
            // Looked up as a plain View, so any view type with the ID "view" satisfies it.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ItemRecentListBinding(
                    (ConstraintLayout) rootView,
                    imageCallLogDelete,
                    imageCallLogInfo,
                    imageCallLogOut,
                    rowBG,
                    rowFG,
                    textCallLogContactDate,
                    textCallLogContactNameNumber,
                    textCallLogType,
                    textDelete,
                    textPhoneSim,
                    view
            );
        }
        // Resolves the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
