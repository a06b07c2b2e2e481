/*
 * Binds the mode item layout: a ConstraintLayout root holding an image and a mode text view. Both
 * inflate overloads end in bind, which resolves image_done and then text_mode and builds the
 * instance only when both exist. The caller gets final references to the root and its two
 * children. No instance can be made any other way, since the constructor is private.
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

public final class ItemModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDone;

  @NonNull
  public final MaterialTextView textMode;

  private ItemModeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageDone,
      @NonNull MaterialTextView textMode) {
    this.rootView = rootView;
    this.imageDone = imageDone;
    this.textMode = textMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mode, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that child, and the code after the block
    // turns it into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.image_done;
      AppCompatImageView imageDone = ViewBindings.findChildViewById(rootView, id);
      if (imageDone == null) {
        break missingId;
      }

      id = R.id.text_mode;
      MaterialTextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      return new ItemModeBinding((ConstraintLayout) rootView, imageDone, textMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
