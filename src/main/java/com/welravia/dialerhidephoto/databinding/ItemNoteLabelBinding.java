/*
 * Binds a layout whose root is a single Chip, so labelChip and getRoot return the same view, and
 * bind only checks the root for null and casts it.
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

public final class ItemNoteLabelBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip labelChip;

  private ItemNoteLabelBinding(@NonNull Chip rootView, @NonNull Chip labelChip) {
    this.rootView = rootView;
    this.labelChip = labelChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the Chip root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_note_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteLabelBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at run time; this check names the
    // parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a Chip.
    Chip labelChip = (Chip) rootView;

    return new ItemNoteLabelBinding((Chip) rootView, labelChip);
  }
}
