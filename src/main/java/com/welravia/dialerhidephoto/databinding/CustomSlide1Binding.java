/*
 * Wraps the custom_slide1 layout, a RelativeLayout root with one required image view,
 * image_slide1_bg. The one-argument inflate passes null and false, the three-argument inflate adds
 * the root to the parent only on request, and both hand the tree to bind for the lookup.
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

public final class CustomSlide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageSlide1Bg;

  private CustomSlide1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageSlide1Bg) {
    this.rootView = rootView;
    this.imageSlide1Bg = imageSlide1Bg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise parent.addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_slide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_slide1_bg;
      AppCompatImageView imageSlide1Bg = ViewBindings.findChildViewById(rootView, id);
      if (imageSlide1Bg == null) {
        break missingId;
      }

      // Reached only when the image was found. A root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new CustomSlide1Binding((RelativeLayout) rootView, imageSlide1Bg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
