/*
 * Wraps the fragment_recent layout: it either inflates it or takes an already inflated root, looks
 * up thirteen child views by id, and exposes them as final public fields alongside the
 * CoordinatorLayout root. Both inflate overloads funnel into bind, so every instance passes the
 * same lookup sequence however it was obtained. Construction is all-or-nothing: bind either
 * returns a binding with every field non-null or throws before any object exists. Callers then
 * read the fields directly, and nothing is looked up again after bind.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FragmentRecentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton buttonGrantPermission;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout layoutPermission;

  @NonNull
  public final RecyclerView recyclerviewCallLog;

  @NonNull
  public final SegmentedControl segmentedControlRecent;

  @NonNull
  public final MaterialTextView textCallLogClear;

  @NonNull
  public final MaterialTextView textCallLogEdit;

  @NonNull
  public final MaterialTextView textGrantPermission;

  @NonNull
  public final MaterialTextView textNoRecentHistory;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarBigTitle;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so bind is the only way to create an instance; it just stores the references and does
   * no checking of its own.
   */
  private FragmentRecentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton buttonGrantPermission,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout layoutPermission, @NonNull RecyclerView recyclerviewCallLog,
      @NonNull SegmentedControl segmentedControlRecent, @NonNull MaterialTextView textCallLogClear,
      @NonNull MaterialTextView textCallLogEdit, @NonNull MaterialTextView textGrantPermission,
      @NonNull MaterialTextView textNoRecentHistory, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView toolbarBigTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buttonGrantPermission = buttonGrantPermission;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutPermission = layoutPermission;
    this.recyclerviewCallLog = recyclerviewCallLog;
    this.segmentedControlRecent = segmentedControlRecent;
    this.textCallLogClear = textCallLogClear;
    this.textCallLogEdit = textCallLogEdit;
    this.textGrantPermission = textGrantPermission;
    this.textNoRecentHistory = textNoRecentHistory;
    this.toolbar = toolbar;
    this.toolbarBigTitle = toolbarBigTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build LayoutParams from, so the root's
   * layout_* attributes from XML are not applied; use the three-argument form when the view will
   * sit in a known container.
   */
  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand, so the returned view is the layout root
    // rather than parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the root is appended as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order and assigns id before each lookup, so on failure
   * id names the view that was missing.
   */
  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the error path below.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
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

      id = R.id.recyclerview_call_log;
      RecyclerView recyclerviewCallLog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCallLog == null) {
        break missingId;
      }

      id = R.id.segmented_control_recent;
      SegmentedControl segmentedControlRecent = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlRecent == null) {
        break missingId;
      }

      id = R.id.text_call_log_clear;
      MaterialTextView textCallLogClear = ViewBindings.findChildViewById(rootView, id);
      if (textCallLogClear == null) {
        break missingId;
      }

      id = R.id.text_call_log_edit;
      MaterialTextView textCallLogEdit = ViewBindings.findChildViewById(rootView, id);
      if (textCallLogEdit == null) {
        break missingId;
      }

      id = R.id.text_grant_permission;
      MaterialTextView textGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (textGrantPermission == null) {
        break missingId;
      }

      id = R.id.text_no_recent_history;
      MaterialTextView textNoRecentHistory = ViewBindings.findChildViewById(rootView, id);
      if (textNoRecentHistory == null) {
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

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
      // instead if the root is not a CoordinatorLayout.
      return new FragmentRecentBinding((CoordinatorLayout) rootView, appbarLayout,
          buttonGrantPermission, collapsingToolbar, layoutPermission, recyclerviewCallLog,
          segmentedControlRecent, textCallLogClear, textCallLogEdit, textGrantPermission,
          textNoRecentHistory, toolbar, toolbarBigTitle, viewBottomLine);
    }
    // Turns the failing id into its full resource name; for example, if only the toolbar is
    // absent, id still equals R.id.toolbar and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
