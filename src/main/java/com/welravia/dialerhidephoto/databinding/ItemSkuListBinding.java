/*
 * Inflates or wraps the item_sku_list layout and keeps typed references to its views, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and stops at the first one missing. The root
 * ConstraintLayout is stored twice, as rootView and as layoutBackground, so both fields refer to
 * the same object.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemSkuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageSelected;

  /**
   * Same object as rootView; bind never looks it up by id, so the layout needs no separate
   * background view for this field.
   */
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final MaterialTextView textAmount;

  @NonNull
  public final MaterialTextView textName;

  private ItemSkuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageSelected, @NonNull ConstraintLayout layoutBackground,
      @NonNull MaterialTextView textAmount, @NonNull MaterialTextView textName) {
    this.rootView = rootView;
    this.imageSelected = imageSelected;
    this.layoutBackground = layoutBackground;
    this.textAmount = textAmount;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root take parent's layout params, but the inflater
   * never attaches it; the explicit addView does that, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemSkuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the id that failed; for
    // example, a missing text_amount yields an exception naming that resource.
    missingId: {
      id = R.id.image_selected;
      AppCompatImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      // The root layout itself serves as the background layout.
      ConstraintLayout layoutBackground = (ConstraintLayout) rootView;

      id = R.id.text_amount;
      MaterialTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_name;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemSkuListBinding((ConstraintLayout) rootView, imageSelected, layoutBackground,
          textAmount, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
