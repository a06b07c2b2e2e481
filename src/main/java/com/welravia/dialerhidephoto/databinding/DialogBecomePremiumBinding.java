/*
 * Holds typed references to the root card of R.layout.dialog_become_premium and its five required
 * children: an animation view, a title, a button, a close image and a list. Callers either call
 * inflate, which inflates the layout and then hands its root to bind, or pass an already inflated
 * view straight to bind. bind finds every child by id and throws if any is missing, so an instance
 * always holds all six views. Every field is final, so the references never change once it is
 * built.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBecomePremiumBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to MaterialCardView; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView animationViewPremium;

  @NonNull
  public final MaterialTextView dialogBecomePremiumTitle;

  @NonNull
  public final MaterialButton dialogButtonBecomePremium;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final RecyclerView recyclerviewPremiumFeatures;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private DialogBecomePremiumBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView animationViewPremium,
      @NonNull MaterialTextView dialogBecomePremiumTitle,
      @NonNull MaterialButton dialogButtonBecomePremium, @NonNull AppCompatImageView ivCloseButton,
      @NonNull RecyclerView recyclerviewPremiumFeatures) {
    this.rootView = rootView;
    this.animationViewPremium = animationViewPremium;
    this.dialogBecomePremiumTitle = dialogBecomePremiumTitle;
    this.dialogButtonBecomePremium = dialogButtonBecomePremium;
    this.ivCloseButton = ivCloseButton;
    this.recyclerviewPremiumFeatures = recyclerviewPremiumFeatures;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBecomePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBecomePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches it instead. attachToParent true with a
    // null parent throws a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.dialog_become_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBecomePremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.animation_view_premium;
      LottieAnimationView animationViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationViewPremium == null) {
        break missingId;
      }

      id = R.id.dialog_become_premium_title;
      MaterialTextView dialogBecomePremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBecomePremiumTitle == null) {
        break missingId;
      }

      id = R.id.dialog_button_become_premium;
      MaterialButton dialogButtonBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonBecomePremium == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.recyclerview_premium_features;
      RecyclerView recyclerviewPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPremiumFeatures == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here, even after every child was found.
      return new DialogBecomePremiumBinding((MaterialCardView) rootView, animationViewPremium,
          dialogBecomePremiumTitle, dialogButtonBecomePremium, ivCloseButton,
          recyclerviewPremiumFeatures);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
