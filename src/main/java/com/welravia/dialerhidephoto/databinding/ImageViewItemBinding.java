/*
 * Binds the image_view_item layout, whose RelativeLayout root must contain one
 * SubsamplingScaleImageView; inflate delegates to bind, which returns a binding for that view or
 * throws if it is absent.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welravia.dialerhidephoto.R;

public final class ImageViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's zoomable image view so callers can use its own API without a cast.
   */
  @NonNull
  public final SubsamplingScaleImageView imageDisplay;

  private ImageViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imageDisplay) {
    this.rootView = rootView;
    this.imageDisplay = imageDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root is returned; with attachToParent true, parent must be
    // non-null for the explicit addView.
    View root = inflater.inflate(R.layout.image_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image_display;
      SubsamplingScaleImageView imageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imageDisplay == null) {
        break missingId;
      }

      // Reached only after the image view was found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ImageViewItemBinding((RelativeLayout) rootView, imageDisplay);
    }
    // Only image_display is checked, so the failure message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
