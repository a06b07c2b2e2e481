/*
 * Binds the views of the ad_layout_banner layout to typed fields: a banner container, a shimmer
 * placeholder, an image view, and two divider views. Either inflate overload inflates the layout
 * and passes the root to bind. bind finds five children by id and builds the instance. Unlike the
 * activity bindings, this root is a ConstraintLayout and nothing nested has its own binding. Every
 * field is final and set once.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AdLayoutBannerBinding implements ViewBinding {
  /**
   * Outermost view, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout admobBannerContainer;

  /**
   * Typed as a plain View, since the layout only needs it as a divider and no subclass method is
   * used through this field.
   */
  @NonNull
  public final View bottomDividerBanner;

  @NonNull
  public final AppCompatImageView imageQurekaAd;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View topDividerBanner;

  /**
   * Private, so an instance is built only by bind, after all five lookups succeed.
   */
  private AdLayoutBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout admobBannerContainer, @NonNull View bottomDividerBanner,
      @NonNull AppCompatImageView imageQurekaAd, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View topDividerBanner) {
    this.rootView = rootView;
    this.admobBannerContainer = admobBannerContainer;
    this.bottomDividerBanner = bottomDividerBanner;
    this.imageQurekaAd = imageQurekaAd;
    this.shimmerLayout = shimmerLayout;
    this.topDividerBanner = topDividerBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AdLayoutBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The break leaves id holding the failing lookup's id; if both shimmer_layout and
    // top_divider_banner are absent, shimmer_layout is reported, since it is looked up first.
    missingId: {
      id = R.id.admob_banner_container;
      LinearLayout admobBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobBannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider_banner;
      View bottomDividerBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerBanner == null) {
        break missingId;
      }

      id = R.id.image_qureka_ad;
      AppCompatImageView imageQurekaAd = ViewBindings.findChildViewById(rootView, id);
      if (imageQurekaAd == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.top_divider_banner;
      View topDividerBanner = ViewBindings.findChildViewById(rootView, id);
      if (topDividerBanner == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type gives a
      // ClassCastException.
      return new AdLayoutBannerBinding((ConstraintLayout) rootView, admobBannerContainer,
          bottomDividerBanner, imageQurekaAd, shimmerLayout, topDividerBanner);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
