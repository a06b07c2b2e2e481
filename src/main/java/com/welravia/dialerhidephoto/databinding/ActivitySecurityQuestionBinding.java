/*
 * Binds the security question screen layout to typed fields. inflate builds the view tree from its
 * layout resource and passes the root to bind. bind resolves nine child views: two
 * MaterialButtons, two TextInputEditTexts, two TextInputLayouts, a WheelView, a MaterialTextView
 * and the toolbar. Every one is required, so bind either returns all nine references together with
 * the root or throws for the first id it cannot find. Callers reach the form through the public
 * fields and use getRoot as their content view.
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
import com.welravia.dialerhidephoto.view.wheelview.WheelView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnChooseEmail;

  @NonNull
  public final MaterialButton buttonSecurityQuestion;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText edittextSecurityQuestion;

  @NonNull
  public final WheelView securityQuestionWheel;

  @NonNull
  public final MaterialTextView textHintFakePin;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputSecurityQuestion;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySecurityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnChooseEmail, @NonNull MaterialButton buttonSecurityQuestion,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText edittextSecurityQuestion,
      @NonNull WheelView securityQuestionWheel, @NonNull MaterialTextView textHintFakePin,
      @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputSecurityQuestion, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnChooseEmail = btnChooseEmail;
    this.buttonSecurityQuestion = buttonSecurityQuestion;
    this.editTextEmail = editTextEmail;
    this.edittextSecurityQuestion = edittextSecurityQuestion;
    this.securityQuestionWheel = securityQuestionWheel;
    this.textHintFakePin = textHintFakePin;
    this.textInputEmail = textInputEmail;
    this.textInputSecurityQuestion = textInputSecurityQuestion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form delegates with no parent, so the root's layout width and height from the layout
    // file are not applied until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout parameters apply.
    // The view is added only when attachToParent is set, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups follow the order of the fields and stop at the first failure. If edit_text_email
    // and toolbar are both absent, the error names edit_text_email, the third check, and the six
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_choose_email;
      MaterialButton btnChooseEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseEmail == null) {
        break missingId;
      }

      id = R.id.button_security_question;
      MaterialButton buttonSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edittext_security_question;
      TextInputEditText edittextSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (edittextSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.security_question_wheel;
      WheelView securityQuestionWheel = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionWheel == null) {
        break missingId;
      }

      id = R.id.text_hint_fake_pin;
      MaterialTextView textHintFakePin = ViewBindings.findChildViewById(rootView, id);
      if (textHintFakePin == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_security_question;
      TextInputLayout textInputSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textInputSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned non-null. The root is cast to
      // RelativeLayout without a check, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivitySecurityQuestionBinding((RelativeLayout) rootView, btnChooseEmail,
          buttonSecurityQuestion, editTextEmail, edittextSecurityQuestion, securityQuestionWheel,
          textHintFakePin, textInputEmail, textInputSecurityQuestion, toolbar);
    }
    // bind throws a NullPointerException instead of returning null, so callers never receive a
    // binding with empty fields. The message carries the resource name rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
