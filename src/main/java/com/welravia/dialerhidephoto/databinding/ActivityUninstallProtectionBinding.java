/*
 * Binds the views of the activity_uninstall_protection layout to typed fields: a toolbar, the
 * included small native ad layout, a container holding a switch and its label, and three tip
 * titles, each paired with a description. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up eleven children by id in a fixed order, wraps the ad child in
 * its own binding, and passes everything to the private constructor. Every field is final and set
 * once. The class holds view references only; it sets no text, listener or checked state.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityUninstallProtectionBinding implements ViewBinding {
  /**
   * Outermost view, reachable only through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view, so the ad layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final RelativeLayout layoutUninstallProtection;

  /**
   * Only the reference is kept here; the switch's checked state and any listener are left to the
   * code that uses this binding.
   */
  @NonNull
  public final MaterialSwitch switchUninstallProtection;

  /**
   * The three tips each have a title view and a separate description view, bound as six
   * independent fields rather than as a list.
   */
  @NonNull
  public final MaterialTextView textTip1;

  @NonNull
  public final MaterialTextView textTip1Description;

  @NonNull
  public final MaterialTextView textTip2;

  @NonNull
  public final MaterialTextView textTip2Description;

  @NonNull
  public final MaterialTextView textTip3;

  @NonNull
  public final MaterialTextView textTip3Description;

  @NonNull
  public final MaterialTextView textUninstallProtection;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ActivityUninstallProtectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull RelativeLayout layoutUninstallProtection,
      @NonNull MaterialSwitch switchUninstallProtection, @NonNull MaterialTextView textTip1,
      @NonNull MaterialTextView textTip1Description, @NonNull MaterialTextView textTip2,
      @NonNull MaterialTextView textTip2Description, @NonNull MaterialTextView textTip3,
      @NonNull MaterialTextView textTip3Description,
      @NonNull MaterialTextView textUninstallProtection, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.layoutUninstallProtection = layoutUninstallProtection;
    this.switchUninstallProtection = switchUninstallProtection;
    this.textTip1 = textTip1;
    this.textTip1Description = textTip1Description;
    this.textTip2 = textTip2;
    this.textTip2Description = textTip2Description;
    this.textTip3 = textTip3;
    this.textTip3Description = textTip3Description;
    this.textUninstallProtection = textUninstallProtection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and the attach
    // happens by hand below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_uninstall_protection, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallProtectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the one that
    // failed; if text_tip_2 and toolbar are both absent, text_tip_2 is reported, because it is
    // looked up first.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // Any exception raised by the nested bind leaves the method here, before the remaining ten
      // lookups run.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.layout_uninstall_protection;
      RelativeLayout layoutUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (layoutUninstallProtection == null) {
        break missingId;
      }

      id = R.id.switch_uninstall_protection;
      MaterialSwitch switchUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (switchUninstallProtection == null) {
        break missingId;
      }

      // The tip lookups go title, then description, for tips 1 to 3; this order decides which id
      // is reported when several are missing.
      id = R.id.text_tip_1;
      MaterialTextView textTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textTip1 == null) {
        break missingId;
      }

      id = R.id.text_tip_1_description;
      MaterialTextView textTip1Description = ViewBindings.findChildViewById(rootView, id);
      if (textTip1Description == null) {
        break missingId;
      }

      id = R.id.text_tip_2;
      MaterialTextView textTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textTip2 == null) {
        break missingId;
      }

      id = R.id.text_tip_2_description;
      MaterialTextView textTip2Description = ViewBindings.findChildViewById(rootView, id);
      if (textTip2Description == null) {
        break missingId;
      }

      id = R.id.text_tip_3;
      MaterialTextView textTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textTip3 == null) {
        break missingId;
      }

      id = R.id.text_tip_3_description;
      MaterialTextView textTip3Description = ViewBindings.findChildViewById(rootView, id);
      if (textTip3Description == null) {
        break missingId;
      }

      id = R.id.text_uninstall_protection;
      MaterialTextView textUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (textUninstallProtection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type fails with a
      // ClassCastException, not the missing-view error.
      return new ActivityUninstallProtectionBinding((RelativeLayout) rootView,
          binding_adLayoutNativeSmall, layoutUninstallProtection, switchUninstallProtection,
          textTip1, textTip1Description, textTip2, textTip2Description, textTip3,
          textTip3Description, textUninstallProtection, toolbar);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the message
    // names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
