/*
 * Binds the views of the activity_vault layout to typed fields: a toolbar, a floating action
 * button, a grid, an empty-state container with an icon and title, and the included small native
 * ad layout. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves seven children by id, wraps the ad child in its own binding, and builds the instance.
 * Every field is final and set once in the private constructor.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityVaultBinding implements ViewBinding {
  /**
   * Outermost view, exposed through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, built by bind from the child with id ad_layout_native_small, through which
   * the ad layout's own views are reached.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final AppCompatImageView icVaultNoFiles;

  /**
   * Looked up by the id layout_no_files, whereas the trash layout's empty-state container uses the
   * id lout_no_files.
   */
  @NonNull
  public final RelativeLayout layoutNoFiles;

  @NonNull
  public final MaterialTextView textVaultNoFilesTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityVaultBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall, @NonNull FloatingActionButton fab,
      @NonNull GridView gridview, @NonNull AppCompatImageView icVaultNoFiles,
      @NonNull RelativeLayout layoutNoFiles, @NonNull MaterialTextView textVaultNoFilesTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.fab = fab;
    this.gridview = gridview;
    this.icVaultNoFiles = icVaultNoFiles;
    this.layoutNoFiles = layoutNoFiles;
    this.textVaultNoFilesTitle = textVaultNoFilesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params; the optional
    // attach happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVaultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // On each failed lookup the break leaves the block with id still set to the id sought; if fab
    // and toolbar are both absent, fab is reported, because it is checked first.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // Any exception raised by the nested bind escapes here, before the fab and later lookups
      // run.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.ic_vault_no_files;
      AppCompatImageView icVaultNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (icVaultNoFiles == null) {
        break missingId;
      }

      id = R.id.layout_no_files;
      RelativeLayout layoutNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFiles == null) {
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

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityVaultBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall, fab,
          gridview, icVaultNoFiles, layoutNoFiles, textVaultNoFilesTitle, toolbar);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
