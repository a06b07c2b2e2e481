/*
 * Binds the data-migration screen's layout to typed fields, so callers reach each required child
 * view without repeating id lookups. Either inflate overload builds the view tree and hands its
 * root to bind, and bind is also usable on a tree inflated elsewhere. bind resolves every id in a
 * fixed order, wraps the native-ad sub-layout in its own binding, and passes all results to the
 * private constructor. If any view is absent, no instance is built and a NullPointerException
 * names the first missing id. The layout's root must be a ConstraintLayout, because bind casts it
 * to one, and every field is final once constructed.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private, so a caller holding one can
 * rely on every field being non-null and on each field's view class matching the layout.
 */
public final class ActivityDataMigrationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what an activity passes to
   * setContentView or a parent receives through addView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding rather than a view, so the ad layout's own children are reached
   * through its fields, for example adLayoutNativeSmall.getRoot() for the container itself.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final LottieAnimationView animationViewLoading;

  @NonNull
  public final MaterialCardView cardMoveProgress;

  /**
   * Six categories (audios, contacts, files, images, trash, videos) each get a matching set of
   * four views: a layoutMove container, a progressBarMove bar, a textLabelMove label and a
   * textProgressMove text. A new category needs all four ids in the layout plus matching fields,
   * constructor parameters and lookups in bind.
   */
  @NonNull
  public final ConstraintLayout layoutMoveAudios;

  @NonNull
  public final ConstraintLayout layoutMoveContacts;

  @NonNull
  public final ConstraintLayout layoutMoveFiles;

  @NonNull
  public final ConstraintLayout layoutMoveImages;

  @NonNull
  public final ConstraintLayout layoutMoveTrash;

  @NonNull
  public final ConstraintLayout layoutMoveVideos;

  /**
   * Not one of the six per-category bars; it is the only ProgressBar here without a category
   * suffix.
   */
  @NonNull
  public final ProgressBar progressBarCheckMigration;

  @NonNull
  public final ProgressBar progressBarMoveAudios;

  @NonNull
  public final ProgressBar progressBarMoveContacts;

  @NonNull
  public final ProgressBar progressBarMoveFiles;

  @NonNull
  public final ProgressBar progressBarMoveImages;

  @NonNull
  public final ProgressBar progressBarMoveTrash;

  @NonNull
  public final ProgressBar progressBarMoveVideos;

  @NonNull
  public final MaterialTextView textHeaderDataMigration;

  @NonNull
  public final MaterialTextView textLabelMoveAudios;

  @NonNull
  public final MaterialTextView textLabelMoveContacts;

  @NonNull
  public final MaterialTextView textLabelMoveFiles;

  @NonNull
  public final MaterialTextView textLabelMoveImages;

  @NonNull
  public final MaterialTextView textLabelMoveTrash;

  @NonNull
  public final MaterialTextView textLabelMoveVideos;

  /**
   * Declared as AppCompatTextView while the labels are MaterialTextView, so the layout tags must
   * keep these classes; a mismatch surfaces as a ClassCastException at the assignment in bind
   * rather than as the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView textProgressMoveAudios;

  @NonNull
  public final AppCompatTextView textProgressMoveContacts;

  @NonNull
  public final AppCompatTextView textProgressMoveFiles;

  @NonNull
  public final AppCompatTextView textProgressMoveImages;

  @NonNull
  public final AppCompatTextView textProgressMoveTrash;

  @NonNull
  public final AppCompatTextView textProgressMoveVideos;

  @NonNull
  public final MaterialTextView textRemoveAds;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional and many share a type, so swapping two ConstraintLayout or
   * ProgressBar arguments here or at the call in bind still compiles but wires fields to the wrong
   * views.
   */
  private ActivityDataMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull LottieAnimationView animationViewLoading,
      @NonNull MaterialCardView cardMoveProgress, @NonNull ConstraintLayout layoutMoveAudios,
      @NonNull ConstraintLayout layoutMoveContacts, @NonNull ConstraintLayout layoutMoveFiles,
      @NonNull ConstraintLayout layoutMoveImages, @NonNull ConstraintLayout layoutMoveTrash,
      @NonNull ConstraintLayout layoutMoveVideos, @NonNull ProgressBar progressBarCheckMigration,
      @NonNull ProgressBar progressBarMoveAudios, @NonNull ProgressBar progressBarMoveContacts,
      @NonNull ProgressBar progressBarMoveFiles, @NonNull ProgressBar progressBarMoveImages,
      @NonNull ProgressBar progressBarMoveTrash, @NonNull ProgressBar progressBarMoveVideos,
      @NonNull MaterialTextView textHeaderDataMigration,
      @NonNull MaterialTextView textLabelMoveAudios,
      @NonNull MaterialTextView textLabelMoveContacts, @NonNull MaterialTextView textLabelMoveFiles,
      @NonNull MaterialTextView textLabelMoveImages, @NonNull MaterialTextView textLabelMoveTrash,
      @NonNull MaterialTextView textLabelMoveVideos,
      @NonNull AppCompatTextView textProgressMoveAudios,
      @NonNull AppCompatTextView textProgressMoveContacts,
      @NonNull AppCompatTextView textProgressMoveFiles,
      @NonNull AppCompatTextView textProgressMoveImages,
      @NonNull AppCompatTextView textProgressMoveTrash,
      @NonNull AppCompatTextView textProgressMoveVideos, @NonNull MaterialTextView textRemoveAds,
      @NonNull MaterialToolbar toolbar) {
    // Plain field stores with no checks; non-null values are guaranteed only because bind rejects
    // missing views before calling this.
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.animationViewLoading = animationViewLoading;
    this.cardMoveProgress = cardMoveProgress;
    this.layoutMoveAudios = layoutMoveAudios;
    this.layoutMoveContacts = layoutMoveContacts;
    this.layoutMoveFiles = layoutMoveFiles;
    this.layoutMoveImages = layoutMoveImages;
    this.layoutMoveTrash = layoutMoveTrash;
    this.layoutMoveVideos = layoutMoveVideos;
    this.progressBarCheckMigration = progressBarCheckMigration;
    this.progressBarMoveAudios = progressBarMoveAudios;
    this.progressBarMoveContacts = progressBarMoveContacts;
    this.progressBarMoveFiles = progressBarMoveFiles;
    this.progressBarMoveImages = progressBarMoveImages;
    this.progressBarMoveTrash = progressBarMoveTrash;
    this.progressBarMoveVideos = progressBarMoveVideos;
    this.textHeaderDataMigration = textHeaderDataMigration;
    this.textLabelMoveAudios = textLabelMoveAudios;
    this.textLabelMoveContacts = textLabelMoveContacts;
    this.textLabelMoveFiles = textLabelMoveFiles;
    this.textLabelMoveImages = textLabelMoveImages;
    this.textLabelMoveTrash = textLabelMoveTrash;
    this.textLabelMoveVideos = textLabelMoveVideos;
    this.textProgressMoveAudios = textProgressMoveAudios;
    this.textProgressMoveContacts = textProgressMoveContacts;
    this.textProgressMoveFiles = textProgressMoveFiles;
    this.textProgressMoveImages = textProgressMoveImages;
    this.textProgressMoveTrash = textProgressMoveTrash;
    this.textProgressMoveVideos = textProgressMoveVideos;
    this.textRemoveAds = textRemoveAds;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers can use
    // constraint-specific APIs on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDataMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container,
    // which suits an activity's content view; attachToParent false keeps the two-argument path
    // from touching a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root rather
    // than the parent, and bind below receives the tree it expects. Attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.activity_data_migration, parent, false);
    // With attachToParent true and a null parent, addView fails with a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws while the broken tree is already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each id under rootView in declaration order and stops at the first miss. For example,
   * if card_move_progress is absent, the two earlier lookups succeed, id still holds
   * R.id.card_move_progress when the break fires, and the exception names that resource even if
   * later views are missing too.
   */
  @NonNull
  public static ActivityDataMigrationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every break leaves this labeled block and skips the return inside it, so control reaches
    // only the code after the block, where id still holds the failed lookup.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the ad sub-layout throws from that
      // binding before any later id in this method is checked.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      // The generic lookup infers LottieAnimationView from the assignment, so the runtime class
      // check happens here and not inside the lookup.
      id = R.id.animation_view_loading;
      LottieAnimationView animationViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationViewLoading == null) {
        break missingId;
      }

      id = R.id.card_move_progress;
      MaterialCardView cardMoveProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardMoveProgress == null) {
        break missingId;
      }

      id = R.id.layout_move_audios;
      ConstraintLayout layoutMoveAudios = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveAudios == null) {
        break missingId;
      }

      id = R.id.layout_move_contacts;
      ConstraintLayout layoutMoveContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveContacts == null) {
        break missingId;
      }

      id = R.id.layout_move_files;
      ConstraintLayout layoutMoveFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveFiles == null) {
        break missingId;
      }

      id = R.id.layout_move_images;
      ConstraintLayout layoutMoveImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveImages == null) {
        break missingId;
      }

      id = R.id.layout_move_trash;
      ConstraintLayout layoutMoveTrash = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveTrash == null) {
        break missingId;
      }

      id = R.id.layout_move_videos;
      ConstraintLayout layoutMoveVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoveVideos == null) {
        break missingId;
      }

      id = R.id.progress_bar_check_migration;
      ProgressBar progressBarCheckMigration = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCheckMigration == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_audios;
      ProgressBar progressBarMoveAudios = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveAudios == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_contacts;
      ProgressBar progressBarMoveContacts = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveContacts == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_files;
      ProgressBar progressBarMoveFiles = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveFiles == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_images;
      ProgressBar progressBarMoveImages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveImages == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_trash;
      ProgressBar progressBarMoveTrash = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveTrash == null) {
        break missingId;
      }

      id = R.id.progress_bar_move_videos;
      ProgressBar progressBarMoveVideos = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMoveVideos == null) {
        break missingId;
      }

      id = R.id.text_header_data_migration;
      MaterialTextView textHeaderDataMigration = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDataMigration == null) {
        break missingId;
      }

      id = R.id.text_label_move_audios;
      MaterialTextView textLabelMoveAudios = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveAudios == null) {
        break missingId;
      }

      id = R.id.text_label_move_contacts;
      MaterialTextView textLabelMoveContacts = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveContacts == null) {
        break missingId;
      }

      id = R.id.text_label_move_files;
      MaterialTextView textLabelMoveFiles = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveFiles == null) {
        break missingId;
      }

      id = R.id.text_label_move_images;
      MaterialTextView textLabelMoveImages = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveImages == null) {
        break missingId;
      }

      id = R.id.text_label_move_trash;
      MaterialTextView textLabelMoveTrash = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveTrash == null) {
        break missingId;
      }

      id = R.id.text_label_move_videos;
      MaterialTextView textLabelMoveVideos = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMoveVideos == null) {
        break missingId;
      }

      id = R.id.text_progress_move_audios;
      AppCompatTextView textProgressMoveAudios = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveAudios == null) {
        break missingId;
      }

      id = R.id.text_progress_move_contacts;
      AppCompatTextView textProgressMoveContacts = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveContacts == null) {
        break missingId;
      }

      id = R.id.text_progress_move_files;
      AppCompatTextView textProgressMoveFiles = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveFiles == null) {
        break missingId;
      }

      id = R.id.text_progress_move_images;
      AppCompatTextView textProgressMoveImages = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveImages == null) {
        break missingId;
      }

      id = R.id.text_progress_move_trash;
      AppCompatTextView textProgressMoveTrash = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveTrash == null) {
        break missingId;
      }

      id = R.id.text_progress_move_videos;
      AppCompatTextView textProgressMoveVideos = ViewBindings.findChildViewById(rootView, id);
      if (textProgressMoveVideos == null) {
        break missingId;
      }

      id = R.id.text_remove_ads;
      MaterialTextView textRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (textRemoveAds == null) {
        break missingId;
      }

      // Last lookup; reaching the end of this check means all required ids were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException even when all children exist.
      return new ActivityDataMigrationBinding((ConstraintLayout) rootView,
          binding_adLayoutNativeSmall, animationViewLoading, cardMoveProgress, layoutMoveAudios,
          layoutMoveContacts, layoutMoveFiles, layoutMoveImages, layoutMoveTrash, layoutMoveVideos,
          progressBarCheckMigration, progressBarMoveAudios, progressBarMoveContacts,
          progressBarMoveFiles, progressBarMoveImages, progressBarMoveTrash, progressBarMoveVideos,
          textHeaderDataMigration, textLabelMoveAudios, textLabelMoveContacts, textLabelMoveFiles,
          textLabelMoveImages, textLabelMoveTrash, textLabelMoveVideos, textProgressMoveAudios,
          textProgressMoveContacts, textProgressMoveFiles, textProgressMoveImages,
          textProgressMoveTrash, textProgressMoveVideos, textRemoveAds, toolbar);
    }
    // The numeric id is resolved to its resource name, such as package:id/toolbar, so the message
    // is readable. An id unknown to these Resources would make this call throw a NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used as the failure type, so callers that catch it from inflate or
    // bind also catch missing views from the nested ad binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
