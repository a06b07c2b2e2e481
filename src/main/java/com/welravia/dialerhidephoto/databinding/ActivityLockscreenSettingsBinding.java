/*
 * Wraps the activity_lockscreen_settings layout. inflate builds the views and passes the root to
 * bind, which finds the small ad block, the content frame and the toolbar by ID and stores them in
 * final fields. If any of them is missing, bind throws, so a binding that exists always holds all
 * three. getRoot returns the same RelativeLayout that bind received.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLockscreenSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the small ad block. It is built by passing the view found under
   * R.id.ad_layout_native_small to LayoutAdNativeSmallBinding.bind; the field does not hold that
   * view itself.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLockscreenSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull FrameLayout contentFrame, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockscreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for parent without attaching
    // the root; the addView below does the attaching. If attachToParent is true and parent is
    // null, addView fails.
    View root = inflater.inflate(R.layout.activity_lockscreen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockscreenSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up. A null result breaks out with id still naming that
    // view; for example, a missing content_frame leaves id = R.id.content_frame.
    missingId: {
      View adLayoutNativeSmall;
      id = R.id.ad_layout_native_small;
      adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before content_frame and toolbar
      // are looked up.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLockscreenSettingsBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          contentFrame, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar is reported
    // with a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
