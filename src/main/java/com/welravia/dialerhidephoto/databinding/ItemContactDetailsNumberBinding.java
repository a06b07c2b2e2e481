/*
 * Holds the item_contact_details_number layout's LinearLayout root and its two text views, one for
 * a number and one for its type. Callers obtain it from inflate, which inflates the layout and
 * then calls bind, or they call bind on an existing root. bind resolves both children before
 * constructing, so neither field is ever null, and a missing child throws.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemContactDetailsNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textContactDetailsContactNumber;

  @NonNull
  public final MaterialTextView textContactDetailsContactType;

  private ItemContactDetailsNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textContactDetailsContactNumber,
      @NonNull MaterialTextView textContactDetailsContactType) {
    this.rootView = rootView;
    this.textContactDetailsContactNumber = textContactDetailsContactNumber;
    this.textContactDetailsContactType = textContactDetailsContactType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailsNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is attached only by the addView call
    // below, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_contact_details_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailsNumberBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // If the number view is found but the type view is not, the break leaves id at
    // R.id.text_contact_details_contact_type.
    missingId: {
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

      return new ItemContactDetailsNumberBinding((LinearLayout) rootView,
          textContactDetailsContactNumber, textContactDetailsContactType);
    }
    // getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
