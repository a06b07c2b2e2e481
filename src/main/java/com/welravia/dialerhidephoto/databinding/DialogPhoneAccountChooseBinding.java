/*
 * Binds the phone-account chooser layout, R.layout.dialog_phone_account_choose: a card root
 * holding a list and a text view. inflate creates the views and calls bind. bind looks up both
 * children by id and returns a binding holding all three views, or throws when a child is missing.
 * Both public fields are final and set only by the private constructor.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPhoneAccountChooseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerviewPhoneAccounts;

  @NonNull
  public final MaterialTextView textPhoneAccountChoose;

  /**
   * Only bind calls this, and only after both lookups have returned non-null views.
   */
  private DialogPhoneAccountChooseBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerviewPhoneAccounts,
      @NonNull MaterialTextView textPhoneAccountChoose) {
    this.rootView = rootView;
    this.recyclerviewPhoneAccounts = recyclerviewPhoneAccounts;
    this.textPhoneAccountChoose = textPhoneAccountChoose;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as letting the
    // inflater attach, but keeps the inflated root as the returned value.
    View root = inflater.inflate(R.layout.dialog_phone_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneAccountChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recyclerview_phone_accounts;
      RecyclerView recyclerviewPhoneAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPhoneAccounts == null) {
        break missingId;
      }

      id = R.id.text_phone_account_choose;
      MaterialTextView textPhoneAccountChoose = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneAccountChoose == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogPhoneAccountChooseBinding((MaterialCardView) rootView,
          recyclerviewPhoneAccounts, textPhoneAccountChoose);
    }
    // If the list is missing, the text view is never looked up, and the message names the list's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
