/*
 * Binds the item_edit_title layout, which consists of a single AppCompatEditText serving as both
 * root and titleEdt. The inflate overloads build the view and hand it to bind, which checks for
 * null and casts.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.welravia.dialerhidephoto.R;

public final class ItemEditTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText titleEdt;

  private ItemEditTitleBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText titleEdt) {
    this.rootView = rootView;
    this.titleEdt = titleEdt;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only at this point; attaching happens in the next
    // step so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.item_edit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title field itself, so the cast replaces a child search.
    AppCompatEditText titleEdt = (AppCompatEditText) rootView;

    return new ItemEditTitleBinding((AppCompatEditText) rootView, titleEdt);
  }
}
