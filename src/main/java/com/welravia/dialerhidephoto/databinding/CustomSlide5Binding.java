/*
 * Binds the custom_slide5 layout, a RelativeLayout root with eight required children: the
 * grant-permission button, two vertical guidelines, an image and four text views. bind looks each
 * one up in a fixed order inside a labeled block and builds the binding only after all eight are
 * found. The first absent one ends the search and is reported by resource name. The inflate
 * overloads differ only in whether and where the root is attached.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class CustomSlide5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public final fields are set once in the private constructor and never reassigned, so callers
   * can hold them for the binding's lifetime.
   */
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

  @NonNull
  public final MaterialTextView textPrivacyPolicy;

  private CustomSlide5Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonGrantPermission, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull AppCompatImageView imageviewPermission,
      @NonNull MaterialTextView subtextPermission, @NonNull MaterialTextView textGrantPermission,
      @NonNull MaterialTextView textPermission, @NonNull MaterialTextView textPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonGrantPermission = buttonGrantPermission;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.imageviewPermission = imageviewPermission;
    this.subtextPermission = subtextPermission;
    this.textGrantPermission = textGrantPermission;
    this.textPermission = textPermission;
    this.textPrivacyPolicy = textPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSlide5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it. Adding happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_slide5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlide5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order, button first and privacy-policy text last, decides which id the
      // exception names when several views are missing. With both guidelines absent, the break
      // after guideline_vertical_end leaves id at that value, and guideline_vertical_start is
      // never checked.
      id = R.id.button_grant_permission;
      MaterialButton buttonGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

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

      id = R.id.text_privacy_policy;
      MaterialTextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      // All eight locals are non-null at this point, and the argument order must match the
      // constructor's parameter list. Swapping two same-typed arguments, such as the text views,
      // would compile but bind the wrong views.
      return new CustomSlide5Binding((RelativeLayout) rootView, buttonGrantPermission,
          guidelineVerticalEnd, guidelineVerticalStart, imageviewPermission, subtextPermission,
          textGrantPermission, textPermission, textPrivacyPolicy);
    }
    // Only reached through a break, when id holds the missing view's id. getResourceName yields
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
