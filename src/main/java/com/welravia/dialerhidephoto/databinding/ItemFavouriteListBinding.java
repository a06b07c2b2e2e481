/*
 * Binds the item_favourite_list layout: a ConstraintLayout root containing two image views, two
 * nested ConstraintLayouts (rowBG and rowFG), two text views and a plain View. Both inflate
 * overloads hand the new root to bind, which looks up the seven children by id one after another.
 * The binding is created only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id that was not found.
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

public final class ItemFavouriteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView favouriteImageContact;

  @NonNull
  public final AppCompatImageView imageCallFavInfo;

  @NonNull
  public final ConstraintLayout rowBG;

  @NonNull
  public final ConstraintLayout rowFG;

  @NonNull
  public final MaterialTextView textDelete;

  @NonNull
  public final MaterialTextView textFavouriteContactName;

  /**
   * Typed only as View, so any widget class with the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemFavouriteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favouriteImageContact,
      @NonNull AppCompatImageView imageCallFavInfo, @NonNull ConstraintLayout rowBG,
      @NonNull ConstraintLayout rowFG, @NonNull MaterialTextView textDelete,
      @NonNull MaterialTextView textFavouriteContactName, @NonNull View view) {
    this.rootView = rootView;
    this.favouriteImageContact = favouriteImageContact;
    this.imageCallFavInfo = imageCallFavInfo;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.textDelete = textDelete;
    this.textFavouriteContactName = textFavouriteContactName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the root gets layout parameters from parent
    // but is not added; the next step adds it when asked.
    View root = inflater.inflate(R.layout.item_favourite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block through break, skipping the constructor; id then
    // holds the failing id for the message below.
    missingId: {
      id = R.id.favourite_image_contact;
      AppCompatImageView favouriteImageContact = ViewBindings.findChildViewById(rootView, id);
      if (favouriteImageContact == null) {
        break missingId;
      }

      id = R.id.image_call_fav_info;
      AppCompatImageView imageCallFavInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageCallFavInfo == null) {
        break missingId;
      }

      // rowBG and rowFG are looked up like the other children; if the layout nested one inside the
      // other, they would still be found, since the lookup searches below the root.
      id = R.id.rowBG;
      ConstraintLayout rowBG = ViewBindings.findChildViewById(rootView, id);
      if (rowBG == null) {
        break missingId;
      }

      id = R.id.rowFG;
      ConstraintLayout rowFG = ViewBindings.findChildViewById(rootView, id);
      if (rowFG == null) {
        break missingId;
      }

      id = R.id.text_delete;
      MaterialTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_favourite_contact_name;
      MaterialTextView textFavouriteContactName = ViewBindings.findChildViewById(rootView, id);
      if (textFavouriteContactName == null) {
        break missingId;
      }

      // The last check: if the first six views are present but view is absent, the error names
      // view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All seven children are non-null at this point, and the root must be a ConstraintLayout or
      // this cast throws.
      return new ItemFavouriteListBinding((ConstraintLayout) rootView, favouriteImageContact,
          imageCallFavInfo, rowBG, rowFG, textDelete, textFavouriteContactName, view);
    }
    // For example, if image_call_fav_info is missing, favourite_image_contact has already been
    // found, the block exits, and the message names image_call_fav_info; the later ids are not
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
