/*
 * Wraps the item_album layout, a card holding two image views and two text views, in an object
 * with one typed field per view. inflate builds the view tree and hands its root to bind, which
 * looks up each child by id before calling the constructor, so a returned instance has no null
 * fields. A layout missing any of the four ids throws instead of returning.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageAlbumItem;

  @NonNull
  public final AppCompatImageView imageMore;

  @NonNull
  public final MaterialTextView textAlbumItemCount;

  @NonNull
  public final MaterialTextView textAlbumItemName;

  private ItemAlbumBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageAlbumItem, @NonNull AppCompatImageView imageMore,
      @NonNull MaterialTextView textAlbumItemCount, @NonNull MaterialTextView textAlbumItemName) {
    this.rootView = rootView;
    this.imageAlbumItem = imageAlbumItem;
    this.imageMore = imageMore;
    this.textAlbumItemCount = textAlbumItemCount;
    this.textAlbumItemName = textAlbumItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens on the next step,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The first missing view ends the block; for example, if image_album_item is found but
    // image_more is not, id is still R.id.image_more when control reaches the throw.
    missingId: {
      id = R.id.image_album_item;
      AppCompatImageView imageAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbumItem == null) {
        break missingId;
      }

      id = R.id.image_more;
      AppCompatImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.text_album_item_count;
      MaterialTextView textAlbumItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textAlbumItemCount == null) {
        break missingId;
      }

      id = R.id.text_album_item_name;
      MaterialTextView textAlbumItemName = ViewBindings.findChildViewById(rootView, id);
      if (textAlbumItemName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView, otherwise it throws
      // ClassCastException.
      return new ItemAlbumBinding((MaterialCardView) rootView, imageAlbumItem, imageMore,
          textAlbumItemCount, textAlbumItemName);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
