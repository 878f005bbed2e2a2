/*
 * Inflates or binds item_coupon_sheet_layout and exposes its RelativeLayout root with a state
 * image and two text views for threshold and type. inflate creates the tree and passes it to bind.
 * bind checks the three IDs in order and throws a NullPointerException naming the first one not
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemCouponSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStates;

  @NonNull
  public final AppCompatTextView tvThreshold;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemCouponSheetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivStates, @NonNull AppCompatTextView tvThreshold,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivStates = ivStates;
    this.tvThreshold = tvThreshold;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root the parent's layout params but returns
    // the root itself. Attaching is done afterwards only when requested, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_coupon_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the throw with id still set to that view's ID. For example, if
    // tv_threshold is absent, iv_states is found, id becomes tv_threshold and tv_type is never
    // searched.
    missingId: {
      id = R.id.iv_states;
      AppCompatImageView ivStates = (AppCompatImageView) rootView.findViewById(id);
      if (ivStates == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      AppCompatTextView tvThreshold = (AppCompatTextView) rootView.findViewById(id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = (AppCompatTextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException. Reaching this
      // line means all three lookups returned non-null views.
      return new ItemCouponSheetLayoutBinding((RelativeLayout) rootView, ivStates, tvThreshold,
          tvType);
    }
    // getResourceName turns the int ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
