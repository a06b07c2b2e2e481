/*
 * Binds the item_contact_details_number_email layout: a ConstraintLayout root with three text
 * views and one plain View. inflate builds the layout and defers to bind, which checks the four
 * children in a fixed order and constructs the binding only once every one is found. The first
 * absent child stops the search and produces an exception naming that id, so later children are
 * never looked up in that case.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemContactDetailsNumberEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textBlock;

  @NonNull
  public final MaterialTextView textContactDetailsContactNumber;

  @NonNull
  public final MaterialTextView textContactDetailsContactType;

  @NonNull
  public final View view;

  private ItemContactDetailsNumberEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textBlock,
      @NonNull MaterialTextView textContactDetailsContactNumber,
      @NonNull MaterialTextView textContactDetailsContactType, @NonNull View view) {
    this.rootView = rootView;
    this.textBlock = textBlock;
    this.textContactDetailsContactNumber = textContactDetailsContactNumber;
    this.textContactDetailsContactType = textContactDetailsContactType;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsNumberEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailsNumberEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params without attaching; when
    // attachToParent is true the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_details_number_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailsNumberEmailBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Lookup order is text_block, number, type, view; with text_block and the number present but
    // both others missing, id is left at R.id.text_contact_details_contact_type.
    missingId: {
      id = R.id.text_block;
      MaterialTextView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.text_contact_details_contact_number;
      MaterialTextView textContactDetailsContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetailsContactNumber == null) {
        break missingId;
      }

      id = R.id.text_contact_details_contact_type;
      MaterialTextView textContactDetailsContactType = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetailsContactType == null) {
        break missingId;
      }

      id = R.id.view;
      // This child is typed as a plain View, so any widget class with this id satisfies the
      // lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast.
      return new ItemContactDetailsNumberEmailBinding((ConstraintLayout) rootView, textBlock,
          textContactDetailsContactNumber, textContactDetailsContactType, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
