/*
 * Binds the views of the keypad layout into one object of typed, non-null references. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an existing view tree to bind directly. bind looks up forty-two child views by id in a
 * fixed order. Only when every one is found does it hand them, with the root, to the private
 * constructor. The first absent id stops the search and is reported by its resource name in a
 * NullPointerException. Once built, the object only holds these references.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.view.auto_fit_edittext.AutoFitEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one final field per looked-up view plus the root, so none can be reassigned after
 * construction. Because the constructor is private, instances come only from bind, which has
 * already checked that each reference is non-null.
 */
public final class FragmentKeypadBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind fills it by casting the view it was given to
   * ConstraintLayout, so a tree whose root is any other type fails with a ClassCastException at
   * that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final AppCompatImageView btnCancel;

  /**
   * Typed as the app's AutoFitEditText rather than a platform EditText. The view with id
   * edit_text_phone_number must therefore be of that class or a subclass for bind's assignment to
   * succeed.
   */
  @NonNull
  public final AutoFitEditText editTextPhoneNumber;

  @NonNull
  public final AppCompatImageView icCalcHelp;

  /**
   * The sixteen layoutNumber fields hold image views matched, one each, to layout_number0 through
   * layout_number9, layout_number_hash and layout_number_star.
   */
  @NonNull
  public final AppCompatImageView layoutNumber0;

  @NonNull
  public final AppCompatImageView layoutNumber1;

  @NonNull
  public final AppCompatImageView layoutNumber2;

  @NonNull
  public final AppCompatImageView layoutNumber3;

  @NonNull
  public final AppCompatImageView layoutNumber4;

  @NonNull
  public final AppCompatImageView layoutNumber5;

  @NonNull
  public final AppCompatImageView layoutNumber6;

  @NonNull
  public final AppCompatImageView layoutNumber7;

  @NonNull
  public final AppCompatImageView layoutNumber8;

  @NonNull
  public final AppCompatImageView layoutNumber9;

  @NonNull
  public final AppCompatImageView layoutNumberHash;

  @NonNull
  public final AppCompatImageView layoutNumberStar;

  /**
   * This series runs text0 and then text2 through text9. There is no field or lookup for a text1
   * id, so such an id in the layout would simply not be bound here.
   */
  @NonNull
  public final MaterialTextView text0;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  @NonNull
  public final MaterialTextView text5;

  @NonNull
  public final MaterialTextView text6;

  @NonNull
  public final MaterialTextView text7;

  @NonNull
  public final MaterialTextView text8;

  @NonNull
  public final MaterialTextView text9;

  @NonNull
  public final MaterialTextView textAddNumber;

  @NonNull
  public final MaterialTextView textContactCounter;

  @NonNull
  public final MaterialTextView textDialContactName;

  @NonNull
  public final MaterialTextView textDialContactNumber;

  /**
   * A second, separate series of twelve text views keyed by the text_num ids, distinct from the
   * text0 series. Both series must be present in the layout for bind to succeed.
   */
  @NonNull
  public final MaterialTextView textNum0;

  @NonNull
  public final MaterialTextView textNum1;

  @NonNull
  public final MaterialTextView textNum2;

  @NonNull
  public final MaterialTextView textNum3;

  @NonNull
  public final MaterialTextView textNum4;

  @NonNull
  public final MaterialTextView textNum5;

  @NonNull
  public final MaterialTextView textNum6;

  @NonNull
  public final MaterialTextView textNum7;

  @NonNull
  public final MaterialTextView textNum8;

  @NonNull
  public final MaterialTextView textNum9;

  @NonNull
  public final MaterialTextView textNumHash;

  @NonNull
  public final MaterialTextView textNumStar;

  @NonNull
  public final MaterialTextView textPasscodeText;

  /**
   * Only stores its arguments and performs no null or type checks of its own; it relies on bind
   * having verified every lookup first.
   */
  private FragmentKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCall, @NonNull AppCompatImageView btnCancel,
      @NonNull AutoFitEditText editTextPhoneNumber, @NonNull AppCompatImageView icCalcHelp,
      @NonNull AppCompatImageView layoutNumber0, @NonNull AppCompatImageView layoutNumber1,
      @NonNull AppCompatImageView layoutNumber2, @NonNull AppCompatImageView layoutNumber3,
      @NonNull AppCompatImageView layoutNumber4, @NonNull AppCompatImageView layoutNumber5,
      @NonNull AppCompatImageView layoutNumber6, @NonNull AppCompatImageView layoutNumber7,
      @NonNull AppCompatImageView layoutNumber8, @NonNull AppCompatImageView layoutNumber9,
      @NonNull AppCompatImageView layoutNumberHash, @NonNull AppCompatImageView layoutNumberStar,
      @NonNull MaterialTextView text0, @NonNull MaterialTextView text2,
      @NonNull MaterialTextView text3, @NonNull MaterialTextView text4,
      @NonNull MaterialTextView text5, @NonNull MaterialTextView text6,
      @NonNull MaterialTextView text7, @NonNull MaterialTextView text8,
      @NonNull MaterialTextView text9, @NonNull MaterialTextView textAddNumber,
      @NonNull MaterialTextView textContactCounter,
      @NonNull MaterialTextView textDialContactName,
      @NonNull MaterialTextView textDialContactNumber, @NonNull MaterialTextView textNum0,
      @NonNull MaterialTextView textNum1, @NonNull MaterialTextView textNum2,
      @NonNull MaterialTextView textNum3, @NonNull MaterialTextView textNum4,
      @NonNull MaterialTextView textNum5, @NonNull MaterialTextView textNum6,
      @NonNull MaterialTextView textNum7, @NonNull MaterialTextView textNum8,
      @NonNull MaterialTextView textNum9, @NonNull MaterialTextView textNumHash,
      @NonNull MaterialTextView textNumStar, @NonNull MaterialTextView textPasscodeText) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.icCalcHelp = icCalcHelp;
    this.layoutNumber0 = layoutNumber0;
    this.layoutNumber1 = layoutNumber1;
    this.layoutNumber2 = layoutNumber2;
    this.layoutNumber3 = layoutNumber3;
    this.layoutNumber4 = layoutNumber4;
    this.layoutNumber5 = layoutNumber5;
    this.layoutNumber6 = layoutNumber6;
    this.layoutNumber7 = layoutNumber7;
    this.layoutNumber8 = layoutNumber8;
    this.layoutNumber9 = layoutNumber9;
    this.layoutNumberHash = layoutNumberHash;
    this.layoutNumberStar = layoutNumberStar;
    this.text0 = text0;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.textAddNumber = textAddNumber;
    this.textContactCounter = textContactCounter;
    this.textDialContactName = textDialContactName;
    this.textDialContactNumber = textDialContactNumber;
    this.textNum0 = textNum0;
    this.textNum1 = textNum1;
    this.textNum2 = textNum2;
    this.textNum3 = textNum3;
    this.textNum4 = textNum4;
    this.textNum5 = textNum5;
    this.textNum6 = textNum6;
    this.textNum7 = textNum7;
    this.textNum8 = textNum8;
    this.textNum9 = textNum9;
    this.textNumHash = textNumHash;
    this.textNumStar = textNumStar;
    this.textPasscodeText = textPasscodeText;
  }

  /**
   * Returns the same view object that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the inflater can build
    // layout parameters for the root. Attaching, when asked for, is done separately on the next
    // lines so that bind still receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_keypad, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. A missing view therefore fails only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it. Reaching the
    // return inside the block means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order, and the first missing id ends the search. When several
      // views are absent, only the earliest one in this sequence is named in the exception.
      id = R.id.btn_call;
      // findChildViewById searches below rootView for the id and yields null when nothing matches.
      // The result is assigned to the declared view type, so a view of an unrelated class under
      // this id fails with a ClassCastException instead of taking the null break.
      AppCompatImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      AutoFitEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ic_calc_help;
      AppCompatImageView icCalcHelp = ViewBindings.findChildViewById(rootView, id);
      if (icCalcHelp == null) {
        break missingId;
      }

      // The ten numbered image views come next, in order 0 to 9, followed by the hash and star
      // ones.
      id = R.id.layout_number0;
      AppCompatImageView layoutNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber0 == null) {
        break missingId;
      }

      id = R.id.layout_number1;
      AppCompatImageView layoutNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber1 == null) {
        break missingId;
      }

      id = R.id.layout_number2;
      AppCompatImageView layoutNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber2 == null) {
        break missingId;
      }

      id = R.id.layout_number3;
      AppCompatImageView layoutNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber3 == null) {
        break missingId;
      }

      id = R.id.layout_number4;
      AppCompatImageView layoutNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber4 == null) {
        break missingId;
      }

      id = R.id.layout_number5;
      AppCompatImageView layoutNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber5 == null) {
        break missingId;
      }

      id = R.id.layout_number6;
      AppCompatImageView layoutNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber6 == null) {
        break missingId;
      }

      id = R.id.layout_number7;
      AppCompatImageView layoutNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber7 == null) {
        break missingId;
      }

      id = R.id.layout_number8;
      AppCompatImageView layoutNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber8 == null) {
        break missingId;
      }

      id = R.id.layout_number9;
      AppCompatImageView layoutNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber9 == null) {
        break missingId;
      }

      id = R.id.layout_number_hash;
      AppCompatImageView layoutNumberHash = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberHash == null) {
        break missingId;
      }

      id = R.id.layout_number_star;
      AppCompatImageView layoutNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberStar == null) {
        break missingId;
      }

      // From here on every lookup expects a MaterialTextView. A view under one of these ids that
      // is not a MaterialTextView would fail the assignment rather than the null check.
      id = R.id.text0;
      MaterialTextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      MaterialTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      MaterialTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      MaterialTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      MaterialTextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // Unlike most ids here, these four are written in camel case, and the error message shows
      // them that way. For example, a missing one would be reported with a name ending in
      // id/textAddNumber.
      id = R.id.textAddNumber;
      MaterialTextView textAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAddNumber == null) {
        break missingId;
      }

      id = R.id.textContactCounter;
      MaterialTextView textContactCounter = ViewBindings.findChildViewById(rootView, id);
      if (textContactCounter == null) {
        break missingId;
      }

      id = R.id.textDialContactName;
      MaterialTextView textDialContactName = ViewBindings.findChildViewById(rootView, id);
      if (textDialContactName == null) {
        break missingId;
      }

      id = R.id.textDialContactNumber;
      MaterialTextView textDialContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDialContactNumber == null) {
        break missingId;
      }

      // The textNum lookups follow the same order as the layout_number image views: 0 to 9, then
      // hash, then star.
      id = R.id.text_num0;
      MaterialTextView textNum0 = ViewBindings.findChildViewById(rootView, id);
      if (textNum0 == null) {
        break missingId;
      }

      id = R.id.text_num1;
      MaterialTextView textNum1 = ViewBindings.findChildViewById(rootView, id);
      if (textNum1 == null) {
        break missingId;
      }

      id = R.id.text_num2;
      MaterialTextView textNum2 = ViewBindings.findChildViewById(rootView, id);
      if (textNum2 == null) {
        break missingId;
      }

      id = R.id.text_num3;
      MaterialTextView textNum3 = ViewBindings.findChildViewById(rootView, id);
      if (textNum3 == null) {
        break missingId;
      }

      id = R.id.text_num4;
      MaterialTextView textNum4 = ViewBindings.findChildViewById(rootView, id);
      if (textNum4 == null) {
        break missingId;
      }

      id = R.id.text_num5;
      MaterialTextView textNum5 = ViewBindings.findChildViewById(rootView, id);
      if (textNum5 == null) {
        break missingId;
      }

      id = R.id.text_num6;
      MaterialTextView textNum6 = ViewBindings.findChildViewById(rootView, id);
      if (textNum6 == null) {
        break missingId;
      }

      id = R.id.text_num7;
      MaterialTextView textNum7 = ViewBindings.findChildViewById(rootView, id);
      if (textNum7 == null) {
        break missingId;
      }

      id = R.id.text_num8;
      MaterialTextView textNum8 = ViewBindings.findChildViewById(rootView, id);
      if (textNum8 == null) {
        break missingId;
      }

      id = R.id.text_num9;
      MaterialTextView textNum9 = ViewBindings.findChildViewById(rootView, id);
      if (textNum9 == null) {
        break missingId;
      }

      id = R.id.text_num_hash;
      MaterialTextView textNumHash = ViewBindings.findChildViewById(rootView, id);
      if (textNumHash == null) {
        break missingId;
      }

      id = R.id.text_num_star;
      MaterialTextView textNumStar = ViewBindings.findChildViewById(rootView, id);
      if (textNumStar == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all forty-two child views are in hand and the
      // code goes on to construct the binding.
      id = R.id.text_passcode_text;
      MaterialTextView textPasscodeText = ViewBindings.findChildViewById(rootView, id);
      if (textPasscodeText == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A wrong root type is therefore
      // reported only when the layout otherwise matches.
      return new FragmentKeypadBinding((ConstraintLayout) rootView, btnCall, btnCancel,
          editTextPhoneNumber, icCalcHelp, layoutNumber0, layoutNumber1, layoutNumber2, layoutNumber3,
          layoutNumber4, layoutNumber5, layoutNumber6, layoutNumber7, layoutNumber8, layoutNumber9,
          layoutNumberHash, layoutNumberStar, text0, text2, text3, text4, text5, text6, text7,
          text8, text9, textAddNumber, textContactCounter, textDialContactName,
          textDialContactNumber, textNum0, textNum1, textNum2, textNum3, textNum4, textNum5,
          textNum6, textNum7, textNum8, textNum9, textNumHash, textNumStar, textPasscodeText);
    }
    // Reached only through a break, while id still holds the constant of the failed lookup.
    // getResourceName turns it into the full package:type/entry form. A missing cancel button, for
    // instance, reads "Missing required view with ID: " followed by a name ending in
    // id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull contract. Callers see the
    // failure at bind time instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
