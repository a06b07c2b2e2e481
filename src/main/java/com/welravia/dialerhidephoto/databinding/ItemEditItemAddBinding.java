/*
 * Binds the item_edit_item_add layout, a LinearLayout root holding an image view and a text view
 * found by id. bind looks up each child in turn and builds the binding only when both exist;
 * otherwise it reports the first id it could not find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemEditItemAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addImv;

  @NonNull
  public final MaterialTextView listItemTxv;

  private ItemEditItemAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addImv, @NonNull MaterialTextView listItemTxv) {
    this.rootView = rootView;
    this.addImv = addImv;
    this.listItemTxv = listItemTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditItemAddBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, leaving id set to the view that was
    // missing, so the code after it can name it.
    missingId: {
      // id is assigned before each lookup so that it always matches the lookup that just ran.
      id = R.id.add_imv;
      AppCompatImageView addImv = ViewBindings.findChildViewById(rootView, id);
      if (addImv == null) {
        break missingId;
      }

      id = R.id.list_item_txv;
      MaterialTextView listItemTxv = ViewBindings.findChildViewById(rootView, id);
      if (listItemTxv == null) {
        break missingId;
      }

      return new ItemEditItemAddBinding((LinearLayout) rootView, addImv, listItemTxv);
    }
    // getResourceName turns the numeric id into its resource name; for example, if add_imv is
    // absent the message names add_imv, and list_item_txv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
