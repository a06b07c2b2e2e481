/*
 * Binds the item_files layout: a ConstraintLayout root with two image views, a RelativeLayout and
 * a text view. The inflate overloads create the root and pass it to bind, which fetches the four
 * children by id in a fixed order. If all are present it returns a binding holding them; if not,
 * it throws a NullPointerException whose message carries the resource name of the first missing
 * id.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageAlbumItem;

  @NonNull
  public final AppCompatImageView imageGridviewItemVideoPlay;

  @NonNull
  public final RelativeLayout layoutItemFlag;

  @NonNull
  public final MaterialTextView textAlbumItemName;

  private ItemFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageAlbumItem,
      @NonNull AppCompatImageView imageGridviewItemVideoPlay,
      @NonNull RelativeLayout layoutItemFlag,
      @NonNull MaterialTextView textAlbumItemName) {
    this.rootView = rootView;
    this.imageAlbumItem = imageAlbumItem;
    this.imageGridviewItemVideoPlay = imageGridviewItemVideoPlay;
    this.layoutItemFlag = layoutItemFlag;
    this.textAlbumItemName = textAlbumItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with layout parameters from parent but not attached, so the addView
    // below is the only place it can join parent.
    View root = inflater.inflate(R.layout.item_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error code while keeping the
    // id of that lookup.
    missingId: {
      id = R.id.image_album_item;
      AppCompatImageView imageAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbumItem == null) {
        break missingId;
      }

      // Checked second, so when both image views are missing, only image_album_item is reported.
      id = R.id.image_gridview_item_video_play;
      AppCompatImageView imageGridviewItemVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageGridviewItemVideoPlay == null) {
        break missingId;
      }

      // The lookup is typed to RelativeLayout; a view with this id of another class would not
      // match the expected type.
      id = R.id.layout_item_flag;
      RelativeLayout layoutItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemFlag == null) {
        break missingId;
      }

      id = R.id.text_album_item_name;
      MaterialTextView textAlbumItemName = ViewBindings.findChildViewById(rootView, id);
      if (textAlbumItemName == null) {
        break missingId;
      }

      // Built only after all four lookups return views, so none of the public fields is ever null.
      return new ItemFilesBinding((ConstraintLayout) rootView, imageAlbumItem,
          imageGridviewItemVideoPlay, layoutItemFlag, textAlbumItemName);
    }
    // getResourceName converts the stored int into its name so the message shows, for instance,
    // the text_album_item_name id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
