/*
 * Binds R.layout.fragment_call_log_new, whose root is a RelativeLayout with no children bound by
 * id, so the binding holds only the root.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravia.dialerhidephoto.R;

public final class FragmentCallLogNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentCallLogNewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_log_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogNewBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this check is what rejects a null view; without it the null cast
    // below would succeed and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCallLogNewBinding((RelativeLayout) rootView);
  }
}
