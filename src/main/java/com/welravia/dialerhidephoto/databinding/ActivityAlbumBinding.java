/*
 * Maps the album screen's layout onto typed fields: a toolbar, the album list, two cards with
 * their icons and texts, an empty-state group, and a nested small native-ad binding. Both inflate
 * overloads inflate the layout and then pass its root to bind. bind checks each id in turn and
 * either builds the instance or stops at the first missing view with an exception naming it. The
 * instance holds no state beyond the references it is given, and they stay bound to the one view
 * tree.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances can only be made through bind, since the constructor is private, so every instance has
 * passed the full set of lookups.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final MaterialCardView cardBreakInAlert;

  @NonNull
  public final MaterialCardView cardUninstallProtection;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so this one field can show or hide the empty-state views together.
   */
  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final AppCompatImageView icVaultNoAlbums;

  @NonNull
  public final AppCompatImageView imageBreakInAlertHome;

  @NonNull
  public final AppCompatImageView imageGoToUninstallProtection;

  @NonNull
  public final AppCompatImageView imageUninstallProtection;

  @NonNull
  public final RecyclerView recyclerViewAlbum;

  @NonNull
  public final MaterialTextView textBreakInAlertHome;

  @NonNull
  public final MaterialTextView textUninstallProtectionDescription;

  @NonNull
  public final MaterialTextView textVaultNoAlbumsDescription;

  @NonNull
  public final MaterialTextView textVaultNoAlbumsTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references as given; null checks are bind's job, which calls this only when every
   * lookup succeeded.
   */
  private ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull MaterialCardView cardBreakInAlert, @NonNull MaterialCardView cardUninstallProtection,
      @NonNull Group groupEmptyState, @NonNull AppCompatImageView icVaultNoAlbums,
      @NonNull AppCompatImageView imageBreakInAlertHome,
      @NonNull AppCompatImageView imageGoToUninstallProtection,
      @NonNull AppCompatImageView imageUninstallProtection,
      @NonNull RecyclerView recyclerViewAlbum, @NonNull MaterialTextView textBreakInAlertHome,
      @NonNull MaterialTextView textUninstallProtectionDescription,
      @NonNull MaterialTextView textVaultNoAlbumsDescription,
      @NonNull MaterialTextView textVaultNoAlbumsTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.cardBreakInAlert = cardBreakInAlert;
    this.cardUninstallProtection = cardUninstallProtection;
    this.groupEmptyState = groupEmptyState;
    this.icVaultNoAlbums = icVaultNoAlbums;
    this.imageBreakInAlertHome = imageBreakInAlertHome;
    this.imageGoToUninstallProtection = imageGoToUninstallProtection;
    this.imageUninstallProtection = imageUninstallProtection;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.textBreakInAlertHome = textBreakInAlertHome;
    this.textUninstallProtectionDescription = textUninstallProtectionDescription;
    this.textVaultNoAlbumsDescription = textVaultNoAlbumsDescription;
    this.textVaultNoAlbumsTitle = textVaultNoAlbumsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach true it would return the parent
    // instead of the layout root. The parent only lends LayoutParams here, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after the block knows which view was missing. The order of the checks decides which
    // view is named when several are absent.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding, so the lookups for the small ad
      // layout run inside that container alone.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.card_break_in_alert;
      MaterialCardView cardBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardBreakInAlert == null) {
        break missingId;
      }

      id = R.id.card_uninstall_protection;
      MaterialCardView cardUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (cardUninstallProtection == null) {
        break missingId;
      }

      id = R.id.group_empty_state;
      // A Group is itself a view in the hierarchy, so it is found by id like the others and must
      // be present for bind to succeed.
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.ic_vault_no_albums;
      AppCompatImageView icVaultNoAlbums = ViewBindings.findChildViewById(rootView, id);
      if (icVaultNoAlbums == null) {
        break missingId;
      }

      id = R.id.image_break_in_alert_home;
      AppCompatImageView imageBreakInAlertHome = ViewBindings.findChildViewById(rootView, id);
      if (imageBreakInAlertHome == null) {
        break missingId;
      }

      id = R.id.image_go_to_uninstall_protection;
      AppCompatImageView imageGoToUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (imageGoToUninstallProtection == null) {
        break missingId;
      }

      id = R.id.image_uninstall_protection;
      AppCompatImageView imageUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (imageUninstallProtection == null) {
        break missingId;
      }

      id = R.id.recycler_view_album;
      RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }

      id = R.id.text_break_in_alert_home;
      MaterialTextView textBreakInAlertHome = ViewBindings.findChildViewById(rootView, id);
      if (textBreakInAlertHome == null) {
        break missingId;
      }

      id = R.id.text_uninstall_protection_description;
      MaterialTextView textUninstallProtectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textUninstallProtectionDescription == null) {
        break missingId;
      }

      id = R.id.text_vault_no_albums_description;
      MaterialTextView textVaultNoAlbumsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVaultNoAlbumsDescription == null) {
        break missingId;
      }

      id = R.id.text_vault_no_albums_title;
      MaterialTextView textVaultNoAlbumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVaultNoAlbumsTitle == null) {
        break missingId;
      }

      // R.id.toolbar is one id value shared by every layout that uses that name; the lookup is
      // scoped to this rootView, so it finds this screen's toolbar only.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting here assumes the root is a ConstraintLayout; a view of another type passes all
      // lookups and then throws ClassCastException at this point.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, binding_adLayoutNativeSmall,
          cardBreakInAlert, cardUninstallProtection, groupEmptyState, icVaultNoAlbums,
          imageBreakInAlertHome, imageGoToUninstallProtection, imageUninstallProtection,
          recyclerViewAlbum, textBreakInAlertHome, textUninstallProtectionDescription,
          textVaultNoAlbumsDescription, textVaultNoAlbumsTitle, toolbar);
    }
    // The resource name carries package, type and entry, so an absent list reads "Missing required
    // view with ID: com.welravia.dialerhidephoto:id/recycler_view_album".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
