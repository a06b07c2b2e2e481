/*
 * Binds the intro_slide_policy layout, exposing seven children of its ConstraintLayout root: a
 * grant button, two vertical Guidelines, an image and three text views. Both inflate overloads
 * produce a root and pass it to bind, which fetches the children in a fixed order and stops at the
 * first missing one. The Guidelines are looked up and stored like any other view, so the layout
 * must keep both ids.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class IntroSlidePolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGrantPermission;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final AppCompatImageView imageviewPermission;

  @NonNull
  public final MaterialTextView subtextPermission;

  @NonNull
  public final MaterialTextView textGrantPermission;

  @NonNull
  public final MaterialTextView textPermission;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private IntroSlidePolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGrantPermission, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull AppCompatImageView imageviewPermission,
      @NonNull MaterialTextView subtextPermission, @NonNull MaterialTextView textGrantPermission,
      @NonNull MaterialTextView textPermission) {
    this.rootView = rootView;
    this.buttonGrantPermission = buttonGrantPermission;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.imageviewPermission = imageviewPermission;
    this.subtextPermission = subtextPermission;
    this.textGrantPermission = textGrantPermission;
    this.textPermission = textPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlidePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes from XML are not turned into LayoutParams;
    // pass the container through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlidePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachment, if asked
    // for, is done by the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.intro_slide_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and that order decides which id is reported when several
   * children are missing at once.
   */
  @NonNull
  public static IntroSlidePolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.button_grant_permission;
      MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

      // Guideline ids are required too: removing either guideline from the XML makes bind throw
      // even if every other view is present.
      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.imageview_permission;
      AppCompatImageView imageviewPermission = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPermission == null) {
        break missingId;
      }

      id = R.id.subtext_permission;
      MaterialTextView subtextPermission = ViewBindings.findChildViewById(rootView, id);
      if (subtextPermission == null) {
        break missingId;
      }

      id = R.id.text_grant_permission;
      MaterialTextView textGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (textGrantPermission == null) {
        break missingId;
      }

      id = R.id.text_permission;
      MaterialTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root of any type other than ConstraintLayout fails this
      // cast with ClassCastException.
      return new IntroSlidePolicyBinding((ConstraintLayout) rootView, buttonGrantPermission,
          guidelineVerticalEnd, guidelineVerticalStart, imageviewPermission, subtextPermission,
          textGrantPermission, textPermission);
    }
    // For example, if both text_grant_permission and text_permission are absent,
    // text_grant_permission is reported, since id was set to it first and the break happened
    // before text_permission was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
