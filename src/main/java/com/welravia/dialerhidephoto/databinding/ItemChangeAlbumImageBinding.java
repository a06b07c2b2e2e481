/*
 * Wraps the item_change_album_image layout, whose ConstraintLayout root holds a single image view,
 * in a typed binding. inflate produces the view tree and delegates to bind, which requires the
 * image_album_item child and throws when it is absent, so the field is never null.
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

public final class ItemChangeAlbumImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageAlbumItem;

  private ItemChangeAlbumImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageAlbumItem) {
    this.rootView = rootView;
    this.imageAlbumItem = imageAlbumItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the optional addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_change_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAlbumImageBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // With a single lookup, id can only be R.id.image_album_item once the block is left by break.
    missingId: {
      id = R.id.image_album_item;
      AppCompatImageView imageAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbumItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChangeAlbumImageBinding((ConstraintLayout) rootView, imageAlbumItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
