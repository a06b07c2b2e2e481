/*
 * Gives typed access to the note list card layout: a FrameLayout root around a card, an action
 * button, date, info and title text views, a linear container, a chip group and a swipe image.
 * inflate creates the tree and calls bind. bind looks up all eight children by id in a fixed order
 * and stops at the first missing one with a NullPointerException that names it. Only when every
 * lookup succeeds is the root cast and an instance built, so callers never see a partly bound
 * object.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNoteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView dateTxv;

  @NonNull
  public final MaterialTextView infoTxv;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final ChipGroup labelGroup;

  @NonNull
  public final AppCompatImageView swipeImv;

  @NonNull
  public final MaterialTextView titleTxv;

  /**
   * Private; bind is the only caller and passes the eight children it has just found, so every
   * public field is non-null.
   */
  private ItemNoteListBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionBtn,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView dateTxv,
      @NonNull MaterialTextView infoTxv, @NonNull LinearLayout itemsLayout,
      @NonNull ChipGroup labelGroup, @NonNull AppCompatImageView swipeImv,
      @NonNull MaterialTextView titleTxv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cardView = cardView;
    this.dateTxv = dateTxv;
    this.infoTxv = infoTxv;
    this.itemsLayout = itemsLayout;
    this.labelGroup = labelGroup;
    this.swipeImv = swipeImv;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but without attaching, so the returned view
    // is the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id is reported: if card_view and title_txv are both
    // absent, the check on card_view breaks first and the message names it, leaving title_txv
    // unchecked.
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_txv;
      MaterialTextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      id = R.id.info_txv;
      MaterialTextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.label_group;
      ChipGroup labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.swipe_imv;
      AppCompatImageView swipeImv = ViewBindings.findChildViewById(rootView, id);
      if (swipeImv == null) {
        break missingId;
      }

      id = R.id.title_txv;
      MaterialTextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eight lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ItemNoteListBinding((FrameLayout) rootView, actionBtn, cardView, dateTxv, infoTxv,
          itemsLayout, labelGroup, swipeImv, titleTxv);
    }
    // id holds the child of the failed lookup; its resource name is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
