/*
 * Exposes the item_edit_labels layout, whose root is a ChipGroup, so chipGroup and getRoot() are
 * the same object. bind casts that root directly instead of looking up a child.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.chip.ChipGroup;

public final class ItemEditLabelsBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final ChipGroup chipGroup;

  private ItemEditLabelsBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and the view is added to parent below only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_edit_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditLabelsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ChipGroup makes this cast throw ClassCastException.
    ChipGroup chipGroup = (ChipGroup) rootView;

    return new ItemEditLabelsBinding((ChipGroup) rootView, chipGroup);
  }
}
