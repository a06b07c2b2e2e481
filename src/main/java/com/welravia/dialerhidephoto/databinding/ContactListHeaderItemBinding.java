/*
 * Binds the contact_list_header_item layout, a RelativeLayout root holding one text view, to typed
 * fields. Either inflate overload inflates the layout and passes the root to bind, which finds
 * that child by id and builds the instance.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ContactListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView textContactLatter;

  /**
   * Private, so an instance comes only from bind, after the text view has been found.
   */
  private ContactListHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView textContactLatter) {
    this.rootView = rootView;
    this.textContactLatter = textContactLatter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListHeaderItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.text_contact_latter;
      MaterialTextView textContactLatter = ViewBindings.findChildViewById(rootView, id);
      if (textContactLatter == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ContactListHeaderItemBinding((RelativeLayout) rootView, textContactLatter);
    }
    // getResourceName gives the package:type/name form of text_contact_latter, the only id that
    // can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
