/*
 * Binds the contact sheet layout, whose root is a LinearLayout, to typed references for its delete
 * and unhide buttons, their two icons, a number-details container and a name text. Callers either
 * use one of the inflate overloads, which both end in bind, or call bind on a view they already
 * hold. bind resolves every child by id and builds the holder only when all six are found;
 * otherwise it throws an exception naming the first id it could not find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentContactSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnDeleteContact;

  @NonNull
  public final RelativeLayout btnUnhideContact;

  @NonNull
  public final AppCompatImageView imageDeleteContact;

  @NonNull
  public final AppCompatImageView imageUnhideContact;

  @NonNull
  public final LinearLayout loutContactDetailsNumber;

  @NonNull
  public final MaterialTextView textContactNameDetails;

  private FragmentContactSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnDeleteContact, @NonNull RelativeLayout btnUnhideContact,
      @NonNull AppCompatImageView imageDeleteContact,
      @NonNull AppCompatImageView imageUnhideContact,
      @NonNull LinearLayout loutContactDetailsNumber,
      @NonNull MaterialTextView textContactNameDetails) {
    this.rootView = rootView;
    this.btnDeleteContact = btnDeleteContact;
    this.btnUnhideContact = btnUnhideContact;
    this.imageDeleteContact = imageDeleteContact;
    this.imageUnhideContact = imageUnhideContact;
    this.loutContactDetailsNumber = loutContactDetailsNumber;
    this.textContactNameDetails = textContactNameDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root from the
    // parent's layout params. Attaching is then done by hand, so bind still receives the layout
    // root rather than the parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // missing. For example, if btn_delete_contact is found but btn_unhide_contact is not, the
    // exception names btn_unhide_contact and the last four ids are never checked.
    missingId: {
      id = R.id.btn_delete_contact;
      RelativeLayout btnDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteContact == null) {
        break missingId;
      }

      id = R.id.btn_unhide_contact;
      RelativeLayout btnUnhideContact = ViewBindings.findChildViewById(rootView, id);
      if (btnUnhideContact == null) {
        break missingId;
      }

      id = R.id.image_delete_contact;
      AppCompatImageView imageDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteContact == null) {
        break missingId;
      }

      id = R.id.image_unhide_contact;
      AppCompatImageView imageUnhideContact = ViewBindings.findChildViewById(rootView, id);
      if (imageUnhideContact == null) {
        break missingId;
      }

      id = R.id.lout_contact_details_number;
      LinearLayout loutContactDetailsNumber = ViewBindings.findChildViewById(rootView, id);
      if (loutContactDetailsNumber == null) {
        break missingId;
      }

      id = R.id.text_contact_name_details;
      MaterialTextView textContactNameDetails = ViewBindings.findChildViewById(rootView, id);
      if (textContactNameDetails == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new FragmentContactSheetBinding((LinearLayout) rootView, btnDeleteContact,
          btnUnhideContact, imageDeleteContact, imageUnhideContact, loutContactDetailsNumber,
          textContactNameDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
