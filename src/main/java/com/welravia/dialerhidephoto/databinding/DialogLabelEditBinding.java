/*
 * Binds the label-editing layout, R.layout.dialog_label_edit, whose root is a ScrollView holding a
 * checkbox, a text input and that input's layout. inflate builds the view tree and passes it to
 * bind. bind finds the three children by id and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogLabelEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCheckBox labelHiddenChk;

  @NonNull
  public final TextInputEditText labelInput;

  @NonNull
  public final TextInputLayout labelInputLayout;

  /**
   * Reached only from bind, after all three children were found, so none of these arguments is
   * null.
   */
  private DialogLabelEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox labelHiddenChk, @NonNull TextInputEditText labelInput,
      @NonNull TextInputLayout labelInputLayout) {
    this.rootView = rootView;
    this.labelHiddenChk = labelHiddenChk;
    this.labelInput = labelInput;
    this.labelInputLayout = labelInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attaching happens in the next step,
    // and only when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabelEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.label_hidden_chk;
      MaterialCheckBox labelHiddenChk = ViewBindings.findChildViewById(rootView, id);
      if (labelHiddenChk == null) {
        break missingId;
      }

      id = R.id.label_input;
      TextInputEditText labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = R.id.label_input_layout;
      TextInputLayout labelInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelInputLayout == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the layout's root is some other view
      // type.
      return new DialogLabelEditBinding((ScrollView) rootView, labelHiddenChk, labelInput,
          labelInputLayout);
    }
    // id still holds the value set just before the failed lookup; for example, if only the input
    // layout is missing, the checkbox and input lookups pass and the message names
    // label_input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
