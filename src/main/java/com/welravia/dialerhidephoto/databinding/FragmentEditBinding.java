/*
 * Binds the edit screen layout, whose root is a ConstraintLayout, to a RecyclerView, a toolbar and
 * a background view. It also exposes the root itself as fragmentEditLayout. After taking the root
 * directly, bind performs three id lookups and throws naming the first missing one.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot. It is taken from rootView itself rather than
   * found by id.
   */
  @NonNull
  public final ConstraintLayout fragmentEditLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewBackground;

  private FragmentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentEditLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.fragmentEditLayout = fragmentEditLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below and needs parent to be
    // non-null when requested.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException at once, before any missing-id check.
      ConstraintLayout fragmentEditLayout = (ConstraintLayout) rootView;

      // recycler_view is searched first. If it is missing, the exception names it and toolbar and
      // view_background are not checked.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as fragmentEditLayout, so both
      // fields refer to one view.
      return new FragmentEditBinding((ConstraintLayout) rootView, fragmentEditLayout, recyclerView,
          toolbar, viewBackground);
    }
    // The exception names whichever of the three ids was being searched when the lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
