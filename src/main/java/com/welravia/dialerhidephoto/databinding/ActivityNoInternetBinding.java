/*
 * Binds the no-connection screen layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the animation, the retry button and
 * the two text views below that root and stores them with it. All four are required, so a binding
 * object exists only when every lookup succeeded; otherwise bind throws and names the first
 * missing id. Callers use getRoot as the screen content and reach the child views through the
 * public final fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialTextView textDescNoConnection;

  @NonNull
  public final MaterialTextView textNoConnection;

  private ActivityNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton buttonRetry,
      @NonNull MaterialTextView textDescNoConnection, @NonNull MaterialTextView textNoConnection) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonRetry = buttonRetry;
    this.textDescNoConnection = textDescNoConnection;
    this.textNoConnection = textNoConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that a parent, if given, supplies layout
    // parameters without the view being added. The add happens below only when asked for, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order. If both button_retry and text_no_connection are absent, the
    // message names button_retry because it is checked second.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_retry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.text_desc_no_connection;
      MaterialTextView textDescNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (textDescNoConnection == null) {
        break missingId;
      }

      id = R.id.text_no_connection;
      MaterialTextView textNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (textNoConnection == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ActivityNoInternetBinding((ConstraintLayout) rootView, animationView, buttonRetry,
          textDescNoConnection, textNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
