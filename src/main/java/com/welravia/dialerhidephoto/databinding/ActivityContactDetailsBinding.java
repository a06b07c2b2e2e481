/*
 * Wraps the inflated activity_contact_details layout, whose root is a CoordinatorLayout, in
 * twenty-four final fields. Twenty-three of them are views (the app bar, collapsing toolbar, image
 * views, texts, three RecyclerViews and a divider view) and one is the binding of an embedded
 * native ad layout. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind resolves every id in a fixed order and stops at the first
 * absent one to throw a NullPointerException carrying its resource name. Otherwise it hands all
 * results to the private constructor in one positional call.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityContactDetailsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind requires the layout's root
   * to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by LayoutAdNativeBinding.bind from the ad container view found in bind; the container
   * View itself is not kept.
   */
  @NonNull
  public final LayoutAdNativeBinding adLayoutNative;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView icContactDetailsCall;

  @NonNull
  public final AppCompatImageView icContactDetailsEmail;

  @NonNull
  public final AppCompatImageView icContactDetailsMessage;

  @NonNull
  public final AppCompatImageView icContactDetailsWhatsapp;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageContactDetailsContact;

  @NonNull
  public final ConstraintLayout loutContactInfoTop;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerviewEmail;

  @NonNull
  public final RecyclerView recyclerviewPhoneNumber;

  @NonNull
  public final RecyclerView recyclerviewSource;

  @NonNull
  public final MaterialTextView textContactDetailsContactName;

  @NonNull
  public final MaterialTextView textContactDetailsContactNumber;

  @NonNull
  public final MaterialTextView textContactDetailsShareNumber;

  @NonNull
  public final MaterialTextView textEditContact;

  @NonNull
  public final MaterialTextView textOptionAddFavourites;

  @NonNull
  public final MaterialTextView textOptionDeleteContact;

  @NonNull
  public final MaterialTextView textView27;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as a plain View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  /**
   * Parameters are positional and many share a type: six AppCompatImageViews, seven
   * MaterialTextViews and three RecyclerViews. Their order here must match bind's single call
   * exactly, because a swap of two same-typed arguments still compiles but wires the wrong view to
   * a field.
   */
  private ActivityContactDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAdNativeBinding adLayoutNative, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout backLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatImageView icContactDetailsCall,
      @NonNull AppCompatImageView icContactDetailsEmail,
      @NonNull AppCompatImageView icContactDetailsMessage,
      @NonNull AppCompatImageView icContactDetailsWhatsapp, @NonNull AppCompatImageView imageBack,
      @NonNull AppCompatImageView imageContactDetailsContact,
      @NonNull ConstraintLayout loutContactInfoTop, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerviewEmail, @NonNull RecyclerView recyclerviewPhoneNumber,
      @NonNull RecyclerView recyclerviewSource,
      @NonNull MaterialTextView textContactDetailsContactName,
      @NonNull MaterialTextView textContactDetailsContactNumber,
      @NonNull MaterialTextView textContactDetailsShareNumber,
      @NonNull MaterialTextView textEditContact,
      @NonNull MaterialTextView textOptionAddFavourites,
      @NonNull MaterialTextView textOptionDeleteContact, @NonNull MaterialTextView textView27,
      @NonNull MaterialToolbar toolbar, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.appBarLayout = appBarLayout;
    this.backLayout = backLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.icContactDetailsCall = icContactDetailsCall;
    this.icContactDetailsEmail = icContactDetailsEmail;
    this.icContactDetailsMessage = icContactDetailsMessage;
    this.icContactDetailsWhatsapp = icContactDetailsWhatsapp;
    this.imageBack = imageBack;
    this.imageContactDetailsContact = imageContactDetailsContact;
    this.loutContactInfoTop = loutContactInfoTop;
    this.nestedScroll = nestedScroll;
    this.recyclerviewEmail = recyclerviewEmail;
    this.recyclerviewPhoneNumber = recyclerviewPhoneNumber;
    this.recyclerviewSource = recyclerviewSource;
    this.textContactDetailsContactName = textContactDetailsContactName;
    this.textContactDetailsContactNumber = textContactDetailsContactNumber;
    this.textContactDetailsShareNumber = textContactDetailsShareNumber;
    this.textEditContact = textEditContact;
    this.textOptionAddFavourites = textOptionAddFavourites;
    this.textOptionDeleteContact = textOptionDeleteContact;
    this.textView27 = textView27;
    this.toolbar = toolbar;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * The return type is narrowed from View to CoordinatorLayout, so callers get the coordinator
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached and without layout params
   * from any container.
   */
  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. With true it would return the
    // parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    // Attaching needs a real container; a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's root itself, since that same view is cast and stored as rootView. Passing
   * a descendant or another layout's root either misses ids or fails the cast.
   */
  @NonNull
  public static ActivityContactDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored in id before its lookup so the code after the block can report it. The
      // ad container is taken as a plain View because it only feeds the nested bind below.
      id = R.id.ad_layout_native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The nested bind runs before the other twenty-three lookups, so anything it throws surfaces
      // ahead of a missing app bar, list or text id here.
      LayoutAdNativeBinding binding_adLayoutNative = LayoutAdNativeBinding.bind(adLayoutNative);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ic_contact_details_call;
      AppCompatImageView icContactDetailsCall = ViewBindings.findChildViewById(rootView, id);
      if (icContactDetailsCall == null) {
        break missingId;
      }

      id = R.id.ic_contact_details_email;
      AppCompatImageView icContactDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (icContactDetailsEmail == null) {
        break missingId;
      }

      id = R.id.ic_contact_details_message;
      AppCompatImageView icContactDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (icContactDetailsMessage == null) {
        break missingId;
      }

      id = R.id.ic_contact_details_whatsapp;
      AppCompatImageView icContactDetailsWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (icContactDetailsWhatsapp == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_contact_details_contact;
      AppCompatImageView imageContactDetailsContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContactDetailsContact == null) {
        break missingId;
      }

      id = R.id.lout_contact_info_top;
      ConstraintLayout loutContactInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (loutContactInfoTop == null) {
        break missingId;
      }

      // R ids are shared across layouts, and nested_scroll names a view in other layouts too. The
      // lookup under rootView finds only this layout's copy.
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerview_email;
      RecyclerView recyclerviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEmail == null) {
        break missingId;
      }

      id = R.id.recyclerview_phone_number;
      RecyclerView recyclerviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.recyclerview_source;
      RecyclerView recyclerviewSource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSource == null) {
        break missingId;
      }

      id = R.id.text_contact_details_contact_name;
      MaterialTextView textContactDetailsContactName = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetailsContactName == null) {
        break missingId;
      }

      id = R.id.text_contact_details_contact_number;
      MaterialTextView textContactDetailsContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetailsContactNumber == null) {
        break missingId;
      }

      id = R.id.text_contact_details_share_number;
      MaterialTextView textContactDetailsShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetailsShareNumber == null) {
        break missingId;
      }

      id = R.id.text_edit_contact;
      MaterialTextView textEditContact = ViewBindings.findChildViewById(rootView, id);
      if (textEditContact == null) {
        break missingId;
      }

      id = R.id.text_option_add_favourites;
      MaterialTextView textOptionAddFavourites = ViewBindings.findChildViewById(rootView, id);
      if (textOptionAddFavourites == null) {
        break missingId;
      }

      id = R.id.text_option_delete_contact;
      MaterialTextView textOptionDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (textOptionDeleteContact == null) {
        break missingId;
      }

      id = R.id.textView27;
      MaterialTextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // toolbar is another id that other layouts also use. Scoping the lookup to rootView keeps it
      // from matching a toolbar elsewhere in the window.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up as a plain View, matching the field type, so any widget class the layout uses
      // for this id is accepted.
      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and otherwise throws ClassCastException after
      // every lookup passed. The arguments follow the constructor's parameter order one for one.
      return new ActivityContactDetailsBinding((CoordinatorLayout) rootView, binding_adLayoutNative,
          appBarLayout, backLayout, collapsingToolbar, icContactDetailsCall, icContactDetailsEmail,
          icContactDetailsMessage, icContactDetailsWhatsapp, imageBack, imageContactDetailsContact,
          loutContactInfoTop, nestedScroll, recyclerviewEmail, recyclerviewPhoneNumber,
          recyclerviewSource, textContactDetailsContactName, textContactDetailsContactNumber,
          textContactDetailsShareNumber, textEditContact, textOptionAddFavourites,
          textOptionDeleteContact, textView27, toolbar, viewBottomLine);
    }
    // Reached only through a break. For example, if recyclerview_source is absent while all
    // earlier ids are found, id holds R.id.recyclerview_source and getResourceName yields a name
    // ending in id/recyclerview_source for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
