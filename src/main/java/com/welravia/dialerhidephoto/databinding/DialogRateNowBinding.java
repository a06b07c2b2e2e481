/*
 * Binds the rating dialog layout, R.layout.dialog_rate_now: a card root with ten required
 * children. These are cancel, submit and title text views, a feedback text field, an icon, a
 * rating bar and two ConstraintLayout Group helpers. inflate creates the views and calls bind.
 * bind looks up the ten children in a fixed order and throws on the first one missing, so a
 * returned binding always holds every view. A Group changes the visibility of every view it
 * references, so the two Group fields let a caller show or hide each set of views with one call.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogRateNowBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to MaterialCardView; getRoot returns this object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView dialogRatingButtonCancel;

  @NonNull
  public final MaterialTextView dialogRatingButtonFeedbackCancel;

  @NonNull
  public final MaterialTextView dialogRatingButtonFeedbackSubmit;

  @NonNull
  public final AppCompatEditText dialogRatingFeedback;

  @NonNull
  public final MaterialTextView dialogRatingFeedbackTitle;

  @NonNull
  public final AppCompatImageView dialogRatingIcon;

  @NonNull
  public final MaterialTextView dialogRatingTitle;

  /**
   * A Group is a helper with no drawing of its own; setting its visibility sets the visibility of
   * each view it references.
   */
  @NonNull
  public final Group feedbackViewGroup;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * The second Group; like feedbackViewGroup it is a helper that sets the visibility of each view
   * it references.
   */
  @NonNull
  public final Group ratingViewGroup;

  /**
   * The parameter order matches the order in which bind passes the found views; swapping two
   * parameters of the same type, such as two MaterialTextView ones, would compile but give the
   * fields the wrong views.
   */
  private DialogRateNowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView dialogRatingButtonCancel,
      @NonNull MaterialTextView dialogRatingButtonFeedbackCancel,
      @NonNull MaterialTextView dialogRatingButtonFeedbackSubmit,
      @NonNull AppCompatEditText dialogRatingFeedback,
      @NonNull MaterialTextView dialogRatingFeedbackTitle,
      @NonNull AppCompatImageView dialogRatingIcon,
      @NonNull MaterialTextView dialogRatingTitle, @NonNull Group feedbackViewGroup,
      @NonNull AppCompatRatingBar ratingBar, @NonNull Group ratingViewGroup) {
    this.rootView = rootView;
    this.dialogRatingButtonCancel = dialogRatingButtonCancel;
    this.dialogRatingButtonFeedbackCancel = dialogRatingButtonFeedbackCancel;
    this.dialogRatingButtonFeedbackSubmit = dialogRatingButtonFeedbackSubmit;
    this.dialogRatingFeedback = dialogRatingFeedback;
    this.dialogRatingFeedbackTitle = dialogRatingFeedbackTitle;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingTitle = dialogRatingTitle;
    this.feedbackViewGroup = feedbackViewGroup;
    this.ratingBar = ratingBar;
    this.ratingViewGroup = ratingViewGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; the root is attached by hand below,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateNowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The order of lookups decides which id is reported. For example, if both the feedback field
    // and the rating bar are missing, the feedback field is checked first, so the message names
    // dialog_rating_feedback.
    missingId: {
      id = R.id.dialog_rating_button_cancel;
      MaterialTextView dialogRatingButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_feedback_cancel;
      MaterialTextView dialogRatingButtonFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_feedback_submit;
      MaterialTextView dialogRatingButtonFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingButtonFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback;
      AppCompatEditText dialogRatingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_title;
      MaterialTextView dialogRatingFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      AppCompatImageView dialogRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      MaterialTextView dialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      id = R.id.feedback_view_group;
      Group feedbackViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackViewGroup == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_view_group;
      Group ratingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewGroup == null) {
        break missingId;
      }

      // All ten lookups passed; the cast still throws ClassCastException if the layout's root is
      // not a MaterialCardView.
      return new DialogRateNowBinding((MaterialCardView) rootView, dialogRatingButtonCancel,
          dialogRatingButtonFeedbackCancel, dialogRatingButtonFeedbackSubmit, dialogRatingFeedback,
          dialogRatingFeedbackTitle, dialogRatingIcon, dialogRatingTitle, feedbackViewGroup,
          ratingBar, ratingViewGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is added to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
