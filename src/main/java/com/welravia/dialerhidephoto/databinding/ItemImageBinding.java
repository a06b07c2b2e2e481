/*
 * Wraps the image item layout: a square frame root holding an image view and an overlay view.
 * inflate creates the tree and hands its root to bind. bind finds both children by id, image_view
 * first and then view_alpha, and throws NullPointerException naming the first one that is missing.
 * Otherwise it casts the root and builds the instance.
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

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View viewAlpha;

  private ItemImageBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed; if
    // both children are absent, the message names image_view because it is checked first.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // The root cast to SquareFrameLayout runs only after both children are found, and any other
      // root type throws ClassCastException.
      return new ItemImageBinding((SquareFrameLayout) rootView, imageView, viewAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
