/*
 * Wraps one inflated copy of the layout_ad_native1 layout and keeps a final reference to each view
 * a native ad uses, plus a plain View placeholder next to most of them and a ShimmerFrameLayout
 * container. Callers either inflate the layout through inflate, which hands the new tree to bind,
 * or pass an existing tree to bind directly. bind looks up each required id in a fixed order and
 * stops at the first missing one with a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor, and the references never change after that.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutAdNative1Binding implements ViewBinding {
  /**
   * Root of the layout, typed as MaterialCardView because bind casts the view it receives to that
   * class; callers reach it only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind refuses
   * to build the object while any of these views is missing.
   */
  @NonNull
  public final MaterialTextView adAdvertiser;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class that carries this id.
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

  @NonNull
  public final AppCompatImageView imageQurekaAd;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutNative;

  /**
   * Private so that bind is the only place instances come from, which guarantees every argument
   * was found; the parameters follow the same order as the lookups in bind.
   */
  private LayoutAdNative1Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView adAdvertiser, @NonNull View adAdvertiserShimmer,
      @NonNull AppCompatImageView adAppIcon, @NonNull View adAppIconShimmer,
      @NonNull MaterialTextView adBody, @NonNull View adBodyShimmer,
      @NonNull MaterialButton adCallToAction, @NonNull View adCallToActionShimmer,
      @NonNull MaterialTextView adHeadline, @NonNull View adHeadlineShimmer,
      @NonNull MediaView adMedia, @NonNull View adMediaShimmer,
      @NonNull MaterialTextView adPrice, @NonNull RatingBar adStars,
      @NonNull MaterialTextView adStore, @NonNull NativeAdView admobNativeAdView,
      @NonNull AppCompatImageView imageQurekaAd, @NonNull ShimmerFrameLayout shimmerLayoutNative) {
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
    this.imageQurekaAd = imageQurekaAd;
    this.shimmerLayoutNative = shimmerLayoutNative;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same view that was passed to bind, so after inflate it is the layout's own top
    // view and never the parent container.
    return rootView;
  }

  @NonNull
  public static LayoutAdNative1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are built for the root, and the result stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNative1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout root itself
    // and not parent; parent is still passed so the root's XML layout params are built for that
    // container type.
    View root = inflater.inflate(R.layout.layout_ad_native1, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdNative1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out of it with id still holding the resource id that
    // was being searched for, and the code after the block reports that id.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById returns null when no view below rootView has the id; its generic result
      // takes the variable's type, so a found view of another class fails with ClassCastException
      // instead.
      MaterialTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        // Only the first missing view in this order gets reported, even when later ids are missing
        // as well.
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

      // The root is cast only after every child was found, so a root that is not a
      // MaterialCardView throws ClassCastException rather than the missing-id error.
      return new LayoutAdNative1Binding((MaterialCardView) rootView, adAdvertiser,
          adAdvertiserShimmer, adAppIcon, adAppIconShimmer, adBody, adBodyShimmer, adCallToAction,
          adCallToActionShimmer, adHeadline, adHeadlineShimmer, adMedia, adMediaShimmer, adPrice,
          adStars, adStore, admobNativeAdView, imageQurekaAd, shimmerLayoutNative);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/ad_body when the ad_body lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
