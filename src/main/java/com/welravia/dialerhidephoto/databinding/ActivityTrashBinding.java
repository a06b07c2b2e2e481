/*
 * Binds the views of the activity_trash layout to typed fields, so callers need no id lookups of
 * their own. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves six children by id, wraps the included small native ad layout in its own binding, and
 * builds the instance. bind can also be called on a view that is already inflated. Every field is
 * final and set once, so an instance never changes after bind returns it.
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
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTrashBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a bare view, built by bind from the child with id
   * ad_layout_native_small.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final AppCompatImageView icVaultNoFiles;

  @NonNull
  public final RelativeLayout loutNoFiles;

  @NonNull
  public final MaterialTextView textVaultNoFilesTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and an instance exists only once every
   * required child was found.
   */
  private ActivityTrashBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall, @NonNull GridView gridview,
      @NonNull AppCompatImageView icVaultNoFiles, @NonNull RelativeLayout loutNoFiles,
      @NonNull MaterialTextView textVaultNoFilesTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.gridview = gridview;
    this.icVaultNoFiles = icVaultNoFiles;
    this.loutNoFiles = loutNoFiles;
    this.textVaultNoFilesTitle = textVaultNoFilesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither given layout params from a container nor
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here every time, so the inflater uses parent only to build layout params,
    // and attaching is done by hand below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id being sought; if both gridview and toolbar are absent, the lookups stop at
    // gridview, so that id is the one reported.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // Any exception raised by the nested bind escapes here, before the remaining lookups run.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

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

      id = R.id.lout_no_files;
      RelativeLayout loutNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (loutNoFiles == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type gives a
      // ClassCastException instead of the missing-view error.
      return new ActivityTrashBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          gridview, icVaultNoFiles, loutNoFiles, textVaultNoFilesTitle, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
