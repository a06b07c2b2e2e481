/*
 * Binds the item_sku_list_new layout into typed view references, with the same fields as
 * ItemSkuListBinding plus textType. The single-argument inflate delegates with no parent, the
 * three-argument one inflates and optionally attaches, and both return what bind produces. bind
 * resolves each child by id in order and throws NullPointerException naming the first missing view
 * instead of returning a partial binding.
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

public final class ItemSkuListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageSelected;

  /**
   * Points at the root itself, set in bind by casting rootView rather than by an id lookup, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final MaterialTextView textAmount;

  @NonNull
  public final MaterialTextView textName;

  /**
   * Resolved last in bind, after text_name, so a layout lacking text_type fails only after every
   * other lookup has succeeded.
   */
  @NonNull
  public final MaterialTextView textType;

  private ItemSkuListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageSelected, @NonNull ConstraintLayout layoutBackground,
      @NonNull MaterialTextView textAmount, @NonNull MaterialTextView textName,
      @NonNull MaterialTextView textType) {
    this.rootView = rootView;
    this.imageSelected = imageSelected;
    this.layoutBackground = layoutBackground;
    this.textAmount = textAmount;
    this.textName = textName;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the inflater parent while passing false lets the root take parent's layout params; the
   * explicit addView then attaches it when asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemSkuListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuListNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This check runs before the root cast below, so a root of another type with no
      // image_selected reports the missing id, while one that has image_selected fails the cast
      // with ClassCastException.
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

      id = R.id.text_type;
      MaterialTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new ItemSkuListNewBinding((ConstraintLayout) rootView, imageSelected, layoutBackground,
          textAmount, textName, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
