/*
 * Gives typed access to the contact_list_row layout: a RelativeLayout root holding the
 * image_contact image view and the text_contact_name text view. inflate only builds the view tree,
 * and bind does the lookups and returns a binding only when both children exist.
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
import com.google.android.material.textview.MaterialTextView;

public final class ContactListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageContact;

  @NonNull
  public final MaterialTextView textContactName;

  private ContactListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageContact, @NonNull MaterialTextView textContactName) {
    this.rootView = rootView;
    this.imageContact = imageContact;
    this.textContactName = textContactName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps one path for both cases, and the
    // parent, when present, still decides the root's layout params.
    View root = inflater.inflate(R.layout.contact_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, image first. If both views are missing, the error names
      // image_contact because the first break wins.
      id = R.id.image_contact;
      AppCompatImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.text_contact_name;
      MaterialTextView textContactName = ViewBindings.findChildViewById(rootView, id);
      if (textContactName == null) {
        break missingId;
      }

      return new ContactListRowBinding((RelativeLayout) rootView, imageContact, textContactName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
