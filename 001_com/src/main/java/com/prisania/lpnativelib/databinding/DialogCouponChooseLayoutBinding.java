/*
 * Binds the dialog_coupon_choose_layout resource to four fields: a close image, a RecyclerView
 * called rvCoupon, a RoundTextView submit view and a title. inflate creates the tree, optionally
 * adds it to a parent, and calls bind. bind checks each ID in order and constructs the binding
 * only when all four views exist; otherwise it throws naming the first missing one.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogCouponChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RoundTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the four views plus the root. Only bind invokes it, after null checks.
   */
  private DialogCouponChooseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvCoupon,
      @NonNull RoundTextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCoupon = rvCoupon;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Hands back the RelativeLayout root, which is the view to show as the dialog's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A non-null parent only shapes the root's layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_coupon_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponChooseLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID, so the error path can name the missing view.
    int id;
    // A null from any lookup breaks out here, so the constructor runs only when every view was
    // found.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = rootView.findViewById(id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. Another root type throws ClassCastException.
      return new DialogCouponChooseLayoutBinding((RelativeLayout) rootView, ivClose, rvCoupon,
          tvSubmit, tvTitle);
    }
    // Converts the missing ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
