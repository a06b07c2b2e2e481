/*
 * Gives typed access to the views of the dialog_call_back_detail layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order, and either builds the binding or throws, naming the first id it
 * could not find. The included ad_layout_native view is wrapped in its own LayoutAdNative1Binding
 * rather than kept as a raw view. Every field is final and set once, so a binding always points at
 * the same views for its whole life.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and both inflate
 * overloads go through it; every instance has therefore passed all of bind's lookups.
 */
public final class DialogCallBackDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view, so callers reach the children of the included layout
   * through this object's own fields.
   */
  @NonNull
  public final LayoutAdNative1Binding adLayoutNative;

  @NonNull
  public final MaterialCardView cardAd;

  @NonNull
  public final MaterialCardView cardContain;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * hiding this group hides every view listed in its XML.
   */
  @NonNull
  public final Group groupBlockCaller;

  @NonNull
  public final AppCompatImageView imageBackgroundBlockCaller;

  @NonNull
  public final AppCompatImageView imageBlockCaller;

  @NonNull
  public final AppCompatImageView imageCallCaller;

  @NonNull
  public final AppCompatImageView imageCaller;

  @NonNull
  public final AppCompatImageView imageCloseDialog;

  @NonNull
  public final AppCompatImageView imageMessageCaller;

  @NonNull
  public final AppCompatImageView imageQurekaAd;

  @NonNull
  public final AppCompatImageView imageWhatsappCaller;

  @NonNull
  public final ConstraintLayout layoutContactInfo;

  @NonNull
  public final MaterialTextView textBlockCaller;

  @NonNull
  public final MaterialTextView textCallCaller;

  @NonNull
  public final MaterialTextView textCallerName;

  @NonNull
  public final MaterialTextView textCallerNumber;

  @NonNull
  public final MaterialTextView textMessageCaller;

  @NonNull
  public final MaterialTextView textQurekaAd;

  @NonNull
  public final MaterialTextView textWhatsappCaller;

  private DialogCallBackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNative1Binding adLayoutNative, @NonNull MaterialCardView cardAd,
      @NonNull MaterialCardView cardContain, @NonNull Group groupBlockCaller,
      @NonNull AppCompatImageView imageBackgroundBlockCaller,
      @NonNull AppCompatImageView imageBlockCaller, @NonNull AppCompatImageView imageCallCaller,
      @NonNull AppCompatImageView imageCaller, @NonNull AppCompatImageView imageCloseDialog,
      @NonNull AppCompatImageView imageMessageCaller, @NonNull AppCompatImageView imageQurekaAd,
      @NonNull AppCompatImageView imageWhatsappCaller,
      @NonNull ConstraintLayout layoutContactInfo, @NonNull MaterialTextView textBlockCaller,
      @NonNull MaterialTextView textCallCaller, @NonNull MaterialTextView textCallerName,
      @NonNull MaterialTextView textCallerNumber, @NonNull MaterialTextView textMessageCaller,
      @NonNull MaterialTextView textQurekaAd, @NonNull MaterialTextView textWhatsappCaller) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.cardAd = cardAd;
    this.cardContain = cardContain;
    this.groupBlockCaller = groupBlockCaller;
    this.imageBackgroundBlockCaller = imageBackgroundBlockCaller;
    this.imageBlockCaller = imageBlockCaller;
    this.imageCallCaller = imageCallCaller;
    this.imageCaller = imageCaller;
    this.imageCloseDialog = imageCloseDialog;
    this.imageMessageCaller = imageMessageCaller;
    this.imageQurekaAd = imageQurekaAd;
    this.imageWhatsappCaller = imageWhatsappCaller;
    this.layoutContactInfo = layoutContactInfo;
    this.textBlockCaller = textBlockCaller;
    this.textCallCaller = textCallCaller;
    this.textCallerName = textCallerName;
    this.textCallerNumber = textCallerNumber;
    this.textMessageCaller = textMessageCaller;
    this.textQurekaAd = textQurekaAd;
    this.textWhatsappCaller = textWhatsappCaller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is left detached for the caller to place, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: LayoutInflater.inflate returns the parent when it attaches,
    // and bind needs the layout's own root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_call_back_detail, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers that attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBackDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // missing, which the error message uses.
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // throw; the block finishes normally only by returning.
    missingId: {
      id = R.id.ad_layout_native;
      // findChildViewById searches the descendants of rootView, not only its direct children, so
      // views nested inside layoutContactInfo or the cards are found too.
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested binding is created straight after its root is found, before any later checks.
      // If a later lookup fails, this object is discarded along with everything else.
      LayoutAdNative1Binding binding_adLayoutNative = LayoutAdNative1Binding.bind(adLayoutNative);

      id = R.id.card_ad;
      MaterialCardView cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.card_contain;
      MaterialCardView cardContain = ViewBindings.findChildViewById(rootView, id);
      if (cardContain == null) {
        break missingId;
      }

      id = R.id.group_block_caller;
      Group groupBlockCaller = ViewBindings.findChildViewById(rootView, id);
      if (groupBlockCaller == null) {
        break missingId;
      }

      id = R.id.image_background_block_caller;
      AppCompatImageView imageBackgroundBlockCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundBlockCaller == null) {
        break missingId;
      }

      id = R.id.image_block_caller;
      AppCompatImageView imageBlockCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockCaller == null) {
        break missingId;
      }

      id = R.id.image_call_caller;
      AppCompatImageView imageCallCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageCallCaller == null) {
        break missingId;
      }

      id = R.id.image_caller;
      AppCompatImageView imageCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageCaller == null) {
        break missingId;
      }

      id = R.id.image_close_dialog;
      AppCompatImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.image_message_caller;
      AppCompatImageView imageMessageCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageCaller == null) {
        break missingId;
      }

      // The checks run in this fixed order and stop at the first failure. If both card_ad and
      // text_caller_name were absent, only card_ad would be reported.
      id = R.id.image_qureka_ad;
      AppCompatImageView imageQurekaAd = ViewBindings.findChildViewById(rootView, id);
      if (imageQurekaAd == null) {
        break missingId;
      }

      id = R.id.image_whatsapp_caller;
      AppCompatImageView imageWhatsappCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsappCaller == null) {
        break missingId;
      }

      id = R.id.layout_contact_info;
      ConstraintLayout layoutContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactInfo == null) {
        break missingId;
      }

      id = R.id.text_block_caller;
      MaterialTextView textBlockCaller = ViewBindings.findChildViewById(rootView, id);
      if (textBlockCaller == null) {
        break missingId;
      }

      id = R.id.text_call_caller;
      MaterialTextView textCallCaller = ViewBindings.findChildViewById(rootView, id);
      if (textCallCaller == null) {
        break missingId;
      }

      id = R.id.text_caller_name;
      MaterialTextView textCallerName = ViewBindings.findChildViewById(rootView, id);
      if (textCallerName == null) {
        break missingId;
      }

      id = R.id.text_caller_number;
      MaterialTextView textCallerNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCallerNumber == null) {
        break missingId;
      }

      id = R.id.text_message_caller;
      MaterialTextView textMessageCaller = ViewBindings.findChildViewById(rootView, id);
      if (textMessageCaller == null) {
        break missingId;
      }

      id = R.id.text_qureka_ad;
      MaterialTextView textQurekaAd = ViewBindings.findChildViewById(rootView, id);
      if (textQurekaAd == null) {
        break missingId;
      }

      id = R.id.text_whatsapp_caller;
      MaterialTextView textWhatsappCaller = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsappCaller == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so each argument passed here is
      // non-null.
      return new DialogCallBackDetailBinding((ConstraintLayout) rootView, binding_adLayoutNative,
          cardAd, cardContain, groupBlockCaller, imageBackgroundBlockCaller, imageBlockCaller,
          imageCallCaller, imageCaller, imageCloseDialog, imageMessageCaller, imageQurekaAd,
          imageWhatsappCaller, layoutContactInfo, textBlockCaller, textCallCaller, textCallerName,
          textCallerNumber, textMessageCaller, textQurekaAd, textWhatsappCaller);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.welravia.dialerhidephoto:id/card_ad, which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with an unchecked exception, so a layout that does not match this class cannot
    // yield a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
