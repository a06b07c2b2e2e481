/*
 * Binds one contact_details_number_row layout to typed fields: a text view for the number details
 * and two image views, one for calling and one for messaging. Either inflate overload inflates the
 * row and passes its root to bind. bind finds the three children by id and builds the instance.
 * All fields are final and set once.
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

public final class ContactDetailsNumberRowBinding implements ViewBinding {
  /**
   * Outermost view of the row, exposed through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageContactNumberCall;

  @NonNull
  public final AppCompatImageView imageContactNumberMessage;

  @NonNull
  public final MaterialTextView textContactNumberDetails;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only when all three
   * children exist.
   */
  private ContactDetailsNumberRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageContactNumberCall,
      @NonNull AppCompatImageView imageContactNumberMessage,
      @NonNull MaterialTextView textContactNumberDetails) {
    this.rootView = rootView;
    this.imageContactNumberCall = imageContactNumberCall;
    this.imageContactNumberMessage = imageContactNumberMessage;
    this.textContactNumberDetails = textContactNumberDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsNumberRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsNumberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params; the attach
    // below is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_details_number_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the row already added to parent.
    return bind(root);
  }

  @NonNull
  public static ContactDetailsNumberRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The break leaves id holding the failing lookup's id; if the call and message images are both
    // absent, image_contact_number_call is reported, since it is looked up first.
    missingId: {
      id = R.id.image_contact_number_call;
      AppCompatImageView imageContactNumberCall = ViewBindings.findChildViewById(rootView, id);
      if (imageContactNumberCall == null) {
        break missingId;
      }

      id = R.id.image_contact_number_message;
      AppCompatImageView imageContactNumberMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageContactNumberMessage == null) {
        break missingId;
      }

      id = R.id.text_contact_number_details;
      MaterialTextView textContactNumberDetails = ViewBindings.findChildViewById(rootView, id);
      if (textContactNumberDetails == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout; any other root type gives a
      // ClassCastException.
      return new ContactDetailsNumberRowBinding((RelativeLayout) rootView,
          imageContactNumberCall, imageContactNumberMessage, textContactNumberDetails);
    }
    // getResourceName gives the failing id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
