/*
 * Binds the label screen's layout, gathering seven children found by id plus the root itself, one
 * of them wrapped in a nested binding. Both inflate overloads funnel into bind, which looks up
 * children in a fixed order and stops at the first absent one, naming it in a
 * NullPointerException. The view found under ad_layout_native_small is passed to
 * LayoutAdNativeSmallBinding.bind before the remaining lookups. The root is stored twice, as
 * rootView and as fragmentLabelLayout.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object rather than a view. It is built by passing the view found under
   * ad_layout_native_small to that type's bind.
   */
  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fragmentLabelLayout;

  /**
   * A ConstraintLayout Group, a helper that drives the visibility of the views it references. It
   * is looked up and null-checked like the other children.
   */
  @NonNull
  public final Group placeholderGroup;

  @NonNull
  public final AppCompatImageView placeholderImv;

  @NonNull
  public final MaterialTextView placeholderTxv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall,
      @NonNull ConstraintLayout contentLayout, @NonNull FloatingActionButton fab,
      @NonNull ConstraintLayout fragmentLabelLayout, @NonNull Group placeholderGroup,
      @NonNull AppCompatImageView placeholderImv, @NonNull MaterialTextView placeholderTxv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.contentLayout = contentLayout;
    this.fab = fab;
    this.fragmentLabelLayout = fragmentLabelLayout;
    this.placeholderGroup = placeholderGroup;
    this.placeholderImv = placeholderImv;
    this.placeholderTxv = placeholderTxv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      // Found as a plain View, because it is only passed on to LayoutAdNativeSmallBinding.bind. A
      // null result breaks out before that call is made.
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception it throws surfaces ahead of a missing
      // content_layout or toolbar.
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast here rather than at the end. A root that is not a ConstraintLayout fails
      // with a ClassCastException after the first three lookups but before the placeholder ones.
      ConstraintLayout fragmentLabelLayout = (ConstraintLayout) rootView;

      id = R.id.placeholder_group;
      Group placeholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGroup == null) {
        break missingId;
      }

      id = R.id.placeholder_imv;
      AppCompatImageView placeholderImv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImv == null) {
        break missingId;
      }

      id = R.id.placeholder_txv;
      MaterialTextView placeholderTxv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTxv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fragmentLabelLayout, so both fields
      // reference one view.
      return new FragmentLabelBinding((ConstraintLayout) rootView, binding_adLayoutNativeSmall,
          contentLayout, fab, fragmentLabelLayout, placeholderGroup, placeholderImv, placeholderTxv,
          recyclerView, toolbar);
    }
    // id still holds the constant of the failed lookup; for example, a missing toolbar yields a
    // message whose name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
