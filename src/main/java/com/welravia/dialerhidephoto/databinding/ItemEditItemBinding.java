/*
 * Binds the item_edit_item layout: a LinearLayout root with an edit text, two image views and a
 * check box. Both inflate overloads funnel into bind, which looks up the four children by id in a
 * fixed order and either returns a binding holding all of them or throws naming the first absent
 * one.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText contentEdt;

  @NonNull
  public final AppCompatImageView deleteImv;

  @NonNull
  public final AppCompatImageView dragImv;

  @NonNull
  public final MaterialCheckBox itemChk;

  private ItemEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText contentEdt, @NonNull AppCompatImageView deleteImv,
      @NonNull AppCompatImageView dragImv, @NonNull MaterialCheckBox itemChk) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
    this.deleteImv = deleteImv;
    this.dragImv = dragImv;
    this.itemChk = itemChk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null jumps past the return to the error path, so the binding is
    // never built with a null field.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // content_edt first, item_chk last.
      id = R.id.content_edt;
      AppCompatEditText contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.delete_imv;
      AppCompatImageView deleteImv = ViewBindings.findChildViewById(rootView, id);
      if (deleteImv == null) {
        break missingId;
      }

      id = R.id.drag_imv;
      AppCompatImageView dragImv = ViewBindings.findChildViewById(rootView, id);
      if (dragImv == null) {
        break missingId;
      }

      id = R.id.item_chk;
      MaterialCheckBox itemChk = ViewBindings.findChildViewById(rootView, id);
      if (itemChk == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root is cast to LinearLayout, so a
      // layout with a different root type throws ClassCastException here.
      return new ItemEditItemBinding((LinearLayout) rootView, contentEdt, deleteImv, dragImv,
          itemChk);
    }
    // id still holds the id of the failed lookup, for example delete_imv when content_edt was
    // found but delete_imv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
