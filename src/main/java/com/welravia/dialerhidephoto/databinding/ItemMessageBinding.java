/*
 * Wraps the message item layout: a LinearLayout root with a close image and a message text view.
 * inflate produces the view tree and passes its root to bind. bind finds close_imv and then
 * message_txv under that root. If a child is not found, it throws NullPointerException carrying
 * the resource name of the first missing one.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeImv;

  @NonNull
  public final MaterialTextView messageTxv;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeImv,
      @NonNull MaterialTextView messageTxv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.messageTxv = messageTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root, not the parent; attaching is done
    // by hand below so bind still receives the right view.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both children are absent, the message names close_imv, since the break happens on the
    // first failed lookup.
    missingId: {
      id = R.id.close_imv;
      AppCompatImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.message_txv;
      MaterialTextView messageTxv = ViewBindings.findChildViewById(rootView, id);
      if (messageTxv == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; any other root type throws ClassCastException.
      return new ItemMessageBinding((LinearLayout) rootView, closeImv, messageTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
