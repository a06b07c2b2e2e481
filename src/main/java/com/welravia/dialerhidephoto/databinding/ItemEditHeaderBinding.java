/*
 * Gives typed access to the item_edit_header layout, which is one MaterialTextView used as both
 * root and titleTxv. The inflate overloads create the view and pass it to bind, which only casts
 * it.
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

public final class ItemEditHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView titleTxv;

  private ItemEditHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView titleTxv) {
    this.rootView = rootView;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters suited to that parent
    // before addView is called.
    View root = inflater.inflate(R.layout.item_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditHeaderBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, before the cast can be
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView titleTxv = (MaterialTextView) rootView;

    return new ItemEditHeaderBinding((MaterialTextView) rootView, titleTxv);
  }
}
