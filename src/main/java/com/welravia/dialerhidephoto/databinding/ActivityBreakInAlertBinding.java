/*
 * Wraps the inflated activity_break_in_alert layout and exposes its list, switch, empty-state
 * group, texts, icons and toolbar as final fields, together with a binding for an embedded small
 * native ad layout. The inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and hand the root to bind. bind looks up the ten required children in a fixed
 * order and turns the ad container into its own binding along the way. It then either builds the
 * instance through the private constructor or throws a NullPointerException naming the first
 * missing id.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityBreakInAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of LayoutAdNativeSmallBinding.bind on the ad container, not the container
   * View itself.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final AppCompatImageView icVaultNoFiles;

  @NonNull
  public final AppCompatImageView imagePremium;

  @NonNull
  public final RelativeLayout layoutBreakInAlert;

  @NonNull
  public final ListView listBreakInAlert;

  @NonNull
  public final RelativeLayout loutNoFiles;

  @NonNull
  public final MaterialSwitch switchBreakInAlert;

  @NonNull
  public final MaterialTextView textBreakInAlert;

  @NonNull
  public final MaterialTextView textVaultNoFilesTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBreakInAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull AppCompatImageView icVaultNoFiles, @NonNull AppCompatImageView imagePremium,
      @NonNull RelativeLayout layoutBreakInAlert, @NonNull ListView listBreakInAlert,
      @NonNull RelativeLayout loutNoFiles, @NonNull MaterialSwitch switchBreakInAlert,
      @NonNull MaterialTextView textBreakInAlert, @NonNull MaterialTextView textVaultNoFilesTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.icVaultNoFiles = icVaultNoFiles;
    this.imagePremium = imagePremium;
    this.layoutBreakInAlert = layoutBreakInAlert;
    this.listBreakInAlert = listBreakInAlert;
    this.loutNoFiles = loutNoFiles;
    this.switchBreakInAlert = switchBreakInAlert;
    this.textBreakInAlert = textBreakInAlert;
    this.textVaultNoFilesTitle = textVaultNoFilesTitle;
    this.toolbar = toolbar;
  }

  /**
   * The return type is narrowed to RelativeLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakInAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakInAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's root. With true the inflater would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_break_in_alert, parent, false);
    // A true attachToParent requires a non-null parent; a null one fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakInAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      // Found as a plain View because it is passed straight on to the nested binding's bind rather
      // than stored.
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing icon, list or toolbar id in this layout.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      // Each id is assigned before its lookup, so that after a break the id variable names exactly
      // the view that was not found.
      id = R.id.ic_vault_no_files;
      AppCompatImageView icVaultNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (icVaultNoFiles == null) {
        break missingId;
      }

      id = R.id.image_premium;
      AppCompatImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.layout_break_in_alert;
      RelativeLayout layoutBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreakInAlert == null) {
        break missingId;
      }

      id = R.id.list_break_in_alert;
      ListView listBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (listBreakInAlert == null) {
        break missingId;
      }

      id = R.id.lout_no_files;
      RelativeLayout loutNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (loutNoFiles == null) {
        break missingId;
      }

      id = R.id.switch_break_in_alert;
      MaterialSwitch switchBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchBreakInAlert == null) {
        break missingId;
      }

      id = R.id.text_break_in_alert;
      MaterialTextView textBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (textBreakInAlert == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here after all ten lookups succeeded.
      return new ActivityBreakInAlertBinding((RelativeLayout) rootView,
          binding_adLayoutNativeSmall, icVaultNoFiles, imagePremium, layoutBreakInAlert,
          listBreakInAlert, loutNoFiles, switchBreakInAlert, textBreakInAlert,
          textVaultNoFilesTitle, toolbar);
    }
    // Reached only through a break. For example, if the list is absent but the ad container and
    // icons are present, id holds R.id.list_break_in_alert and the message ends in
    // id/list_break_in_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
