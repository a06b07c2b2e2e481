/*
 * Gives typed access to the views of the activity_forget_passcode layout: the root LinearLayout
 * and six views under it, namely two buttons, the security-answer input and its wrapper, the
 * question label and a toolbar. Both inflate overloads end in bind. bind looks up each view by its
 * R.id and builds the object only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException naming the first missing id.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityForgetPasscodeBinding implements ViewBinding {
    /**
     * The layout root exactly as passed to bind. getRoot returns it so that callers can place the
     * whole tree in a window or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnForgot;

    @NonNull
    public final MaterialButton buttonSecurityAnswer;

    @NonNull
    public final TextInputEditText edittextSecurityAnswer;

    @NonNull
    public final TextInputLayout textInputSecurityAnswer;

    @NonNull
    public final MaterialTextView textSecurityQuestion;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityForgetPasscodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnForgot,
            @NonNull MaterialButton buttonSecurityAnswer, @NonNull TextInputEditText edittextSecurityAnswer,
            @NonNull TextInputLayout textInputSecurityAnswer, @NonNull MaterialTextView textSecurityQuestion,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnForgot = btnForgot;
        this.buttonSecurityAnswer = buttonSecurityAnswer;
        this.edittextSecurityAnswer = edittextSecurityAnswer;
        this.textInputSecurityAnswer = textInputSecurityAnswer;
        this.textSecurityQuestion = textSecurityQuestion;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated tree is returned without being added
     * anywhere.
     */
    @NonNull
    public static ActivityForgetPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasscodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout parameters, and inflate returns
        // the layout's own root rather than the parent. bind depends on getting that root.
        View root = inflater.inflate(R.layout.activity_forget_passcode, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasscodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_forgot;
            MaterialButton btnForgot = ViewBindings.findChildViewById(rootView, id);
            if (btnForgot == null) {
                break missingId;
            }

            id = R.id.button_security_answer;
            MaterialButton buttonSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecurityAnswer == null) {
                break missingId;
            }

            id = R.id.edittext_security_answer;
            TextInputEditText edittextSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
            if (edittextSecurityAnswer == null) {
                break missingId;
            }

            id = R.id.text_input_security_answer;
            TextInputLayout textInputSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
            if (textInputSecurityAnswer == null) {
                break missingId;
            }

            id = R.id.text_security_question;
            MaterialTextView textSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textSecurityQuestion == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other type throws
            // ClassCastException here, after all six lookups have passed.
            return new ActivityForgetPasscodeBinding((LinearLayout) rootView, btnForgot,
                    buttonSecurityAnswer, edittextSecurityAnswer, textInputSecurityAnswer,
                    textSecurityQuestion, toolbar);
        }
        // Reached only through a break, so id holds the first id that failed. getResourceName
        // gives the full name: a missing toolbar yields "Missing required view with ID:
        // com.welravia.dialerhidephoto:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
