/*
 * Binds the contacts bottom sheet layout, R.layout.fragment_bottom_sheet_contacts, whose root
 * ConstraintLayout holds a close image, a contacts list and a text view. inflate creates the views
 * and calls bind. bind takes the bottom sheet from the root itself rather than by id lookup, then
 * looks up the three children and throws on the first one missing. bottomSheet and getRoot
 * therefore refer to the same view object.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBottomSheetContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under this name as a public field.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final RecyclerView recyclerviewContacts;

  @NonNull
  public final MaterialTextView textConferenceCall;

  /**
   * Reached only from bind, with rootView and bottomSheet as the same view.
   */
  private FragmentBottomSheetContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatImageView imageClose,
      @NonNull RecyclerView recyclerviewContacts, @NonNull MaterialTextView textConferenceCall) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imageClose = imageClose;
    this.recyclerviewContacts = recyclerviewContacts;
    this.textConferenceCall = textConferenceCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is the bottom sheet, so it is cast rather than looked up; this comes first, so a
      // root that is not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.recyclerview_contacts;
      RecyclerView recyclerviewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContacts == null) {
        break missingId;
      }

      id = R.id.text_conference_call;
      MaterialTextView textConferenceCall = ViewBindings.findChildViewById(rootView, id);
      if (textConferenceCall == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so it cannot fail at this point.
      return new FragmentBottomSheetContactsBinding((ConstraintLayout) rootView, bottomSheet,
          imageClose, recyclerviewContacts, textConferenceCall);
    }
    // id holds the id of the first failed lookup; the root cast above never sets id, since it does
    // no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
