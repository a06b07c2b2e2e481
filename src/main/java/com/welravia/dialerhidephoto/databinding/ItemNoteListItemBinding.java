/*
 * Wraps the note list entry layout: a LinearLayout root with an image view and a content text
 * view. inflate builds the tree and passes its root to bind. bind finds checkbox_imv and then
 * content_txv, and throws on the first one missing. Otherwise it returns an instance holding final
 * references to the root and both children.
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

public final class ItemNoteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkboxImv;

  @NonNull
  public final MaterialTextView contentTxv;

  private ItemNoteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkboxImv, @NonNull MaterialTextView contentTxv) {
    this.rootView = rootView;
    this.checkboxImv = checkboxImv;
    this.contentTxv = contentTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_list_item, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the item
    // view that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the lookup that failed; with both children absent, checkbox_imv is the
    // one reported.
    missingId: {
      id = R.id.checkbox_imv;
      AppCompatImageView checkboxImv = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImv == null) {
        break missingId;
      }

      id = R.id.content_txv;
      MaterialTextView contentTxv = ViewBindings.findChildViewById(rootView, id);
      if (contentTxv == null) {
        break missingId;
      }

      return new ItemNoteListItemBinding((LinearLayout) rootView, checkboxImv, contentTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
