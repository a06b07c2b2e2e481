/*
 * Binds the item_break_in_alert_list layout, a LinearLayout holding a thumbnail image and a
 * date-time text view, to an object exposing both as fields. inflate creates the views and passes
 * the root to bind, which fetches the two children by id and only then builds the instance; if
 * either is absent, an exception naming the absent id is thrown.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemBreakInAlertListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageBreakInAlertThumb;

  @NonNull
  public final MaterialTextView textBreakInAlertDatetime;

  private ItemBreakInAlertListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageBreakInAlertThumb,
      @NonNull MaterialTextView textBreakInAlertDatetime) {
    this.rootView = rootView;
    this.imageBreakInAlertThumb = imageBreakInAlertThumb;
    this.textBreakInAlertDatetime = textBreakInAlertDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreakInAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreakInAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_break_in_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreakInAlertListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The thumbnail is checked first, so when both views are absent the message names
    // image_break_in_alert_thumb.
    missingId: {
      id = R.id.image_break_in_alert_thumb;
      AppCompatImageView imageBreakInAlertThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageBreakInAlertThumb == null) {
        break missingId;
      }

      id = R.id.text_break_in_alert_datetime;
      MaterialTextView textBreakInAlertDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textBreakInAlertDatetime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemBreakInAlertListBinding((LinearLayout) rootView, imageBreakInAlertThumb,
          textBreakInAlertDatetime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
