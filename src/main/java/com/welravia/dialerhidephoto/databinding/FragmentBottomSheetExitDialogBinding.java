/*
 * Binds the exit bottom sheet layout, R.layout.fragment_bottom_sheet_exit_dialog. Its
 * ConstraintLayout root holds an included native-ad layout and an exit button. inflate creates the
 * views and calls bind. bind finds the included view by id and wraps it in its own
 * LayoutAdNativeBinding, then takes the bottom sheet from the root itself and looks up the button.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBottomSheetExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; callers reach the included layout's children through it.
   */
  @NonNull
  public final LayoutAdNativeBinding adLayoutNative;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonExit;

  private FragmentBottomSheetExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNativeBinding adLayoutNative, @NonNull ConstraintLayout bottomSheet,
      @NonNull MaterialButton buttonExit) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.bottomSheet = bottomSheet;
    this.buttonExit = buttonExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is attached by addView, and
   * only when attachToParent is true.
   */
  @NonNull
  public static FragmentBottomSheetExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetExitDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ad_layout_native;
      // Found as a plain View, because the nested binding's bind takes the included view and does
      // its own lookups inside it.
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // Runs before the button lookup, so any failure inside the nested bind surfaces before a
      // missing button would be reported.
      LayoutAdNativeBinding binding_adLayoutNative = LayoutAdNativeBinding.bind(adLayoutNative);

      // Taken from the root rather than by id, so bottomSheet is the same object as rootView.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.button_exit;
      MaterialButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      return new FragmentBottomSheetExitDialogBinding((ConstraintLayout) rootView,
          binding_adLayoutNative, bottomSheet, buttonExit);
    }
    // Only a missing ad_layout_native or button_exit lands here; id holds whichever of the two
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
