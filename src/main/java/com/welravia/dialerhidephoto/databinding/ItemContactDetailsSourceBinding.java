/*
 * Wraps the item_contact_details_source layout: a ConstraintLayout root with an icon, a text view
 * and a plain View. inflate creates the views and hands the root to bind, which finds the three
 * children by id before creating the binding, so its fields are never null. The first missing
 * child causes an exception that names it.
 */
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

public final class ItemContactDetailsSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView contactSourceIcon;

  @NonNull
  public final MaterialTextView textContactSource;

  @NonNull
  public final View view;

  private ItemContactDetailsSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView contactSourceIcon, @NonNull MaterialTextView textContactSource,
      @NonNull View view) {
    this.rootView = rootView;
    this.contactSourceIcon = contactSourceIcon;
    this.textContactSource = textContactSource;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailsSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_contact_details_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailsSourceBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Children are checked icon, text, then view; if only the icon is present, id ends as
    // R.id.text_contact_source.
    missingId: {
      id = R.id.contact_source_icon;
      AppCompatImageView contactSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactSourceIcon == null) {
        break missingId;
      }

      id = R.id.text_contact_source;
      MaterialTextView textContactSource = ViewBindings.findChildViewById(rootView, id);
      if (textContactSource == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as View, so the lookup succeeds for whatever widget carries this id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemContactDetailsSourceBinding((ConstraintLayout) rootView, contactSourceIcon,
          textContactSource, view);
    }
    // Reached only by break; the resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
