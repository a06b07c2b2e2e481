/*
 * Binds the dialog_add_email layout, whose ConstraintLayout root holds a save button, an email
 * text field with a TextInputLayout, a RadioGroup and a NestedScrollView. Inflation and binding
 * are split so an already inflated root can be wrapped with bind alone. Either way, all five views
 * are resolved before the object exists, so no field is ever null.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputEditText editTextEmail;

  /**
   * radioGroupEmail exposes the group itself; individual radio buttons get no fields of their own.
   */
  @NonNull
  public final RadioGroup radioGroupEmail;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputEmail;

  private DialogAddEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull TextInputEditText editTextEmail,
      @NonNull RadioGroup radioGroupEmail, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout textInputEmail) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextEmail = editTextEmail;
    this.radioGroupEmail = radioGroupEmail;
    this.scrollView = scrollView;
    this.textInputEmail = textInputEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for layout params only. Attachment depends solely on
    // attachToParent, and true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Five lookups run in the order save, edit text, radio group, scroll view, input layout. A
      // missing radio group, for instance, stops the block with id equal to radio_group_email, so
      // scroll_view and text_input_email are not checked.
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.radio_group_email;
      RadioGroup radioGroupEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEmail == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException,
      // even when all five children were found.
      return new DialogAddEmailBinding((ConstraintLayout) rootView, buttonSave, editTextEmail,
          radioGroupEmail, scrollView, textInputEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
