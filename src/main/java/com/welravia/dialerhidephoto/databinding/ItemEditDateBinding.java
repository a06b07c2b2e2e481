/*
 * Holds the item_edit_date layout, a single MaterialTextView that is both the root and dateEdt.
 * Inflating goes through bind, which casts the root rather than searching for children.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemEditDateBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView dateEdt;

  private ItemEditDateBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView dateEdt) {
    this.rootView = rootView;
    this.dateEdt = dateEdt;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the view to it happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialTextView, or this cast throws; dateEdt and rootView then refer to
    // one view.
    MaterialTextView dateEdt = (MaterialTextView) rootView;

    return new ItemEditDateBinding((MaterialTextView) rootView, dateEdt);
  }
}
