/*
 * Gives typed access to the three children of the store_pay_succeed layout under a RelativeLayout
 * root: a ConstraintLayout, an ImageView and a RoundTextView. Callers can use inflate to build and
 * bind in one step, or call bind on a tree they already have. Either way, an instance exists only
 * if every child was found.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class StorePaySucceedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout dialogActiveLayout;

  @NonNull
  public final ImageView paySucceed;

  @NonNull
  public final RoundTextView startLearningBtn;

  private StorePaySucceedBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogActiveLayout, @NonNull ImageView paySucceed,
      @NonNull RoundTextView startLearningBtn) {
    this.rootView = rootView;
    this.dialogActiveLayout = dialogActiveLayout;
    this.paySucceed = paySucceed;
    this.startLearningBtn = startLearningBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePaySucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePaySucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the view passed to bind is the
    // RelativeLayout root and never the parent; the root is added by hand only when asked.
    View root = inflater.inflate(R.layout.store_pay_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order dialog_active_layout, pay_succeed, start_learning_btn. If the first
   * two are both absent, only dialog_active_layout is reported, because the first break ends the
   * search.
   */
  @NonNull
  public static StorePaySucceedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_active_layout;
      ConstraintLayout dialogActiveLayout = rootView.findViewById(id);
      if (dialogActiveLayout == null) {
        break missingId;
      }

      id = R.id.pay_succeed;
      ImageView paySucceed = rootView.findViewById(id);
      if (paySucceed == null) {
        break missingId;
      }

      id = R.id.start_learning_btn;
      RoundTextView startLearningBtn = rootView.findViewById(id);
      if (startLearningBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups pass; a root of a different type
      // throws ClassCastException here.
      return new StorePaySucceedBinding((RelativeLayout) rootView, dialogActiveLayout, paySucceed,
          startLearningBtn);
    }
    // The id left over from the failed lookup is turned into its resource name for the message; an
    // id missing from these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
