/*
 * Binds the document picker layout, rooted at a RelativeLayout, to a progress bar, a TabLayout and
 * a ViewPager. Inflation goes through fragment_doc_picker and then bind. bind resolves the three
 * children by id in that order and throws naming the first one that is absent.
 */
package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDocPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This holder only finds the tabs and the pager; nothing here connects the two.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDocPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. addView below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_doc_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If progress_bar resolves but tabs does not, id is left at R.id.tabs and viewPager is never
    // searched.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentDocPickerBinding((RelativeLayout) rootView, progressBar, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
