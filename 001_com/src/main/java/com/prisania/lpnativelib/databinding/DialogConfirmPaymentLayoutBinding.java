/*
 * Binds the dialog_confirm_payment_layout resource to typed fields for an icon, a view called
 * mark, two RoundTextView buttons and a tip text. Either inflate overload builds the tree from
 * that layout and passes it to bind. bind looks up every child by ID and throws, naming the
 * missing ID, if one is absent. Its lookups use the same IDs and types as
 * DialogConfirmBackLayoutBinding; only the inflated layout differs.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogConfirmPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View mark;

  @NonNull
  public final RoundTextView tvNegative;

  @NonNull
  public final RoundTextView tvPositive;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, and it does so after all five lookups succeed, so no argument reaching
   * it is null.
   */
  private DialogConfirmPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View mark, @NonNull RoundTextView tvNegative,
      @NonNull RoundTextView tvPositive, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mark = mark;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root captured at bind time, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no parent to build layout
    // params from until the view is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; a manual addView follows when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_confirm_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPaymentLayoutBinding bind(@NonNull View rootView) {
    // Set just before each findViewById, so after an early exit it still names the view that could
    // not be found.
    int id;
    // Leaving this block early means a lookup returned null. Execution then skips construction and
    // reaches the throw.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      RoundTextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      RoundTextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout. Another root type fails this cast.
      return new DialogConfirmPaymentLayoutBinding((ConstraintLayout) rootView, ivIcon, mark,
          tvNegative, tvPositive, tvTip);
    }
    // Only the first absent view is named. Other missing views after it in the sequence go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
