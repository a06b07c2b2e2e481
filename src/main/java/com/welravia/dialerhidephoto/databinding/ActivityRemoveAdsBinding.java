/*
 * Binds the remove-ads screen layout to typed fields. inflate builds the tree from its layout
 * resource. bind then finds the purchase button, the RecyclerView, the scroll view, the shimmer
 * container, the title text and the toolbar beneath the root and keeps them alongside it. All six
 * are required, and the constructor runs only after every lookup succeeded. Any miss ends in a
 * NullPointerException that names the first absent id. getRoot returns the RelativeLayout that is
 * set as the screen content.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonPurchase;

  @NonNull
  public final RecyclerView recyclerviewSkus;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialTextView textRemoveAds;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityRemoveAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonPurchase, @NonNull RecyclerView recyclerviewSkus,
      @NonNull ScrollView scrollView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull MaterialTextView textRemoveAds, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.recyclerviewSkus = recyclerviewSkus;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.textRemoveAds = textRemoveAds;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout width and height attributes are not applied. Use the three-argument form to have
    // them taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout parameters while
    // leaving attachment optional. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups stop at the first failure. With recyclerview_skus and toolbar both missing, the
    // message names recyclerview_skus, which is checked second, and the toolbar lookup, sixth in
    // order, never runs.
    missingId: {
      id = R.id.button_purchase;
      MaterialButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.recyclerview_skus;
      RecyclerView recyclerviewSkus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSkus == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_remove_ads;
      MaterialTextView textRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (textRemoveAds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. The root is cast to
      // RelativeLayout unchecked, so a different root type throws a ClassCastException here.
      return new ActivityRemoveAdsBinding((RelativeLayout) rootView, buttonPurchase,
          recyclerviewSkus, scrollView, shimmerLayout, textRemoveAds, toolbar);
    }
    // getResourceName turns the integer id into its full package:type/entry name so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
