/*
 * Binds the album-image change dialog layout, rooted at a ConstraintLayout, to its RecyclerView
 * and its title text. The inflate overloads inflate fragment_dialog_change_album_image and pass
 * the new root to bind. bind fetches both children by id and throws if either is missing.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDialogChangeAlbumImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAlbumImage;

  @NonNull
  public final MaterialTextView textTitleChangeAlbumEmail;

  private FragmentDialogChangeAlbumImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAlbumImage,
      @NonNull MaterialTextView textTitleChangeAlbumEmail) {
    this.rootView = rootView;
    this.recyclerViewAlbumImage = recyclerViewAlbumImage;
    this.textTitleChangeAlbumEmail = textTitleChangeAlbumEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChangeAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChangeAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // The manual addView then attaches only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_change_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChangeAlbumImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler view is checked first, so when both children are absent the exception names
    // recycler_view_album_image.
    missingId: {
      id = R.id.recycler_view_album_image;
      RecyclerView recyclerViewAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbumImage == null) {
        break missingId;
      }

      id = R.id.text_title_change_album_email;
      MaterialTextView textTitleChangeAlbumEmail = ViewBindings.findChildViewById(rootView, id);
      if (textTitleChangeAlbumEmail == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentDialogChangeAlbumImageBinding((ConstraintLayout) rootView,
          recyclerViewAlbumImage, textTitleChangeAlbumEmail);
    }
    // id still holds whichever lookup broke out, and that id's resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
