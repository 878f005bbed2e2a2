/*
 * Binds the user_center_vip_state layout, exposing two plain views, two VipStateContentView
 * instances, and the root itself as bottomLay. bind looks up the four children in a fixed order
 * and constructs the binding only when all are found; otherwise it throws with the first missing
 * ID's resource name. The pay and unpay views are resolved separately, so both must exist in the
 * layout at once.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.usercenter.view.VipStateContentView;

public final class UserCenterVipStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, kept under its own name, so getRoot and bottomLay return one view.
   */
  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final View vipBaseLayPay;

  @NonNull
  public final View vipBaseLayUnpay;

  @NonNull
  public final VipStateContentView vipContentViewPay;

  @NonNull
  public final VipStateContentView vipContentViewUnpay;

  private UserCenterVipStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLay, @NonNull View vipBaseLayPay,
      @NonNull View vipBaseLayUnpay, @NonNull VipStateContentView vipContentViewPay,
      @NonNull VipStateContentView vipContentViewUnpay) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.vipBaseLayPay = vipBaseLayPay;
    this.vipBaseLayUnpay = vipBaseLayUnpay;
    this.vipContentViewPay = vipContentViewPay;
    this.vipContentViewUnpay = vipContentViewUnpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterVipStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterVipStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the explicit addView; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.user_center_vip_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterVipStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the bottom_lay view.
      ConstraintLayout bottomLay = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID exception.
      id = R.id.vip_base_lay_pay;
      View vipBaseLayPay = rootView.findViewById(id);
      if (vipBaseLayPay == null) {
        break missingId;
      }

      id = R.id.vip_base_lay_unpay;
      View vipBaseLayUnpay = rootView.findViewById(id);
      if (vipBaseLayUnpay == null) {
        break missingId;
      }

      id = R.id.vip_content_view_pay;
      VipStateContentView vipContentViewPay = rootView.findViewById(id);
      if (vipContentViewPay == null) {
        break missingId;
      }

      // Last of four checks. If only this view is absent, the three earlier lookups succeed and
      // the message names vip_content_view_unpay.
      id = R.id.vip_content_view_unpay;
      VipStateContentView vipContentViewUnpay = rootView.findViewById(id);
      if (vipContentViewUnpay == null) {
        break missingId;
      }

      return new UserCenterVipStateBinding((ConstraintLayout) rootView, bottomLay, vipBaseLayPay,
          vipBaseLayUnpay, vipContentViewPay, vipContentViewUnpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
