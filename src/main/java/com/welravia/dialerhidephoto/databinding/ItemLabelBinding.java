/*
 * Binds the label row layout, whose FrameLayout root contains a constraint layout, two image views
 * and a text view. inflate builds the tree, using the parent only for layout parameters, and adds
 * the root to the parent afterwards when asked. It then calls bind, which resolves the four
 * children in a fixed order and throws on the first one absent. As a result, a returned instance
 * never has a null field.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView hiddenImv;

  @NonNull
  public final AppCompatImageView labelImv;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final MaterialTextView labelTxv;

  private ItemLabelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView hiddenImv,
      @NonNull AppCompatImageView labelImv, @NonNull ConstraintLayout labelLayout,
      @NonNull MaterialTextView labelTxv) {
    this.rootView = rootView;
    this.hiddenImv = hiddenImv;
    this.labelImv = labelImv;
    this.labelLayout = labelLayout;
    this.labelTxv = labelTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run hidden_imv, label_imv, label_layout, then label_txv; id keeps the last one
    // tried, so a break reports exactly the child that was not found.
    missingId: {
      id = R.id.hidden_imv;
      AppCompatImageView hiddenImv = ViewBindings.findChildViewById(rootView, id);
      if (hiddenImv == null) {
        break missingId;
      }

      id = R.id.label_imv;
      AppCompatImageView labelImv = ViewBindings.findChildViewById(rootView, id);
      if (labelImv == null) {
        break missingId;
      }

      id = R.id.label_layout;
      ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_txv;
      MaterialTextView labelTxv = ViewBindings.findChildViewById(rootView, id);
      if (labelTxv == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other type raises ClassCastException, and
      // only after all lookups have succeeded.
      return new ItemLabelBinding((FrameLayout) rootView, hiddenImv, labelImv, labelLayout,
          labelTxv);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
