/*
 * Holds one inflated copy of the layout_ad_native layout, whose root is a ConstraintLayout, and
 * keeps a final reference to each native-ad view, the plain View placeholders beside them, two
 * divider views and a ShimmerFrameLayout. inflate creates the tree and passes it to bind, or a
 * caller passes an existing tree to bind directly. bind checks every required id in a fixed order
 * and builds the binding through the private constructor only when all of them resolve. Otherwise
 * it throws a NullPointerException that names the first id it could not find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutAdNativeBinding implements ViewBinding {
  /**
   * Root of the layout, kept as ConstraintLayout because bind casts the supplied view to it;
   * getRoot is the only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once in the constructor and cannot be null, since bind never
   * constructs the object while a view is missing.
   */
  @NonNull
  public final MaterialTextView adAdvertiser;

  /**
   * A plain View type, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View adAdvertiserShimmer;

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

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final View adMediaShimmer;

  @NonNull
  public final MaterialTextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final MaterialTextView adStore;

  @NonNull
  public final NativeAdView admobNativeAdView;

  /**
   * bottomDividerNative and topDividerNative are also plain Views, checked at different points in
   * bind's order but required just like the ad views.
   */
  @NonNull
  public final View bottomDividerNative;

  @NonNull
  public final AppCompatImageView imageQurekaAd;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutNative;

  @NonNull
  public final View topDividerNative;

  /**
   * Private, so every instance comes from bind with all arguments already found; parameter order
   * matches bind's lookup order, with the dividers placed alphabetically among the rest.
   */
  private LayoutAdNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView adAdvertiser, @NonNull View adAdvertiserShimmer,
      @NonNull AppCompatImageView adAppIcon, @NonNull View adAppIconShimmer,
      @NonNull MaterialTextView adBody, @NonNull View adBodyShimmer,
      @NonNull MaterialButton adCallToAction, @NonNull View adCallToActionShimmer,
      @NonNull MaterialTextView adHeadline, @NonNull View adHeadlineShimmer,
      @NonNull MediaView adMedia, @NonNull View adMediaShimmer,
      @NonNull MaterialTextView adPrice, @NonNull RatingBar adStars,
      @NonNull MaterialTextView adStore, @NonNull NativeAdView admobNativeAdView,
      @NonNull View bottomDividerNative, @NonNull AppCompatImageView imageQurekaAd,
      @NonNull ShimmerFrameLayout shimmerLayoutNative, @NonNull View topDividerNative) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAdvertiserShimmer = adAdvertiserShimmer;
    this.adAppIcon = adAppIcon;
    this.adAppIconShimmer = adAppIconShimmer;
    this.adBody = adBody;
    this.adBodyShimmer = adBodyShimmer;
    this.adCallToAction = adCallToAction;
    this.adCallToActionShimmer = adCallToActionShimmer;
    this.adHeadline = adHeadline;
    this.adHeadlineShimmer = adHeadlineShimmer;
    this.adMedia = adMedia;
    this.adMediaShimmer = adMediaShimmer;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.admobNativeAdView = admobNativeAdView;
    this.bottomDividerNative = bottomDividerNative;
    this.imageQurekaAd = imageQurekaAd;
    this.shimmerLayoutNative = shimmerLayoutNative;
    this.topDividerNative = topDividerNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view given to bind, so after inflate this is the layout's own root, not
    // the container it was added to.
    return rootView;
  }

  @NonNull
  public static LayoutAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned view is the
    // layout root instead of parent, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_ad_native, parent, false);
    if (attachToParent) {
      // A true attachToParent combined with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    // bind does the lookups for both inflate paths, so a layout missing any required id fails
    // immediately after inflation.
    return bind(root);
  }

  @NonNull
  public static LayoutAdNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its id before searching, so after a break, id identifies the
    // view that was not found.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById yields null when nothing below rootView has the id; the result is cast
      // to the variable's type, so a view of the wrong class throws ClassCastException here.
      MaterialTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        // Breaking out at the first null means only that id is reported, even if later ones in the
        // sequence are missing too.
        break missingId;
      }

      id = R.id.ad_advertiser_shimmer;
      View adAdvertiserShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiserShimmer == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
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

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_media_shimmer;
      View adMediaShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adMediaShimmer == null) {
        break missingId;
      }

      id = R.id.ad_price;
      MaterialTextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      MaterialTextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.admob_native_ad_view;
      NativeAdView admobNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeAdView == null) {
        break missingId;
      }

      // The divider lookups follow the same rule as the ad views: a missing divider also aborts
      // the bind.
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

      // Reached only when all twenty lookups succeeded; the root cast comes last, so a root that
      // is not a ConstraintLayout throws ClassCastException after the children were found.
      return new LayoutAdNativeBinding((ConstraintLayout) rootView, adAdvertiser,
          adAdvertiserShimmer, adAppIcon, adAppIconShimmer, adBody, adBodyShimmer, adCallToAction,
          adCallToActionShimmer, adHeadline, adHeadlineShimmer, adMedia, adMediaShimmer, adPrice,
          adStars, adStore, admobNativeAdView, bottomDividerNative, imageQurekaAd,
          shimmerLayoutNative, topDividerNative);
    }
    // getResourceName maps the stored numeric id to its package:type/name string, for example a
    // name ending in id/top_divider_native when the final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that resource name, so the exception identifies the
    // missing view by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
