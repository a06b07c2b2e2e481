/*
 * Binds the activity_faq_answer layout: a toolbar, two text views and an included small native ad
 * block held as its own binding. inflate produces the root, and bind resolves the four required
 * children in order. It returns a binding only when all four are present and otherwise throws with
 * the missing id's resource name.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutAdNativeSmallBinding adLayoutNativeSmall;

  @NonNull
  public final MaterialTextView textFaq;

  @NonNull
  public final MaterialTextView textFaqAnswer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFaqAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdNativeSmallBinding adLayoutNativeSmall, @NonNull MaterialTextView textFaq,
      @NonNull MaterialTextView textFaqAnswer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adLayoutNativeSmall = adLayoutNativeSmall;
    this.textFaq = textFaq;
    this.textFaqAnswer = textFaqAnswer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to supply layout parameters. attachToRoot stays false, so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_faq_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_layout_native_small;
      // The ad block is found as a plain View and handed to LayoutAdNativeSmallBinding.bind only
      // after the null check, so that call never receives null.
      View adLayoutNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeSmall == null) {
        break missingId;
      }
      LayoutAdNativeSmallBinding binding_adLayoutNativeSmall = LayoutAdNativeSmallBinding.bind(adLayoutNativeSmall);

      id = R.id.text_faq;
      MaterialTextView textFaq = ViewBindings.findChildViewById(rootView, id);
      if (textFaq == null) {
        break missingId;
      }

      id = R.id.text_faq_answer;
      MaterialTextView textFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textFaqAnswer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when text_faq, text_faq_answer, toolbar and the ad block have all been found.
      // The root must be a RelativeLayout for the cast to succeed.
      return new ActivityFaqAnswerBinding((RelativeLayout) rootView, binding_adLayoutNativeSmall, textFaq, textFaqAnswer, toolbar);
    }
    // For example, a layout without text_faq_answer stops at that check, so id names
    // text_faq_answer and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
