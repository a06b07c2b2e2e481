/*
 * Holds references to the views in the activity_main layout that callers use: a native ad block, 8
 * cards, 7 icons, 13 text labels and a toolbar. inflate builds the layout and passes its root to
 * bind. bind looks each view up by ID in a fixed order and throws on the first one missing. Only
 * when all are found does the private constructor run, so no field of a built binding is null. The
 * root RelativeLayout can be reached two ways, through getRoot and through the root field.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included native ad layout, made by passing the view found under
   * R.id.ad_layout_native to LayoutAdNativeBinding.bind. It is the first thing bind looks up.
   */
  @NonNull
  public final LayoutAdNativeBinding adLayoutNative;

  /**
   * Like every public field here, it is set once in the constructor and can't be null, because
   * bind throws rather than build a binding with a gap.
   */
  @NonNull
  public final MaterialCardView cardAd;

  /**
   * The cards from cardBreakInAlert to cardTrash are looked up in declaration order. For example,
   * a missing card_hide_file stops bind before any image or text view is searched.
   */
  @NonNull
  public final MaterialCardView cardBreakInAlert;

  @NonNull
  public final MaterialCardView cardHideAudio;

  @NonNull
  public final MaterialCardView cardHideContact;

  @NonNull
  public final MaterialCardView cardHideFile;

  @NonNull
  public final MaterialCardView cardHideImage;

  @NonNull
  public final MaterialCardView cardHideVideo;

  @NonNull
  public final MaterialCardView cardTrash;

  /**
   * Icon views typed as AppCompatImageView. A view with the matching ID but another class fails
   * with ClassCastException on assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final AppCompatImageView imageBreakInAlertHome;

  @NonNull
  public final AppCompatImageView imageHideAudio;

  @NonNull
  public final AppCompatImageView imageHideContact;

  @NonNull
  public final AppCompatImageView imageHideFile;

  @NonNull
  public final AppCompatImageView imageHideImage;

  @NonNull
  public final AppCompatImageView imageHideVideo;

  @NonNull
  public final AppCompatImageView imageTrash;

  /**
   * Same object as rootView. bind casts it from the argument without a lookup, so it can never
   * trigger the missing-view path.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Text views are checked in declaration order from textBreakInAlertHome to textTrash. Only the
   * first missing one is reported, even if several are absent.
   */
  @NonNull
  public final MaterialTextView textBreakInAlertHome;

  @NonNull
  public final MaterialTextView textDescriptionHideAudio;

  @NonNull
  public final MaterialTextView textDescriptionHideContact;

  @NonNull
  public final MaterialTextView textDescriptionHideFile;

  @NonNull
  public final MaterialTextView textDescriptionHideImage;

  @NonNull
  public final MaterialTextView textDescriptionHideVideo;

  @NonNull
  public final MaterialTextView textDescriptionTrash;

  @NonNull
  public final MaterialTextView textHideAudio;

  @NonNull
  public final MaterialTextView textHideContact;

  @NonNull
  public final MaterialTextView textHideFile;

  @NonNull
  public final MaterialTextView textHideImage;

  @NonNull
  public final MaterialTextView textHideVideo;

  @NonNull
  public final MaterialTextView textTrash;

  /**
   * Toolbar is the last view checked, so bind sets it only after all 29 earlier lookups succeed.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one. The argument order must match the field list,
   * and rootView and root receive the same RelativeLayout.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeBinding adLayoutNative, @NonNull MaterialCardView cardAd,
      @NonNull MaterialCardView cardBreakInAlert, @NonNull MaterialCardView cardHideAudio,
      @NonNull MaterialCardView cardHideContact, @NonNull MaterialCardView cardHideFile,
      @NonNull MaterialCardView cardHideImage, @NonNull MaterialCardView cardHideVideo,
      @NonNull MaterialCardView cardTrash, @NonNull AppCompatImageView imageBreakInAlertHome,
      @NonNull AppCompatImageView imageHideAudio, @NonNull AppCompatImageView imageHideContact,
      @NonNull AppCompatImageView imageHideFile, @NonNull AppCompatImageView imageHideImage,
      @NonNull AppCompatImageView imageHideVideo, @NonNull AppCompatImageView imageTrash,
      @NonNull RelativeLayout root, @NonNull MaterialTextView textBreakInAlertHome,
      @NonNull MaterialTextView textDescriptionHideAudio,
      @NonNull MaterialTextView textDescriptionHideContact,
      @NonNull MaterialTextView textDescriptionHideFile,
      @NonNull MaterialTextView textDescriptionHideImage,
      @NonNull MaterialTextView textDescriptionHideVideo,
      @NonNull MaterialTextView textDescriptionTrash, @NonNull MaterialTextView textHideAudio,
      @NonNull MaterialTextView textHideContact, @NonNull MaterialTextView textHideFile,
      @NonNull MaterialTextView textHideImage, @NonNull MaterialTextView textHideVideo,
      @NonNull MaterialTextView textTrash, @NonNull MaterialToolbar toolbar) {
    // Plain field copies. Nothing is looked up or checked here, which is why bind checks every
    // view before calling this.
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.cardAd = cardAd;
    this.cardBreakInAlert = cardBreakInAlert;
    this.cardHideAudio = cardHideAudio;
    this.cardHideContact = cardHideContact;
    this.cardHideFile = cardHideFile;
    this.cardHideImage = cardHideImage;
    this.cardHideVideo = cardHideVideo;
    this.cardTrash = cardTrash;
    this.imageBreakInAlertHome = imageBreakInAlertHome;
    this.imageHideAudio = imageHideAudio;
    this.imageHideContact = imageHideContact;
    this.imageHideFile = imageHideFile;
    this.imageHideImage = imageHideImage;
    this.imageHideVideo = imageHideVideo;
    this.imageTrash = imageTrash;
    this.root = root;
    this.textBreakInAlertHome = textBreakInAlertHome;
    this.textDescriptionHideAudio = textDescriptionHideAudio;
    this.textDescriptionHideContact = textDescriptionHideContact;
    this.textDescriptionHideFile = textDescriptionHideFile;
    this.textDescriptionHideImage = textDescriptionHideImage;
    this.textDescriptionHideVideo = textDescriptionHideVideo;
    this.textDescriptionTrash = textDescriptionTrash;
    this.textHideAudio = textHideAudio;
    this.textHideContact = textHideContact;
    this.textHideFile = textHideFile;
    this.textHideImage = textHideImage;
    this.textHideVideo = textHideVideo;
    this.textTrash = textTrash;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout handed to bind. When inflate ran with attachToParent true, it is
    // already a child of parent.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater can't make layout params for the root from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below while parent still shapes the root's layout
    // params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID just tried. The
    // only normal exit is the return at its end.
    missingId: {
      View adLayoutNative;
      id = R.id.ad_layout_native;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. Its generic result is cast to the declared type on assignment.
      adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before any card is checked.
      LayoutAdNativeBinding binding_adLayoutNative = LayoutAdNativeBinding.bind(adLayoutNative);

      MaterialCardView cardAd;
      id = R.id.card_ad;
      // cardAd is the first plain view checked after the ad block, so its absence is reported even
      // when later cards are missing too.
      cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      MaterialCardView cardBreakInAlert;
      id = R.id.card_break_in_alert;
      cardBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardBreakInAlert == null) {
        break missingId;
      }

      MaterialCardView cardHideAudio;
      id = R.id.card_hide_audio;
      cardHideAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardHideAudio == null) {
        break missingId;
      }

      MaterialCardView cardHideContact;
      id = R.id.card_hide_contact;
      cardHideContact = ViewBindings.findChildViewById(rootView, id);
      if (cardHideContact == null) {
        break missingId;
      }

      MaterialCardView cardHideFile;
      id = R.id.card_hide_file;
      cardHideFile = ViewBindings.findChildViewById(rootView, id);
      if (cardHideFile == null) {
        break missingId;
      }

      MaterialCardView cardHideImage;
      id = R.id.card_hide_image;
      cardHideImage = ViewBindings.findChildViewById(rootView, id);
      if (cardHideImage == null) {
        break missingId;
      }

      MaterialCardView cardHideVideo;
      id = R.id.card_hide_video;
      cardHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardHideVideo == null) {
        break missingId;
      }

      MaterialCardView cardTrash;
      id = R.id.card_trash;
      cardTrash = ViewBindings.findChildViewById(rootView, id);
      if (cardTrash == null) {
        break missingId;
      }

      // Image lookups start only after all eight cards are found. For example, if both card_trash
      // and image_trash are absent, the message names card_trash.
      AppCompatImageView imageBreakInAlertHome;
      id = R.id.image_break_in_alert_home;
      imageBreakInAlertHome = ViewBindings.findChildViewById(rootView, id);
      if (imageBreakInAlertHome == null) {
        break missingId;
      }

      AppCompatImageView imageHideAudio;
      id = R.id.image_hide_audio;
      imageHideAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageHideAudio == null) {
        break missingId;
      }

      AppCompatImageView imageHideContact;
      id = R.id.image_hide_contact;
      imageHideContact = ViewBindings.findChildViewById(rootView, id);
      if (imageHideContact == null) {
        break missingId;
      }

      AppCompatImageView imageHideFile;
      id = R.id.image_hide_file;
      imageHideFile = ViewBindings.findChildViewById(rootView, id);
      if (imageHideFile == null) {
        break missingId;
      }

      AppCompatImageView imageHideImage;
      id = R.id.image_hide_image;
      imageHideImage = ViewBindings.findChildViewById(rootView, id);
      if (imageHideImage == null) {
        break missingId;
      }

      AppCompatImageView imageHideVideo;
      id = R.id.image_hide_video;
      imageHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageHideVideo == null) {
        break missingId;
      }

      AppCompatImageView imageTrash;
      id = R.id.image_trash;
      imageTrash = ViewBindings.findChildViewById(rootView, id);
      if (imageTrash == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and the missing-view
      // message is never built.
      RelativeLayout root = (RelativeLayout) rootView;

      // From here 13 text views are checked in a row; the first one that returns null ends bind.
      MaterialTextView textBreakInAlertHome;
      id = R.id.text_break_in_alert_home;
      textBreakInAlertHome = ViewBindings.findChildViewById(rootView, id);
      if (textBreakInAlertHome == null) {
        break missingId;
      }

      MaterialTextView textDescriptionHideAudio;
      id = R.id.text_description_hide_audio;
      textDescriptionHideAudio = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHideAudio == null) {
        break missingId;
      }

      MaterialTextView textDescriptionHideContact;
      id = R.id.text_description_hide_contact;
      textDescriptionHideContact = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHideContact == null) {
        break missingId;
      }

      MaterialTextView textDescriptionHideFile;
      id = R.id.text_description_hide_file;
      textDescriptionHideFile = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHideFile == null) {
        break missingId;
      }

      MaterialTextView textDescriptionHideImage;
      id = R.id.text_description_hide_image;
      textDescriptionHideImage = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHideImage == null) {
        break missingId;
      }

      MaterialTextView textDescriptionHideVideo;
      id = R.id.text_description_hide_video;
      textDescriptionHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionHideVideo == null) {
        break missingId;
      }

      MaterialTextView textDescriptionTrash;
      id = R.id.text_description_trash;
      textDescriptionTrash = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionTrash == null) {
        break missingId;
      }

      MaterialTextView textHideAudio;
      id = R.id.text_hide_audio;
      textHideAudio = ViewBindings.findChildViewById(rootView, id);
      if (textHideAudio == null) {
        break missingId;
      }

      MaterialTextView textHideContact;
      id = R.id.text_hide_contact;
      textHideContact = ViewBindings.findChildViewById(rootView, id);
      if (textHideContact == null) {
        break missingId;
      }

      MaterialTextView textHideFile;
      id = R.id.text_hide_file;
      textHideFile = ViewBindings.findChildViewById(rootView, id);
      if (textHideFile == null) {
        break missingId;
      }

      MaterialTextView textHideImage;
      id = R.id.text_hide_image;
      textHideImage = ViewBindings.findChildViewById(rootView, id);
      if (textHideImage == null) {
        break missingId;
      }

      MaterialTextView textHideVideo;
      id = R.id.text_hide_video;
      textHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (textHideVideo == null) {
        break missingId;
      }

      MaterialTextView textTrash;
      id = R.id.text_trash;
      textTrash = ViewBindings.findChildViewById(rootView, id);
      if (textTrash == null) {
        break missingId;
      }

      MaterialToolbar toolbar;
      // Last required view; reaching the constructor means all 29 earlier lookups returned
      // non-null views.
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and root are passed the same object, so getRoot() == root holds for every
      // binding.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_adLayoutNative, cardAd,
          cardBreakInAlert, cardHideAudio, cardHideContact, cardHideFile, cardHideImage,
          cardHideVideo, cardTrash, imageBreakInAlertHome, imageHideAudio, imageHideContact,
          imageHideFile, imageHideImage, imageHideVideo, imageTrash, root, textBreakInAlertHome,
          textDescriptionHideAudio, textDescriptionHideContact, textDescriptionHideFile,
          textDescriptionHideImage, textDescriptionHideVideo, textDescriptionTrash, textHideAudio,
          textHideContact, textHideFile, textHideImage, textHideVideo, textTrash, toolbar);
    }
    // id holds the last ID tried, which is the missing one. getResourceName turns it into
    // package:type/entry form, for example a name ending in id/text_trash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
