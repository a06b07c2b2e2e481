/*
 * Binds the fragment_recent_new layout, whose ConstraintLayout root must contain a single required
 * text view; both inflate overloads delegate to bind, which either returns a binding holding that
 * view or throws.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentRecentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textNoRecentHistory;

  private FragmentRecentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textNoRecentHistory) {
    this.rootView = rootView;
    this.textNoRecentHistory = textNoRecentHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the method returns the layout root; parent, when given, only supplies
    // LayoutParams unless attachToParent adds the view explicitly, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_recent_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.text_no_recent_history;
      MaterialTextView textNoRecentHistory = ViewBindings.findChildViewById(rootView, id);
      if (textNoRecentHistory == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new FragmentRecentNewBinding((ConstraintLayout) rootView, textNoRecentHistory);
    }
    // id still holds R.id.text_no_recent_history here, the only id checked, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
