/*
 * Wraps the inflated activity_become_premium layout in an object whose final fields hold its
 * purchase button, scroll container, two RecyclerViews, shimmer container, cancel-subscription
 * text and toolbar. Both inflate overloads lead to bind. bind looks up each required child by id
 * in a fixed order and only then calls the private constructor, so every instance it returns has
 * all seven fields set. A layout lacking any of those ids yields no instance: bind throws, naming
 * the first id it could not find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityBecomePremiumBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonPurchase;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerviewPremiumFeatures;

  @NonNull
  public final RecyclerView recyclerviewSkus;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialTextView textCancelSubscription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every view has been found, so the constructor does no checks of
   * its own.
   */
  private ActivityBecomePremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonPurchase, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerviewPremiumFeatures, @NonNull RecyclerView recyclerviewSkus,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialTextView textCancelSubscription,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.nestedScroll = nestedScroll;
    this.recyclerviewPremiumFeatures = recyclerviewPremiumFeatures;
    this.recyclerviewSkus = recyclerviewSkus;
    this.shimmerLayout = shimmerLayout;
    this.textCancelSubscription = textCancelSubscription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityBecomePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBecomePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with true the inflater would return the parent
    // instead of the layout's root. The parent only supplies layout params for the root, and bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_become_premium, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException, so
    // callers asking to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBecomePremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest.
      // For example, with both nested_scroll and toolbar missing, id still holds
      // R.id.nested_scroll when the block is left.
      id = R.id.button_purchase;
      MaterialButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerview_premium_features;
      RecyclerView recyclerviewPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPremiumFeatures == null) {
        break missingId;
      }

      id = R.id.recyclerview_skus;
      RecyclerView recyclerviewSkus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSkus == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_cancel_subscription;
      MaterialTextView textCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textCancelSubscription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, even after every lookup succeeded.
      return new ActivityBecomePremiumBinding((RelativeLayout) rootView, buttonPurchase,
          nestedScroll, recyclerviewPremiumFeatures, recyclerviewSkus, shimmerLayout,
          textCancelSubscription, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // scroll view gives a message ending in id/nested_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
