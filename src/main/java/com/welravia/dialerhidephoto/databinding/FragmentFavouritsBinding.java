/*
 * Wraps the favourites screen layout in one object that holds a typed reference to each of its
 * required views, so callers don't have to look each view up by id. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * paths end in bind, which finds every view under the root and then calls the private constructor.
 * A missing view stops the bind with an exception that names the missing id, so a binding never
 * holds null views.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the view references stay fixed for the life of the binding.
 */
public final class FragmentFavouritsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton buttonAddFavourite;

  @NonNull
  public final MaterialButton buttonGrantPermission;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout layoutPermission;

  @NonNull
  public final LinearLayout noFavouriteContactLayout;

  @NonNull
  public final RecyclerView recyclerviewFavourite;

  @NonNull
  public final MaterialTextView textAdd;

  @NonNull
  public final MaterialTextView textGrantPermission;

  @NonNull
  public final MaterialTextView textNoFavourite;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarBigTitle;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final View viewBottomLine;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of these arguments
   * is null.
   */
  private FragmentFavouritsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton buttonAddFavourite,
      @NonNull MaterialButton buttonGrantPermission,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout layoutPermission, @NonNull LinearLayout noFavouriteContactLayout,
      @NonNull RecyclerView recyclerviewFavourite, @NonNull MaterialTextView textAdd,
      @NonNull MaterialTextView textGrantPermission, @NonNull MaterialTextView textNoFavourite,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView toolbarBigTitle,
      @NonNull MaterialTextView toolbarTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonAddFavourite = buttonAddFavourite;
    this.buttonGrantPermission = buttonGrantPermission;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutPermission = layoutPermission;
    this.noFavouriteContactLayout = noFavouriteContactLayout;
    this.recyclerviewFavourite = recyclerviewFavourite;
    this.textAdd = textAdd;
    this.textGrantPermission = textGrantPermission;
    this.textNoFavourite = textNoFavourite;
    this.toolbar = toolbar;
    this.toolbarBigTitle = toolbarBigTitle;
    this.toolbarTitle = toolbarTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that was given to bind; when the binding came from inflate, that is
    // the freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentFavouritsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root is returned detached, and the caller must
    // add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching there would make it return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_favourits, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Finds and checks each view here, so both inflate paths fail the same way if the layout lacks
    // a view.
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Any break leaves this labeled block and skips the constructor call, falling through to the
    // error code below with id still set.
    missingId: {
      id = R.id.appbarLayout;
      // ViewBindings.findChildViewById searches only below rootView and returns null when no view
      // has the id.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_add_favourite;
      MaterialButton buttonAddFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFavourite == null) {
        break missingId;
      }

      id = R.id.button_grant_permission;
      MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      ConstraintLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.no_favourite_contact_layout;
      LinearLayout noFavouriteContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFavouriteContactLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_favourite;
      RecyclerView recyclerviewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFavourite == null) {
        break missingId;
      }

      id = R.id.text_add;
      MaterialTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_grant_permission;
      MaterialTextView textGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (textGrantPermission == null) {
        break missingId;
      }

      id = R.id.text_no_favourite;
      MaterialTextView textNoFavourite = ViewBindings.findChildViewById(rootView, id);
      if (textNoFavourite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBigTitle;
      MaterialTextView toolbarBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBigTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type makes this
      // throw ClassCastException instead of the missing-view error.
      return new FragmentFavouritsBinding((CoordinatorLayout) rootView, appbarLayout,
          buttonAddFavourite, buttonGrantPermission, collapsingToolbar, layoutPermission,
          noFavouriteContactLayout, recyclerviewFavourite, textAdd, textGrantPermission,
          textNoFavourite, toolbar, toolbarBigTitle, toolbarTitle, viewBottomLine);
    }
    // Turns the numeric id into its resource name. For example, if every view up to the toolbar
    // was found but the toolbar was not, id holds R.id.toolbar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
