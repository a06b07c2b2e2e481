/*
 * Holds direct references to the views of the activity_dialer layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or calls bind directly on a root that is already inflated. bind finds
 * each required child by id and passes them all to the private constructor. Every field is final
 * and set once, so an instance always reflects the view tree it was bound to. If any required view
 * is absent, bind throws instead of returning a partly filled object.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The 22 public
 * fields are the named children, and the private field is the root.
 */
public final class ActivityDialerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than the plain View that the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageviewContact;

  @NonNull
  public final AppCompatImageView imageviewFavourite;

  @NonNull
  public final AppCompatImageView imageviewKeypad;

  @NonNull
  public final AppCompatImageView imageviewMore;

  @NonNull
  public final AppCompatImageView imageviewRecent;

  @NonNull
  public final RelativeLayout layoutUnreadMissedCallCount;

  @NonNull
  public final LinearLayout mainFooter;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialTextView textContact;

  @NonNull
  public final MaterialTextView textFavourite;

  @NonNull
  public final MaterialTextView textKeypad;

  @NonNull
  public final MaterialTextView textMore;

  @NonNull
  public final MaterialTextView textRecent;

  @NonNull
  public final MaterialTextView textUnreadMissedCallCount;

  @NonNull
  public final RelativeLayout viewContacts;

  @NonNull
  public final RelativeLayout viewFavourite;

  @NonNull
  public final RelativeLayout viewKeypad;

  @NonNull
  public final RelativeLayout viewMore;

  @NonNull
  public final RelativeLayout viewRecent;

  /**
   * Typed as plain View, so callers need a cast before they can use anything specific to the
   * widget that the layout puts under view_setting.
   */
  @NonNull
  public final View viewSetting;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate, and that
   * method checks every argument was found in the tree first.
   */
  private ActivityDialerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imageviewContact, @NonNull AppCompatImageView imageviewFavourite,
      @NonNull AppCompatImageView imageviewKeypad, @NonNull AppCompatImageView imageviewMore,
      @NonNull AppCompatImageView imageviewRecent,
      @NonNull RelativeLayout layoutUnreadMissedCallCount, @NonNull LinearLayout mainFooter,
      @NonNull Space space, @NonNull MaterialTextView textContact,
      @NonNull MaterialTextView textFavourite, @NonNull MaterialTextView textKeypad,
      @NonNull MaterialTextView textMore, @NonNull MaterialTextView textRecent,
      @NonNull MaterialTextView textUnreadMissedCallCount, @NonNull RelativeLayout viewContacts,
      @NonNull RelativeLayout viewFavourite, @NonNull RelativeLayout viewKeypad,
      @NonNull RelativeLayout viewMore, @NonNull RelativeLayout viewRecent,
      @NonNull View viewSetting) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.guideline = guideline;
    this.imageviewContact = imageviewContact;
    this.imageviewFavourite = imageviewFavourite;
    this.imageviewKeypad = imageviewKeypad;
    this.imageviewMore = imageviewMore;
    this.imageviewRecent = imageviewRecent;
    this.layoutUnreadMissedCallCount = layoutUnreadMissedCallCount;
    this.mainFooter = mainFooter;
    this.space = space;
    this.textContact = textContact;
    this.textFavourite = textFavourite;
    this.textKeypad = textKeypad;
    this.textMore = textMore;
    this.textRecent = textRecent;
    this.textUnreadMissedCallCount = textUnreadMissedCallCount;
    this.viewContacts = viewContacts;
    this.viewFavourite = viewFavourite;
    this.viewKeypad = viewKeypad;
    this.viewMore = viewMore;
    this.viewRecent = viewRecent;
    this.viewSetting = viewSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without a parent to resolve its layout
   * parameters against, and it stays detached.
   */
  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters suited to it, and
    // attachToRoot is always false. That way inflate returns the layout's own root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_dialer, parent, false);
    // Attaching is done by hand after inflation when it is requested, which relies on parent being
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and throws on the first one
   * that is missing. The layout root itself is not one of the lookups; it is cast to
   * ConstraintLayout at the end.
   */
  @NonNull
  public static ActivityDialerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so when the block is left early it still names the view
      // that was not found. For example, if container_layout exists but guideline does not, the
      // exception reports the guideline id.
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageview_contact;
      AppCompatImageView imageviewContact = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContact == null) {
        break missingId;
      }

      id = R.id.imageview_favourite;
      AppCompatImageView imageviewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFavourite == null) {
        break missingId;
      }

      id = R.id.imageview_keypad;
      AppCompatImageView imageviewKeypad = ViewBindings.findChildViewById(rootView, id);
      if (imageviewKeypad == null) {
        break missingId;
      }

      id = R.id.imageview_more;
      AppCompatImageView imageviewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMore == null) {
        break missingId;
      }

      id = R.id.imageview_recent;
      AppCompatImageView imageviewRecent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecent == null) {
        break missingId;
      }

      id = R.id.layout_unread_missed_call_count;
      RelativeLayout layoutUnreadMissedCallCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadMissedCallCount == null) {
        break missingId;
      }

      id = R.id.main_footer;
      LinearLayout mainFooter = ViewBindings.findChildViewById(rootView, id);
      if (mainFooter == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_contact;
      MaterialTextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.text_favourite;
      MaterialTextView textFavourite = ViewBindings.findChildViewById(rootView, id);
      if (textFavourite == null) {
        break missingId;
      }

      id = R.id.text_keypad;
      MaterialTextView textKeypad = ViewBindings.findChildViewById(rootView, id);
      if (textKeypad == null) {
        break missingId;
      }

      id = R.id.text_more;
      MaterialTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_recent;
      MaterialTextView textRecent = ViewBindings.findChildViewById(rootView, id);
      if (textRecent == null) {
        break missingId;
      }

      id = R.id.text_unread_missed_call_count;
      MaterialTextView textUnreadMissedCallCount = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadMissedCallCount == null) {
        break missingId;
      }

      id = R.id.view_contacts;
      RelativeLayout viewContacts = ViewBindings.findChildViewById(rootView, id);
      if (viewContacts == null) {
        break missingId;
      }

      id = R.id.view_favourite;
      RelativeLayout viewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavourite == null) {
        break missingId;
      }

      id = R.id.view_keypad;
      RelativeLayout viewKeypad = ViewBindings.findChildViewById(rootView, id);
      if (viewKeypad == null) {
        break missingId;
      }

      id = R.id.view_more;
      RelativeLayout viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.view_recent;
      RelativeLayout viewRecent = ViewBindings.findChildViewById(rootView, id);
      if (viewRecent == null) {
        break missingId;
      }

      id = R.id.view_setting;
      View viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. The cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityDialerBinding((ConstraintLayout) rootView, containerLayout, guideline,
          imageviewContact, imageviewFavourite, imageviewKeypad, imageviewMore, imageviewRecent,
          layoutUnreadMissedCallCount, mainFooter, space, textContact, textFavourite, textKeypad,
          textMore, textRecent, textUnreadMissedCallCount, viewContacts, viewFavourite, viewKeypad,
          viewMore, viewRecent, viewSetting);
    }
    // Turns the numeric id into its resource name for the message, so the error shows the layout
    // id name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise that bind makes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
