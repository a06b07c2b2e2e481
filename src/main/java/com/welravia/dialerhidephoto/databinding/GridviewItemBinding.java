/*
 * Binds the gridview_item layout, a RelativeLayout root holding two image views and a nested
 * RelativeLayout. The inflate overloads produce a root and hand it to bind, which looks up the
 * three children in order and either returns a binding with all three set or throws naming the
 * first absent id. The root itself is not looked up; it is cast and returned by getRoot.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;

public final class GridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageGridviewItem;

  @NonNull
  public final AppCompatImageView imageGridviewItemVideoPlay;

  @NonNull
  public final RelativeLayout layoutItemFlag;

  private GridviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageGridviewItem,
      @NonNull AppCompatImageView imageGridviewItemVideoPlay,
      @NonNull RelativeLayout layoutItemFlag) {
    this.rootView = rootView;
    this.imageGridviewItem = imageGridviewItem;
    this.imageGridviewItemVideoPlay = imageGridviewItemVideoPlay;
    this.layoutItemFlag = layoutItemFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the item root even when a parent is
    // passed; a parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.gridview_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image_gridview_item;
      AppCompatImageView imageGridviewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageGridviewItem == null) {
        break missingId;
      }

      id = R.id.image_gridview_item_video_play;
      AppCompatImageView imageGridviewItemVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageGridviewItemVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout_item_flag;
      RelativeLayout layoutItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemFlag == null) {
        break missingId;
      }

      // All three lookups returned non-null; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new GridviewItemBinding((RelativeLayout) rootView, imageGridviewItem,
          imageGridviewItemVideoPlay, layoutItemFlag);
    }
    // For example, if only image_gridview_item_video_play is missing, the first lookup passed, id
    // was then set to that second id, and that id is what gets resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
