/*
 * Binds the loader dialog layout, rooted at a MaterialCardView, to two Lottie animations (loading
 * and success), a progress bar with its text, a status text, a close button and an embedded
 * native-ad section. bind looks up each child by id in order. The ad section is not kept as a raw
 * view: it is passed to LayoutAdNativeBinding.bind, so callers reach its inner views through a
 * nested binding. Either every reference is filled or an exception names the first missing id.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDialogLoaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as another binding rather than a View. The view found under ad_layout_native is bound
   * separately, and the resulting binding object is stored here.
   */
  @NonNull
  public final LayoutAdNativeBinding adLayoutNative;

  @NonNull
  public final LottieAnimationView animationViewLoading;

  @NonNull
  public final LottieAnimationView animationViewSuccess;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textProgress;

  @NonNull
  public final MaterialTextView textStatus;

  private FragmentDialogLoaderBinding(@NonNull MaterialCardView rootView,
      @NonNull LayoutAdNativeBinding adLayoutNative,
      @NonNull LottieAnimationView animationViewLoading,
      @NonNull LottieAnimationView animationViewSuccess, @NonNull MaterialButton buttonClose,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textProgress,
      @NonNull MaterialTextView textStatus) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.animationViewLoading = animationViewLoading;
    this.animationViewSuccess = animationViewSuccess;
    this.buttonClose = buttonClose;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching happens by hand and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_layout_native;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind call below.
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested binding is built only from a view that was
      // found. A separate local name keeps both the raw view and its binding in scope.
      LayoutAdNativeBinding binding_adLayoutNative = LayoutAdNativeBinding.bind(adLayoutNative);

      id = R.id.animation_view_loading;
      LottieAnimationView animationViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationViewLoading == null) {
        break missingId;
      }

      id = R.id.animation_view_success;
      LottieAnimationView animationViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (animationViewSuccess == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar is also used in FragmentDocPickerBinding. The same id can appear in both
      // layouts because each lookup searches only under its own rootView.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_progress;
      AppCompatTextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_status;
      MaterialTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The nested binding, not the raw ad view, goes to the constructor. The cast requires the
      // layout root to be a MaterialCardView.
      return new FragmentDialogLoaderBinding((MaterialCardView) rootView, binding_adLayoutNative,
          animationViewLoading, animationViewSuccess, buttonClose, progressBar, textProgress,
          textStatus);
    }
    // id holds the lookup that broke out. Any id after it in the sequence was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
