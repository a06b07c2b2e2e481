/*
 * Wraps the item_contact_list_header layout, a ConstraintLayout root holding one text view, in a
 * typed binding. inflate builds the view tree and passes its root to bind, which requires
 * text_contact_latter and throws otherwise, so the field is never null.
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

public final class ItemContactListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textContactLatter;

  private ItemContactListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textContactLatter) {
    this.rootView = rootView;
    this.textContactLatter = textContactLatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_contact_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListHeaderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // There is only one lookup, so a break always leaves id at R.id.text_contact_latter.
    missingId: {
      id = R.id.text_contact_latter;
      MaterialTextView textContactLatter = ViewBindings.findChildViewById(rootView, id);
      if (textContactLatter == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ItemContactListHeaderBinding((ConstraintLayout) rootView, textContactLatter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
