/*
 * Gives typed access to the views of the activity_dark_mode layout: a RelativeLayout root, a
 * nested small native-ad binding, a RecyclerView and a toolbar. Both inflate overloads go through
 * bind. bind resolves the three required children by ID in a fixed order, stops at the first one
 * absent and throws with its resource name. Only a complete set reaches the private constructor.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityDarkModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final RecyclerView recyclerviewMode;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDarkModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull RecyclerView recyclerviewMode, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.recyclerviewMode = recyclerviewMode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkModeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found; breaking out reports it.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.recyclerview_mode;
      RecyclerView recyclerviewMode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all three children were found.
      return new ActivityDarkModeBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          recyclerviewMode, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
