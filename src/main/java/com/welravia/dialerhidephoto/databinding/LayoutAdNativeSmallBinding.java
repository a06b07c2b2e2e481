/*
 * Holds typed references to the views of the small native ad layout, so callers can reach the ad
 * fields and their shimmer views without repeated lookups. The constructor is private, so
 * instances come only from bind, either directly on an already inflated view or through inflate,
 * which builds the layout and then calls bind. bind looks up thirteen required children under the
 * root. It returns a binding only when all of them exist, and otherwise throws an exception naming
 * the first missing id.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutAdNativeSmallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final View adAppIconShimmer;

  @NonNull
  public final MaterialTextView adBody;

  @NonNull
  public final View adBodyShimmer;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final View adCallToActionShimmer;

  @NonNull
  public final MaterialTextView adHeadline;

  @NonNull
  public final View adHeadlineShimmer;

  /**
   * Found by id like every other child, so it sits somewhere under the ConstraintLayout root
   * rather than being the root itself.
   */
  @NonNull
  public final NativeAdView admobNativeAdView;

  @NonNull
  public final View bottomDividerNative;

  @NonNull
  public final AppCompatImageView imageQurekaAd;

  /**
   * Required like every other field, so a layout variant without this shimmer container makes bind
   * throw instead of leaving the field null.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutNative;

  @NonNull
  public final View topDividerNative;

  /**
   * Receives only views that bind has already found, which is why every field can be declared
   * non-null.
   */
  private LayoutAdNativeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull View adAppIconShimmer,
      @NonNull MaterialTextView adBody, @NonNull View adBodyShimmer,
      @NonNull MaterialButton adCallToAction, @NonNull View adCallToActionShimmer,
      @NonNull MaterialTextView adHeadline, @NonNull View adHeadlineShimmer,
      @NonNull NativeAdView admobNativeAdView, @NonNull View bottomDividerNative,
      @NonNull AppCompatImageView imageQurekaAd, @NonNull ShimmerFrameLayout shimmerLayoutNative,
      @NonNull View topDividerNative) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAppIconShimmer = adAppIconShimmer;
    this.adBody = adBody;
    this.adBodyShimmer = adBodyShimmer;
    this.adCallToAction = adCallToAction;
    this.adCallToActionShimmer = adCallToActionShimmer;
    this.adHeadline = adHeadline;
    this.adHeadlineShimmer = adHeadlineShimmer;
    this.admobNativeAdView = admobNativeAdView;
    this.bottomDividerNative = bottomDividerNative;
    this.imageQurekaAd = imageQurekaAd;
    this.shimmerLayoutNative = shimmerLayoutNative;
    this.topDividerNative = topDividerNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutAdNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the parent supply layout params, and leaves
    // attaching to the attachToParent check that follows.
    View root = inflater.inflate(R.layout.layout_ad_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after the root has already been added to parent, so a
    // missing child throws with the view still attached.
    return bind(root);
  }

  @NonNull
  public static LayoutAdNativeSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the failing id,
    // and only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.ad_app_icon;
      // A null result means that no view with this id was found under the root, and it ends the
      // binding at this step.
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_app_icon_shimmer;
      View adAppIconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconShimmer == null) {
        break missingId;
      }

      id = R.id.ad_body;
      MaterialTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_body_shimmer;
      View adBodyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adBodyShimmer == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action_shimmer;
      View adCallToActionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionShimmer == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      MaterialTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_headline_shimmer;
      View adHeadlineShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adHeadlineShimmer == null) {
        break missingId;
      }

      id = R.id.admob_native_ad_view;
      NativeAdView admobNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeAdView == null) {
        break missingId;
      }

      id = R.id.bottom_divider_native;
      View bottomDividerNative = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerNative == null) {
        break missingId;
      }

      id = R.id.image_qureka_ad;
      AppCompatImageView imageQurekaAd = ViewBindings.findChildViewById(rootView, id);
      if (imageQurekaAd == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_native;
      ShimmerFrameLayout shimmerLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutNative == null) {
        break missingId;
      }

      id = R.id.top_divider_native;
      View topDividerNative = ViewBindings.findChildViewById(rootView, id);
      if (topDividerNative == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, and any other root
      // type throws ClassCastException here after all lookups have succeeded.
      return new LayoutAdNativeSmallBinding((ConstraintLayout) rootView, adAppIcon,
          adAppIconShimmer, adBody, adBodyShimmer, adCallToAction, adCallToActionShimmer, adHeadline,
          adHeadlineShimmer, admobNativeAdView, bottomDividerNative, imageQurekaAd,
          shimmerLayoutNative, topDividerNative);
    }
    // Turns the numeric id into its full resource name. For example, if ad_app_icon and
    // ad_app_icon_shimmer are found but ad_body is missing, id still equals R.id.ad_body and the
    // message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, the same exception type the other bindings throw for a
    // null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
