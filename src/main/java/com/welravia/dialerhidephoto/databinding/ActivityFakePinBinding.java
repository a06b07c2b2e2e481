/*
 * Binds the views of the activity_fake_pin layout, including a nested binding for the included
 * small native ad block, so callers get typed references in one step. inflate builds the layout
 * and passes its root to bind. bind checks each required id in order, wraps the ad view in
 * LayoutAdNativeSmallBinding, and only then calls the private constructor. A missing view ends in
 * an exception that names its id, never in a partly filled binding.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFakePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the ad_layout_native_small view, rather than the view itself.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final AppCompatImageView imagePremium;

  @NonNull
  public final RelativeLayout layoutFakePin;

  @NonNull
  public final RelativeLayout layoutSetFakePin;

  @NonNull
  public final RelativeLayout layoutViewFakePinData;

  @NonNull
  public final MaterialSwitch switchFakePin;

  @NonNull
  public final MaterialTextView textFakePin;

  @NonNull
  public final MaterialTextView textHintFakePin;

  @NonNull
  public final MaterialTextView textSetFakePin;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFakePinBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull AppCompatImageView imagePremium, @NonNull RelativeLayout layoutFakePin,
      @NonNull RelativeLayout layoutSetFakePin, @NonNull RelativeLayout layoutViewFakePinData,
      @NonNull MaterialSwitch switchFakePin, @NonNull MaterialTextView textFakePin,
      @NonNull MaterialTextView textHintFakePin, @NonNull MaterialTextView textSetFakePin,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.imagePremium = imagePremium;
    this.layoutFakePin = layoutFakePin;
    this.layoutSetFakePin = layoutSetFakePin;
    this.layoutViewFakePinData = layoutViewFakePinData;
    this.switchFakePin = switchFakePin;
    this.textFakePin = textFakePin;
    this.textHintFakePin = textHintFakePin;
    this.textSetFakePin = textSetFakePin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. parent only supplies
    // layout parameters, and adding the root to it happens below.
    View root = inflater.inflate(R.layout.activity_fake_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the RelativeLayout root of activity_fake_pin. Lookups run from the ad
   * block down to toolbar, and the first absent id decides the error message.
   */
  @NonNull
  public static ActivityFakePinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      // Fetched as a plain View because its type comes from the included layout. The null check
      // runs before the nested bind, so that call always receives a view.
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The nested binding is built right away, before image_premium and the later ids are
      // checked. So it is created even if a later lookup fails and the method then throws.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.image_premium;
      AppCompatImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.layout_fake_pin;
      RelativeLayout layoutFakePin = ViewBindings.findChildViewById(rootView, id);
      if (layoutFakePin == null) {
        break missingId;
      }

      id = R.id.layout_set_fake_pin;
      RelativeLayout layoutSetFakePin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetFakePin == null) {
        break missingId;
      }

      id = R.id.layout_view_fake_pin_data;
      RelativeLayout layoutViewFakePinData = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewFakePinData == null) {
        break missingId;
      }

      id = R.id.switch_fake_pin;
      MaterialSwitch switchFakePin = ViewBindings.findChildViewById(rootView, id);
      if (switchFakePin == null) {
        break missingId;
      }

      id = R.id.text_fake_pin;
      MaterialTextView textFakePin = ViewBindings.findChildViewById(rootView, id);
      if (textFakePin == null) {
        break missingId;
      }

      id = R.id.text_hint_fake_pin;
      MaterialTextView textHintFakePin = ViewBindings.findChildViewById(rootView, id);
      if (textHintFakePin == null) {
        break missingId;
      }

      id = R.id.text_set_fake_pin;
      MaterialTextView textSetFakePin = ViewBindings.findChildViewById(rootView, id);
      if (textSetFakePin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point. The cast to RelativeLayout throws
      // ClassCastException if a different kind of root was passed in.
      return new ActivityFakePinBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          imagePremium, layoutFakePin, layoutSetFakePin, layoutViewFakePinData, switchFakePin,
          textFakePin, textHintFakePin, textSetFakePin, toolbar);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
