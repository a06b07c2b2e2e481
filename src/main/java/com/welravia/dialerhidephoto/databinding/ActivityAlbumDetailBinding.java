/*
 * Binds the album-detail layout: a toolbar, the file list, an empty-state group with its icon and
 * texts, a main floating button, four add buttons each paired with a label, and a nested small
 * native-ad binding. Inflating always goes through bind, which resolves all sixteen required
 * references in a fixed order and then calls the private constructor once. If any id is absent,
 * bind throws before an instance exists, so a caller never holds a half-filled binding. The object
 * keeps only final references to that one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * All view references are public final fields, read directly by callers; the only way to get an
 * instance is through inflate or bind.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final MaterialTextView addAudioActionText;

  /**
   * Each add action is a floating button with its own label, and the two are held as separate
   * fields, so a label can be changed or hidden apart from its button.
   */
  @NonNull
  public final FloatingActionButton addAudioFab;

  @NonNull
  public final MaterialTextView addFileActionText;

  @NonNull
  public final FloatingActionButton addFileFab;

  @NonNull
  public final MaterialTextView addImageActionText;

  @NonNull
  public final FloatingActionButton addImageFab;

  @NonNull
  public final MaterialTextView addVideoActionText;

  @NonNull
  public final FloatingActionButton addVideoFab;

  /**
   * A floating button under its own id, separate from the four add buttons; bind looks it up on
   * its own, and a missing fab is not covered by the others being present.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final AppCompatImageView icVaultNoFiles;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final MaterialTextView textVaultNoFilesDescription;

  @NonNull
  public final MaterialTextView textVaultNoFilesTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain assignment with no checks; bind guarantees every argument is non-null before calling it.
   */
  private ActivityAlbumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull MaterialTextView addAudioActionText, @NonNull FloatingActionButton addAudioFab,
      @NonNull MaterialTextView addFileActionText, @NonNull FloatingActionButton addFileFab,
      @NonNull MaterialTextView addImageActionText, @NonNull FloatingActionButton addImageFab,
      @NonNull MaterialTextView addVideoActionText, @NonNull FloatingActionButton addVideoFab,
      @NonNull FloatingActionButton fab, @NonNull Group groupEmptyState,
      @NonNull AppCompatImageView icVaultNoFiles, @NonNull RecyclerView recyclerViewFiles,
      @NonNull MaterialTextView textVaultNoFilesDescription,
      @NonNull MaterialTextView textVaultNoFilesTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.addAudioActionText = addAudioActionText;
    this.addAudioFab = addAudioFab;
    this.addFileActionText = addFileActionText;
    this.addFileFab = addFileFab;
    this.addImageActionText = addImageActionText;
    this.addImageFab = addImageFab;
    this.addVideoActionText = addVideoActionText;
    this.addVideoFab = addVideoFab;
    this.fab = fab;
    this.groupEmptyState = groupEmptyState;
    this.icVaultNoFiles = icVaultNoFiles;
    this.recyclerViewFiles = recyclerViewFiles;
    this.textVaultNoFilesDescription = textVaultNoFilesDescription;
    this.textVaultNoFilesTitle = textVaultNoFilesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root and not the parent; a given parent
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Sixteen lookups run in field order, and any null jumps past the return to the throw. For
    // example, with add_file_fab and toolbar both missing, add_file_fab is the one reported,
    // because it is checked first.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // Only the container's presence is checked here; the nested bind then looks up the ad views
      // inside that container.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.add_audio_action_text;
      MaterialTextView addAudioActionText = ViewBindings.findChildViewById(rootView, id);
      if (addAudioActionText == null) {
        break missingId;
      }

      id = R.id.add_audio_fab;
      FloatingActionButton addAudioFab = ViewBindings.findChildViewById(rootView, id);
      if (addAudioFab == null) {
        break missingId;
      }

      id = R.id.add_file_action_text;
      MaterialTextView addFileActionText = ViewBindings.findChildViewById(rootView, id);
      if (addFileActionText == null) {
        break missingId;
      }

      id = R.id.add_file_fab;
      FloatingActionButton addFileFab = ViewBindings.findChildViewById(rootView, id);
      if (addFileFab == null) {
        break missingId;
      }

      id = R.id.add_image_action_text;
      MaterialTextView addImageActionText = ViewBindings.findChildViewById(rootView, id);
      if (addImageActionText == null) {
        break missingId;
      }

      id = R.id.add_image_fab;
      FloatingActionButton addImageFab = ViewBindings.findChildViewById(rootView, id);
      if (addImageFab == null) {
        break missingId;
      }

      id = R.id.add_video_action_text;
      MaterialTextView addVideoActionText = ViewBindings.findChildViewById(rootView, id);
      if (addVideoActionText == null) {
        break missingId;
      }

      id = R.id.add_video_fab;
      FloatingActionButton addVideoFab = ViewBindings.findChildViewById(rootView, id);
      if (addVideoFab == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.group_empty_state;
      // group_empty_state has the same R.id value in every layout that uses the name, but the
      // lookup is scoped to this rootView, so it finds only this screen's group.
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.ic_vault_no_files;
      AppCompatImageView icVaultNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (icVaultNoFiles == null) {
        break missingId;
      }

      id = R.id.recycler_view_files;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.text_vault_no_files_description;
      MaterialTextView textVaultNoFilesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVaultNoFilesDescription == null) {
        break missingId;
      }

      id = R.id.text_vault_no_files_title;
      MaterialTextView textVaultNoFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVaultNoFilesTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only after all lookups succeed,
      // so a wrong root type surfaces as ClassCastException instead of the missing-view message.
      return new ActivityAlbumDetailBinding((ConstraintLayout) rootView,
          binding_adLayoutNativeSmall, addAudioActionText, addAudioFab, addFileActionText, addFileFab,
          addImageActionText, addImageFab, addVideoActionText, addVideoFab, fab, groupEmptyState,
          icVaultNoFiles, recyclerViewFiles, textVaultNoFilesDescription, textVaultNoFilesTitle,
          toolbar);
    }
    // The full package:type/entry name makes the message specific, as in "Missing required view
    // with ID: com.welravia.dialerhidephoto:id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
