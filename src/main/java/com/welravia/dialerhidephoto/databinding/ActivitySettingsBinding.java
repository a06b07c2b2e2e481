/*
 * Holds typed references to the views of the activity_settings layout so callers can reach them
 * without repeated findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up 37 views by id in a fixed order, wraps the nested native-ad
 * container with LayoutAdNativeSmallBinding.bind, and only then calls the private constructor. Any
 * id that cannot be found aborts binding with a NullPointerException naming the first missing id,
 * so a returned instance has every field filled. The root must be a RelativeLayout, because bind
 * casts it.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Instances are immutable: every field is final and is set once by the private constructor.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. It is kept private and exposed only through
   * getRoot, and it is typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding rather than a View: bind finds the ad container by id and wraps it
   * with LayoutAdNativeSmallBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  /**
   * There are twelve icon views, one per settings row below; the About, Premium and Uninstall
   * protection rows have an icon here but no matching text view among the fields.
   */
  @NonNull
  public final AppCompatImageView icSettingAbout;

  @NonNull
  public final AppCompatImageView icSettingBreakInAlert;

  @NonNull
  public final AppCompatImageView icSettingDarkMode;

  @NonNull
  public final AppCompatImageView icSettingFakePin;

  @NonNull
  public final AppCompatImageView icSettingHelp;

  @NonNull
  public final AppCompatImageView icSettingLockscreen;

  @NonNull
  public final AppCompatImageView icSettingPremium;

  @NonNull
  public final AppCompatImageView icSettingSecurityEmail;

  @NonNull
  public final AppCompatImageView icSettingTranslate;

  @NonNull
  public final AppCompatImageView icSettingUninstallProtection;

  @NonNull
  public final AppCompatImageView icSettingsRate;

  @NonNull
  public final AppCompatImageView icSettingsRecommend;

  @NonNull
  public final MaterialCardView removeAdsCard;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View removeAdsView;

  @NonNull
  public final RelativeLayout settingAbout;

  @NonNull
  public final RelativeLayout settingBreakInAlert;

  @NonNull
  public final RelativeLayout settingDarkMode;

  @NonNull
  public final RelativeLayout settingFakePin;

  @NonNull
  public final RelativeLayout settingHelp;

  @NonNull
  public final RelativeLayout settingLockscreen;

  /**
   * settingPremium is a LinearLayout, while every other setting row is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout settingPremium;

  @NonNull
  public final RelativeLayout settingSecurityEmail;

  @NonNull
  public final RelativeLayout settingTranslate;

  @NonNull
  public final RelativeLayout settingUninstallProtection;

  @NonNull
  public final RelativeLayout settingsRate;

  @NonNull
  public final RelativeLayout settingsRecommend;

  /**
   * There are nine text views, covering every row except About, Premium and Uninstall protection.
   */
  @NonNull
  public final MaterialTextView textSettingBreakInAlert;

  @NonNull
  public final MaterialTextView textSettingDarkMode;

  @NonNull
  public final MaterialTextView textSettingFakePin;

  @NonNull
  public final MaterialTextView textSettingHelp;

  @NonNull
  public final MaterialTextView textSettingLockscreen;

  @NonNull
  public final MaterialTextView textSettingSecurityEmail;

  @NonNull
  public final MaterialTextView textSettingTranslate;

  @NonNull
  public final MaterialTextView textSettingsRate;

  @NonNull
  public final MaterialTextView textSettingsRecommend;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind can build an instance, and it does so only after every argument has been
   * found; the constructor just stores each reference and does no checking of its own.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull AppCompatImageView icSettingAbout, @NonNull AppCompatImageView icSettingBreakInAlert,
      @NonNull AppCompatImageView icSettingDarkMode, @NonNull AppCompatImageView icSettingFakePin,
      @NonNull AppCompatImageView icSettingHelp, @NonNull AppCompatImageView icSettingLockscreen,
      @NonNull AppCompatImageView icSettingPremium,
      @NonNull AppCompatImageView icSettingSecurityEmail,
      @NonNull AppCompatImageView icSettingTranslate,
      @NonNull AppCompatImageView icSettingUninstallProtection,
      @NonNull AppCompatImageView icSettingsRate, @NonNull AppCompatImageView icSettingsRecommend,
      @NonNull MaterialCardView removeAdsCard, @NonNull View removeAdsView,
      @NonNull RelativeLayout settingAbout, @NonNull RelativeLayout settingBreakInAlert,
      @NonNull RelativeLayout settingDarkMode, @NonNull RelativeLayout settingFakePin,
      @NonNull RelativeLayout settingHelp, @NonNull RelativeLayout settingLockscreen,
      @NonNull LinearLayout settingPremium, @NonNull RelativeLayout settingSecurityEmail,
      @NonNull RelativeLayout settingTranslate,
      @NonNull RelativeLayout settingUninstallProtection, @NonNull RelativeLayout settingsRate,
      @NonNull RelativeLayout settingsRecommend,
      @NonNull MaterialTextView textSettingBreakInAlert,
      @NonNull MaterialTextView textSettingDarkMode, @NonNull MaterialTextView textSettingFakePin,
      @NonNull MaterialTextView textSettingHelp, @NonNull MaterialTextView textSettingLockscreen,
      @NonNull MaterialTextView textSettingSecurityEmail,
      @NonNull MaterialTextView textSettingTranslate, @NonNull MaterialTextView textSettingsRate,
      @NonNull MaterialTextView textSettingsRecommend, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.icSettingAbout = icSettingAbout;
    this.icSettingBreakInAlert = icSettingBreakInAlert;
    this.icSettingDarkMode = icSettingDarkMode;
    this.icSettingFakePin = icSettingFakePin;
    this.icSettingHelp = icSettingHelp;
    this.icSettingLockscreen = icSettingLockscreen;
    this.icSettingPremium = icSettingPremium;
    this.icSettingSecurityEmail = icSettingSecurityEmail;
    this.icSettingTranslate = icSettingTranslate;
    this.icSettingUninstallProtection = icSettingUninstallProtection;
    this.icSettingsRate = icSettingsRate;
    this.icSettingsRecommend = icSettingsRecommend;
    this.removeAdsCard = removeAdsCard;
    this.removeAdsView = removeAdsView;
    this.settingAbout = settingAbout;
    this.settingBreakInAlert = settingBreakInAlert;
    this.settingDarkMode = settingDarkMode;
    this.settingFakePin = settingFakePin;
    this.settingHelp = settingHelp;
    this.settingLockscreen = settingLockscreen;
    this.settingPremium = settingPremium;
    this.settingSecurityEmail = settingSecurityEmail;
    this.settingTranslate = settingTranslate;
    this.settingUninstallProtection = settingUninstallProtection;
    this.settingsRate = settingsRate;
    this.settingsRecommend = settingsRecommend;
    this.textSettingBreakInAlert = textSettingBreakInAlert;
    this.textSettingDarkMode = textSettingDarkMode;
    this.textSettingFakePin = textSettingFakePin;
    this.textSettingHelp = textSettingHelp;
    this.textSettingLockscreen = textSettingLockscreen;
    this.textSettingSecurityEmail = textSettingSecurityEmail;
    this.textSettingTranslate = textSettingTranslate;
    this.textSettingsRate = textSettingsRate;
    this.textSettingsRecommend = textSettingsRecommend;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that was passed to bind. It is typed as RelativeLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent-supplied layout params
   * and the result is attached nowhere; the caller must add getRoot() to a window or view group
   * itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterwards, so the
   * binding's root is the layout root rather than the parent; parent is still passed so the root
   * gets layout params from it. Passing true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required view is missing, the root is already inside
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. Ids are checked in declaration order, and
   * the first miss leaves the labeled block through break.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels in a separate namespace, so they do not clash. The code after the block is reachable
    // only through a break, because the block ends in a return.
    missingId: {
      id = R.id.ad_layout_native_small;
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // The container is wrapped as soon as it is found, so the nested binding is built only once
      // its container is known to exist.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.ic_setting_about;
      AppCompatImageView icSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (icSettingAbout == null) {
        break missingId;
      }

      id = R.id.ic_setting_break_in_alert;
      AppCompatImageView icSettingBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (icSettingBreakInAlert == null) {
        break missingId;
      }

      id = R.id.ic_setting_dark_mode;
      AppCompatImageView icSettingDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (icSettingDarkMode == null) {
        break missingId;
      }

      id = R.id.ic_setting_fake_pin;
      AppCompatImageView icSettingFakePin = ViewBindings.findChildViewById(rootView, id);
      if (icSettingFakePin == null) {
        break missingId;
      }

      id = R.id.ic_setting_help;
      AppCompatImageView icSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (icSettingHelp == null) {
        break missingId;
      }

      id = R.id.ic_setting_lockscreen;
      AppCompatImageView icSettingLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (icSettingLockscreen == null) {
        break missingId;
      }

      id = R.id.ic_setting_premium;
      AppCompatImageView icSettingPremium = ViewBindings.findChildViewById(rootView, id);
      if (icSettingPremium == null) {
        break missingId;
      }

      id = R.id.ic_setting_security_email;
      AppCompatImageView icSettingSecurityEmail = ViewBindings.findChildViewById(rootView, id);
      if (icSettingSecurityEmail == null) {
        break missingId;
      }

      id = R.id.ic_setting_translate;
      AppCompatImageView icSettingTranslate = ViewBindings.findChildViewById(rootView, id);
      if (icSettingTranslate == null) {
        break missingId;
      }

      id = R.id.ic_setting_uninstall_protection;
      AppCompatImageView icSettingUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (icSettingUninstallProtection == null) {
        break missingId;
      }

      id = R.id.ic_settings_rate;
      AppCompatImageView icSettingsRate = ViewBindings.findChildViewById(rootView, id);
      if (icSettingsRate == null) {
        break missingId;
      }

      id = R.id.ic_settings_recommend;
      AppCompatImageView icSettingsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (icSettingsRecommend == null) {
        break missingId;
      }

      // removeAdsCard and removeAdsView are required like the rows, so a layout without the
      // remove-ads area cannot be bound here.
      id = R.id.remove_ads_card;
      MaterialCardView removeAdsCard = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsCard == null) {
        break missingId;
      }

      id = R.id.remove_ads_view;
      View removeAdsView = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsView == null) {
        break missingId;
      }

      id = R.id.setting_about;
      RelativeLayout settingAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.setting_break_in_alert;
      RelativeLayout settingBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingBreakInAlert == null) {
        break missingId;
      }

      id = R.id.setting_dark_mode;
      RelativeLayout settingDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (settingDarkMode == null) {
        break missingId;
      }

      id = R.id.setting_fake_pin;
      RelativeLayout settingFakePin = ViewBindings.findChildViewById(rootView, id);
      if (settingFakePin == null) {
        break missingId;
      }

      id = R.id.setting_help;
      RelativeLayout settingHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingHelp == null) {
        break missingId;
      }

      id = R.id.setting_lockscreen;
      RelativeLayout settingLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (settingLockscreen == null) {
        break missingId;
      }

      id = R.id.setting_premium;
      // findChildViewById is generic, so the type is checked only at this assignment; if the
      // layout declared setting_premium as another view type, this line would throw
      // ClassCastException instead of the missing-view exception.
      LinearLayout settingPremium = ViewBindings.findChildViewById(rootView, id);
      if (settingPremium == null) {
        break missingId;
      }

      id = R.id.setting_security_email;
      RelativeLayout settingSecurityEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingSecurityEmail == null) {
        break missingId;
      }

      id = R.id.setting_translate;
      RelativeLayout settingTranslate = ViewBindings.findChildViewById(rootView, id);
      if (settingTranslate == null) {
        break missingId;
      }

      id = R.id.setting_uninstall_protection;
      RelativeLayout settingUninstallProtection = ViewBindings.findChildViewById(rootView, id);
      if (settingUninstallProtection == null) {
        break missingId;
      }

      id = R.id.settings_rate;
      RelativeLayout settingsRate = ViewBindings.findChildViewById(rootView, id);
      if (settingsRate == null) {
        break missingId;
      }

      id = R.id.settings_recommend;
      RelativeLayout settingsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecommend == null) {
        break missingId;
      }

      id = R.id.text_setting_break_in_alert;
      MaterialTextView textSettingBreakInAlert = ViewBindings.findChildViewById(rootView, id);
      if (textSettingBreakInAlert == null) {
        break missingId;
      }

      id = R.id.text_setting_dark_mode;
      MaterialTextView textSettingDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (textSettingDarkMode == null) {
        break missingId;
      }

      id = R.id.text_setting_fake_pin;
      MaterialTextView textSettingFakePin = ViewBindings.findChildViewById(rootView, id);
      if (textSettingFakePin == null) {
        break missingId;
      }

      id = R.id.text_setting_help;
      MaterialTextView textSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (textSettingHelp == null) {
        break missingId;
      }

      id = R.id.text_setting_lockscreen;
      MaterialTextView textSettingLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (textSettingLockscreen == null) {
        break missingId;
      }

      id = R.id.text_setting_security_email;
      MaterialTextView textSettingSecurityEmail = ViewBindings.findChildViewById(rootView, id);
      if (textSettingSecurityEmail == null) {
        break missingId;
      }

      id = R.id.text_setting_translate;
      MaterialTextView textSettingTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textSettingTranslate == null) {
        break missingId;
      }

      id = R.id.text_settings_rate;
      MaterialTextView textSettingsRate = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsRate == null) {
        break missingId;
      }

      id = R.id.text_settings_recommend;
      MaterialTextView textSettingsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsRecommend == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is reported only when every earlier id was found;
      // for example, if ic_setting_help and toolbar were both missing, the message would name
      // ic_setting_help.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The RelativeLayout cast comes after the child
      // lookups, so a wrong root type throws ClassCastException only once every child has been
      // found.
      return new ActivitySettingsBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall,
          icSettingAbout, icSettingBreakInAlert, icSettingDarkMode, icSettingFakePin, icSettingHelp,
          icSettingLockscreen, icSettingPremium, icSettingSecurityEmail, icSettingTranslate,
          icSettingUninstallProtection, icSettingsRate, icSettingsRecommend, removeAdsCard,
          removeAdsView, settingAbout, settingBreakInAlert, settingDarkMode, settingFakePin,
          settingHelp, settingLockscreen, settingPremium, settingSecurityEmail, settingTranslate,
          settingUninstallProtection, settingsRate, settingsRecommend, textSettingBreakInAlert,
          textSettingDarkMode, textSettingFakePin, textSettingHelp, textSettingLockscreen,
          textSettingSecurityEmail, textSettingTranslate, textSettingsRate, textSettingsRecommend,
          toolbar);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form, such as one ending in id/toolbar, and throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that wants to handle a binding failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
