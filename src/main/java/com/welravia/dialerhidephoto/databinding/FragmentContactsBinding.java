/*
 * Binds the contacts screen layout, rooted at a CoordinatorLayout, to typed references for its
 * collapsing app bar and toolbars, a search field with a clear button, an add-contact icon, a
 * permission panel with its text and button, the contacts RecyclerView and a SideBar. Both inflate
 * overloads funnel into bind, which looks up fourteen children by id in a fixed order. It either
 * returns a holder with every field filled or throws for the first id that is absent. Every field
 * is final and set once in the private constructor, so a holder always points into the view tree
 * it was built from.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.view.sidebar.SideBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView btnClearSearch;

  @NonNull
  public final MaterialButton buttonGrantPermission;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatEditText edittextSearch;

  @NonNull
  public final AppCompatImageView imageContactAdd;

  /**
   * A single ConstraintLayout reference, so callers can change the permission panel's visibility
   * as one unit.
   */
  @NonNull
  public final ConstraintLayout layoutPermission;

  @NonNull
  public final RecyclerView recyclerviewContacts;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final MaterialTextView textGrantPermission;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarBigTitle;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Declared as a plain View, so whatever view class the layout places under this id satisfies
   * both the lookup and the field type.
   */
  @NonNull
  public final View viewBottomLine;

  private FragmentContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView btnClearSearch,
      @NonNull MaterialButton buttonGrantPermission,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatEditText edittextSearch, @NonNull AppCompatImageView imageContactAdd,
      @NonNull ConstraintLayout layoutPermission, @NonNull RecyclerView recyclerviewContacts,
      @NonNull SideBar sideBar, @NonNull MaterialTextView textGrantPermission,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView toolbarBigTitle,
      @NonNull MaterialTextView toolbarTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnClearSearch = btnClearSearch;
    this.buttonGrantPermission = buttonGrantPermission;
    this.collapsingToolbar = collapsingToolbar;
    this.edittextSearch = edittextSearch;
    this.imageContactAdd = imageContactAdd;
    this.layoutPermission = layoutPermission;
    this.recyclerviewContacts = recyclerviewContacts;
    this.sideBar = sideBar;
    this.textGrantPermission = textGrantPermission;
    this.toolbar = toolbar;
    this.toolbarBigTitle = toolbarBigTitle;
    this.toolbarTitle = toolbarTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The manual addView below attaches only
    // on request and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in the order the fields are declared. The first one that returns null
    // breaks out with id still holding that lookup's id, and none after it run. With appbarLayout
    // and btnClearSearch present but button_grant_permission absent, for instance, the exception
    // names button_grant_permission.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      AppCompatImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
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

      id = R.id.edittext_search;
      AppCompatEditText edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      id = R.id.image_contact_add;
      AppCompatImageView imageContactAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageContactAdd == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      ConstraintLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.recyclerview_contacts;
      RecyclerView recyclerviewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContacts == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // findChildViewById returns its result as whatever type the local is declared with. A layout
      // that put a different class under this id would therefore fail with ClassCastException at
      // the assignment, not with the missing-view error.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.text_grant_permission;
      MaterialTextView textGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (textGrantPermission == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast requires the layout root to be
      // a CoordinatorLayout.
      return new FragmentContactsBinding((CoordinatorLayout) rootView, appbarLayout, btnClearSearch,
          buttonGrantPermission, collapsingToolbar, edittextSearch, imageContactAdd,
          layoutPermission, recyclerviewContacts, sideBar, textGrantPermission, toolbar,
          toolbarBigTitle, toolbarTitle, viewBottomLine);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/toolbarTitle, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
