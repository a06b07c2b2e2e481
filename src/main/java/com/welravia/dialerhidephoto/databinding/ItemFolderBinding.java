/*
 * Binds the item_folder layout, whose root is the project's SquareFrameLayout holding an image
 * view and two text views. bind looks up the image, then textName, then textNumber, and only
 * constructs the binding when all three exist. Both inflate overloads route the freshly inflated
 * root through this same bind.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.view.square_frame_layout.SquareFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView textName;

  @NonNull
  public final MaterialTextView textNumber;

  private ItemFolderBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView textName,
      @NonNull MaterialTextView textNumber) {
    this.rootView = rootView;
    this.image = image;
    this.textName = textName;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters; addView is called below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this block with id still set to that lookup, so the
    // reported id is always the first missing one.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_name;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // If image and text_name were found but text_number is absent, the thrown message names
      // text_number.
      id = R.id.text_number;
      MaterialTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // The root is cast to SquareFrameLayout here, so a layout with another root type fails with
      // ClassCastException after the children were found.
      return new ItemFolderBinding((SquareFrameLayout) rootView, image, textName, textNumber);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
