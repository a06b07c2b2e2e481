/*
 * A view-binding class for the fragment_more layout. inflate builds the view tree, and bind looks
 * up each required child by id, constructing the binding only when all of them are found. The
 * nested ad layout is wrapped in its own LayoutAdNativeBinding, and getRoot returns the
 * CoordinatorLayout at the top of the layout.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the fragment_more layout, the views of activity_about less the toolbar; every field
 * is non-null because bind() throws before construction if any listed view is absent.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to
   * CoordinatorLayout, so the layout must be rooted in one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The binding of the included native-ad layout, which gives typed access to that layout's own
   * children rather than a plain View.
   */
  @NonNull
  public final LayoutAdNativeBinding adLayoutNative;

  @NonNull
  public final AppCompatImageView animationView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialButton btnFeedback;

  @NonNull
  public final MaterialButton btnRateNow;

  @NonNull
  public final MaterialCardView cardViewAd;

  @NonNull
  public final MaterialCardView cardViewRate;

  @NonNull
  public final MaterialCardView cardViewShare;

  @NonNull
  public final MaterialTextView textAppVersion;

  @NonNull
  public final MaterialTextView textRateDescription;

  @NonNull
  public final MaterialTextView textRateTitle;

  @NonNull
  public final MaterialTextView textShareDescription;

  @NonNull
  public final MaterialTextView textShareTitle;

  /**
   * Private, so instances come only from bind, which checks every argument before calling it.
   */
  private FragmentMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAdNativeBinding adLayoutNative, @NonNull AppCompatImageView animationView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialButton btnFeedback,
      @NonNull MaterialButton btnRateNow, @NonNull MaterialCardView cardViewAd,
      @NonNull MaterialCardView cardViewRate, @NonNull MaterialCardView cardViewShare,
      @NonNull MaterialTextView textAppVersion, @NonNull MaterialTextView textRateDescription,
      @NonNull MaterialTextView textRateTitle, @NonNull MaterialTextView textShareDescription,
      @NonNull MaterialTextView textShareTitle) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.animationView = animationView;
    this.appbarLayout = appbarLayout;
    this.btnFeedback = btnFeedback;
    this.btnRateNow = btnRateNow;
    this.cardViewAd = cardViewAd;
    this.cardViewRate = cardViewRate;
    this.cardViewShare = cardViewShare;
    this.textAppVersion = textAppVersion;
    this.textRateDescription = textRateDescription;
    this.textRateTitle = textRateTitle;
    this.textShareDescription = textShareDescription;
    this.textShareTitle = textShareTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false. The parent still supplies the root's layout
    // params, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws while the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one
    // checked is named.
    missingId: {
      id = R.id.ad_layout_native;
      // The ad container is found as a plain View and then bound separately, because the included
      // layout has its own binding class.
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      LayoutAdNativeBinding binding_adLayoutNative = LayoutAdNativeBinding.bind(adLayoutNative);

      id = R.id.animation_view;
      AppCompatImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      MaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      MaterialButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.card_view_ad;
      MaterialCardView cardViewAd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAd == null) {
        break missingId;
      }

      id = R.id.card_view_rate;
      MaterialCardView cardViewRate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRate == null) {
        break missingId;
      }

      id = R.id.card_view_share;
      MaterialCardView cardViewShare = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShare == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      MaterialTextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_rate_description;
      MaterialTextView textRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRateDescription == null) {
        break missingId;
      }

      id = R.id.text_rate_title;
      MaterialTextView textRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRateTitle == null) {
        break missingId;
      }

      id = R.id.text_share_description;
      MaterialTextView textShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (textShareDescription == null) {
        break missingId;
      }

      id = R.id.text_share_title;
      MaterialTextView textShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShareTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentMoreBinding((CoordinatorLayout) rootView, binding_adLayoutNative,
          animationView, appbarLayout, btnFeedback, btnRateNow, cardViewAd, cardViewRate,
          cardViewShare, textAppVersion, textRateDescription, textRateTitle, textShareDescription,
          textShareTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, for
    // example the package followed by ":id/btn_rate_now".
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a layout that drops or renames any listed id fails when it is bound
    // rather than when a field is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
