/*
 * Binds the item_contact_list layout, a ConstraintLayout root with a name text view and a plain
 * View, to typed fields. inflate creates the tree and calls bind, which requires both children and
 * constructs the binding only when both are found, otherwise throwing with the missing id's name.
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

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textContactName;

  @NonNull
  public final View view;

  private ItemContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textContactName, @NonNull View view) {
    this.rootView = rootView;
    this.textContactName = textContactName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, if given; addView below does the attaching and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The name view is checked first; when it is missing, the second lookup never runs and the
    // message names text_contact_name.
    missingId: {
      id = R.id.text_contact_name;
      MaterialTextView textContactName = ViewBindings.findChildViewById(rootView, id);
      if (textContactName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemContactListBinding((ConstraintLayout) rootView, textContactName, view);
    }
    // getResourceName makes the message readable instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
