/*
 * Gives typed access to the views of the activity_contact_vault layout: a RelativeLayout root, a
 * toolbar, a RecyclerView, a floating action button, an image view, a text view, a second
 * RelativeLayout and a nested small native-ad binding. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, then call bind. bind resolves each of the seven
 * required children by ID in a fixed order. The first missing child stops the lookup and raises an
 * exception naming its resource, so a constructed instance holds every looked-up view.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityContactVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView icVaultNoFiles;

  /**
   * A RelativeLayout distinct from the root; it is found by its own ID among rootView's
   * descendants, not taken from the root itself.
   */
  @NonNull
  public final RelativeLayout loutNoContacts;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textVaultNoFilesTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityContactVaultBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall, @NonNull FloatingActionButton fab,
      @NonNull AppCompatImageView icVaultNoFiles, @NonNull RelativeLayout loutNoContacts,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textVaultNoFilesTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.fab = fab;
    this.icVaultNoFiles = icVaultNoFiles;
    this.loutNoContacts = loutNoContacts;
    this.recyclerView = recyclerView;
    this.textVaultNoFilesTitle = textVaultNoFilesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root; attaching afterwards through
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactVaultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found; breaking out reports it.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the other six lookups,
      // so whatever LayoutAdNativeSmallBinding.bind does runs first.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ic_vault_no_files;
      AppCompatImageView icVaultNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (icVaultNoFiles == null) {
        break missingId;
      }

      id = R.id.lout_no_contacts;
      RelativeLayout loutNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (loutNoContacts == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast to RelativeLayout only after all seven lookups succeed, so a root of
      // another type fails here with ClassCastException rather than with the missing-view message.
      return new ActivityContactVaultBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          fab, icVaultNoFiles, loutNoContacts, recyclerView, textVaultNoFilesTitle, toolbar);
    }
    // getResourceName turns the stored ID into its full resource name, e.g. a missing toolbar
    // yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
