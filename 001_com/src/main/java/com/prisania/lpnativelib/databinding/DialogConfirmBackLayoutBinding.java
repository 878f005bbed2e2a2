/*
 * Binds the dialog_confirm_back_layout resource to five fields: an icon, a view called mark, two
 * RoundTextView buttons and a tip text. inflate produces the tree and passes its root to bind.
 * bind finds each child by ID, in order, and constructs the binding only if none is missing;
 * otherwise it throws with the missing resource name.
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

public final class DialogConfirmBackLayoutBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogConfirmBackLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Exposes the stored root as a ConstraintLayout for callers that set it as a dialog's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout's own top view. The parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBackLayoutBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error path can report it.
    int id;
    // bind accepts any root that contains these five IDs with compatible types. It does not check
    // which layout file produced the tree.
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

      // The cast expects a ConstraintLayout at the root. Another type throws ClassCastException
      // here.
      return new DialogConfirmBackLayoutBinding((ConstraintLayout) rootView, ivIcon, mark,
          tvNegative, tvPositive, tvTip);
    }
    // Reached only via break. It converts the first unresolved ID into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
