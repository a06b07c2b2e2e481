/*
 * Gives typed access to the views of the folder item layout: a square root with an overlay view,
 * two text views, an image and a background view. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by id and throws on the first one it
 * cannot find. Only when all five are found does it create an instance holding final references to
 * the root and the children. Instances come only from inflate or bind, because the constructor is
 * private.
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
import com.welravia.dialerhidephoto.file_picker.views.SquareRelativeLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFolderLayoutBinding implements ViewBinding {
  /**
   * Typed as SquareRelativeLayout because bind casts the root to that type; getRoot returns this
   * exact object.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final MaterialTextView folderCount;

  @NonNull
  public final MaterialTextView folderTitle;

  @NonNull
  public final AppCompatImageView imagePhoto;

  @NonNull
  public final View transparentBg;

  private ItemFolderLayoutBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull View bottomOverlay, @NonNull MaterialTextView folderCount,
      @NonNull MaterialTextView folderTitle, @NonNull AppCompatImageView imagePhoto,
      @NonNull View transparentBg) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.folderCount = folderCount;
    this.folderTitle = folderTitle;
    this.imagePhoto = imagePhoto;
    this.transparentBg = transparentBg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the call returns the item
    // root rather than the parent, which is the view bind needs; the parent is still passed so
    // layout parameters are built for it.
    View root = inflater.inflate(R.layout.item_folder_layout, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.folder_count;
      MaterialTextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folder_title;
      MaterialTextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.image_photo;
      AppCompatImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.transparent_bg;
      View transparentBg = ViewBindings.findChildViewById(rootView, id);
      if (transparentBg == null) {
        break missingId;
      }

      return new ItemFolderLayoutBinding((SquareRelativeLayout) rootView, bottomOverlay,
          folderCount, folderTitle, imagePhoto, transparentBg);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
