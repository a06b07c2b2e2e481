/*
 * Binds a layout made of a single Chip with no children. It therefore exposes only the root, typed
 * as Chip. inflate builds the view and hands it to bind, which rejects null and then casts.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.chip.Chip;

public final class ViewEditChipLabelBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewEditChipLabelBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditChipLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditChipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is left to the attachToParent check.
    View root = inflater.inflate(R.layout.view_edit_chip_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditChipLabelBinding bind(@NonNull View rootView) {
    // Fails fast with the argument name before the cast below can be reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, binding is just this cast, which throws ClassCastException if
    // the root is not a Chip.
    return new ViewEditChipLabelBinding((Chip) rootView);
  }
}
