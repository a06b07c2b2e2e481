/*
 * Binds the dialog_add_edit_album_name layout: a ConstraintLayout root with cancel and create
 * buttons, a TextInputLayout and a TextInputEditText. Callers either inflate a fresh tree,
 * optionally adding it to a parent, or pass an existing root to bind. Both paths end with four id
 * lookups that must all succeed.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddEditAlbumNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonCreate;

  /**
   * editTextAlbumName and textInputAlbumName are each looked up from the root by their own id, not
   * reached through one another.
   */
  @NonNull
  public final TextInputEditText editTextAlbumName;

  @NonNull
  public final TextInputLayout textInputAlbumName;

  private DialogAddEditAlbumNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonCreate,
      @NonNull TextInputEditText editTextAlbumName, @NonNull TextInputLayout textInputAlbumName) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCreate = buttonCreate;
    this.editTextAlbumName = editTextAlbumName;
    this.textInputAlbumName = textInputAlbumName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEditAlbumNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditAlbumNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_edit_album_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEditAlbumNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order cancel, create, edit text, input layout, and the first null
      // breaks out with id still set to that view. A layout lacking only button_create reports
      // button_create and never checks the text fields.
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_create;
      MaterialButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.edit_text_album_name;
      TextInputEditText editTextAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAlbumName == null) {
        break missingId;
      }

      id = R.id.text_input_album_name;
      TextInputLayout textInputAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textInputAlbumName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Cancel and create share the MaterialButton type,
      // so only the argument order keeps them from being swapped.
      return new DialogAddEditAlbumNameBinding((ConstraintLayout) rootView, buttonCancel,
          buttonCreate, editTextAlbumName, textInputAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
