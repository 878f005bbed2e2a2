/*
 * Binds page_learn_think_activity, a ConstraintLayout root with a back button and a FrameLayout.
 * inflate builds the tree and calls bind, which looks both views up by ID and throws if either is
 * absent. The FrameLayout field is the slot callers can fill with other content.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class PageLearnThinkActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout fragLay;

  private PageLearnThinkActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull FrameLayout fragLay) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fragLay = fragLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLearnThinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLearnThinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.page_learn_think_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLearnThinkActivityBinding bind(@NonNull View rootView) {
    int id;
    // back_btn is checked first, so if both views are missing the exception names back_btn;
    // frag_lay is checked only when the button was found.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.frag_lay;
      FrameLayout fragLay = rootView.findViewById(id);
      if (fragLay == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new PageLearnThinkActivityBinding((ConstraintLayout) rootView, backBtn, fragLay);
    }
    // id still holds whichever lookup failed, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
