/*
 * Binds the gridview_item_file layout: an image view, a nested RelativeLayout and a title text
 * view found under a RelativeLayout root. Both inflate overloads end in bind, which checks the
 * three ids in order, stops at the first one with no matching view, and otherwise builds the
 * binding with every field non-null.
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
import com.google.android.material.textview.MaterialTextView;

public final class GridviewItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageGridviewItem;

  @NonNull
  public final RelativeLayout layoutItemFlag;

  @NonNull
  public final MaterialTextView textGridviewItemTitle;

  /**
   * Private; instances come only from bind, so every field has already passed its null check.
   */
  private GridviewItemFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageGridviewItem, @NonNull RelativeLayout layoutItemFlag,
      @NonNull MaterialTextView textGridviewItemTitle) {
    this.rootView = rootView;
    this.imageGridviewItem = imageGridviewItem;
    this.layoutItemFlag = layoutItemFlag;
    this.textGridviewItemTitle = textGridviewItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches manually, so the return value is the item root
    // rather than parent; a parent still gives the root proper LayoutParams.
    View root = inflater.inflate(R.layout.gridview_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image_gridview_item;
      AppCompatImageView imageGridviewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageGridviewItem == null) {
        break missingId;
      }

      id = R.id.layout_item_flag;
      RelativeLayout layoutItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemFlag == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only if the image and layout_item_flag were
      // both found.
      id = R.id.text_gridview_item_title;
      MaterialTextView textGridviewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGridviewItemTitle == null) {
        break missingId;
      }

      return new GridviewItemFileBinding((RelativeLayout) rootView, imageGridviewItem,
          layoutItemFlag, textGridviewItemTitle);
    }
    // id holds whichever of the three ids failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
