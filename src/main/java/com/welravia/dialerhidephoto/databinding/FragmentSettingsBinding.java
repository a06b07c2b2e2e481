/*
 * Binds the fragment_settings layout, exposing a toolbar and a FrameLayout container found inside
 * the ConstraintLayout root. Unlike the other fields, fragmentSettingsLayout is not searched for:
 * it is the root itself, so that field and getRoot return the same object. inflate delegates to
 * bind, which throws if either child is missing.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSettingsLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSettingsLayout, @NonNull FrameLayout listContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentSettingsLayout = fragmentSettingsLayout;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here before any id is checked.
      ConstraintLayout fragmentSettingsLayout = (ConstraintLayout) rootView;

      // Uses the platform's android.R.id.list_container rather than an app id, so the layout must
      // declare that framework id on its FrameLayout.
      id = android.R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, fragmentSettingsLayout,
          listContainer, toolbar);
    }
    // id is the last id tried, either the platform list_container or the app's toolbar id, giving
    // the matching resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
