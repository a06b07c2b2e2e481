/*
 * Wraps the item_edit_content layout, whose root view is itself an AppCompatEditText, so
 * contentEdt and getRoot() return the same object. Both inflate overloads end in bind, and bind
 * can also wrap a view inflated elsewhere.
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

public final class ItemEditContentBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText contentEdt;

  private ItemEditContentBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText contentEdt) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters are applied to the new root, while attaching
    // is a separate step so bind always receives that root.
    View root = inflater.inflate(R.layout.item_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the edit text; a root of another type fails
    // here with ClassCastException.
    AppCompatEditText contentEdt = (AppCompatEditText) rootView;

    return new ItemEditContentBinding((AppCompatEditText) rootView, contentEdt);
  }
}
