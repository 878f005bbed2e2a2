/*
 * Holds typed references to the children of the activity_payment layout, so callers reach each
 * child through a field rather than looking it up by id themselves. Either inflate overload turns
 * the layout resource into a view tree and hands its root to bind. bind finds the forty-seven
 * listed children by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that id. When all are present, it passes the root and every child to the
 * private constructor. The resulting object keeps no state beyond these final references, and
 * getRoot returns the tree's root.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

/**
 * Instances come only from bind, because the constructor is private; the inflate overloads also
 * end in bind. So every instance has passed the full lookup, and no field can be null.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout. bind casts
   * the supplied root to this type, so a layout whose top element is not a RelativeLayout fails
   * with a ClassCastException, not a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final, is set once by the constructor and is non-null, since bind
   * throws before construction if any lookup returns null. A caller can therefore use these fields
   * without null checks for as long as it holds the binding.
   */
  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etDetailsValue;

  @NonNull
  public final AppCompatEditText etPhoneNumber;

  @NonNull
  public final AppCompatEditText etReceiverName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final AppCompatImageView ivProductIcon2;

  @NonNull
  public final RoundRelativeLayout layoutAddress;

  @NonNull
  public final RoundRelativeLayout layoutCoupon;

  @NonNull
  public final RoundRelativeLayout layoutDetails;

  /**
   * layoutOrder and layoutReceive are both NestedScrollView, unlike the neighbouring
   * RoundRelativeLayout fields. A change to the element type in the layout has to be matched here
   * and in the local variable type inside bind.
   */
  @NonNull
  public final NestedScrollView layoutOrder;

  @NonNull
  public final RoundRelativeLayout layoutPayment;

  @NonNull
  public final RoundRelativeLayout layoutPhone;

  @NonNull
  public final NestedScrollView layoutReceive;

  @NonNull
  public final RoundRelativeLayout layoutReceiver;

  @NonNull
  public final RoundRelativeLayout layoutSku;

  @NonNull
  public final RoundRelativeLayout layoutSku2;

  @NonNull
  public final RoundRelativeLayout layoutSubmit;

  /**
   * maskA and maskB are typed as plain View, so any view class placed under their ids satisfies
   * the lookup. Only View methods are reachable through these fields without a further cast.
   */
  @NonNull
  public final View maskA;

  @NonNull
  public final View maskB;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActivityName;

  @NonNull
  public final AppCompatTextView tvActivityName2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final AppCompatTextView tvLineAmount;

  /**
   * tvPay and btnSubmit use the custom RoundTextView type. The element under those ids must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final RoundTextView tvPay;

  @NonNull
  public final AppCompatTextView tvPaymentAli;

  @NonNull
  public final AppCompatTextView tvPaymentWechat;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPlaces;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final AppCompatTextView tvRemainingPlaces;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvSkuName;

  @NonNull
  public final AppCompatTextView tvSkuName2;

  @NonNull
  public final AppCompatTextView tvSkuNumber;

  @NonNull
  public final AppCompatTextView tvSkuPrice;

  @NonNull
  public final AppCompatTextView tvSuccessTip;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and all forty-seven children in the same order as the field declarations.
   * bind's final call must list its locals in exactly this order. Several parameters share a type,
   * such as the many AppCompatTextView ones, so a swapped argument would still compile but would
   * bind the wrong view.
   */
  private ActivityPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView btnSubmit, @NonNull AppCompatEditText etDetailsValue,
      @NonNull AppCompatEditText etPhoneNumber, @NonNull AppCompatEditText etReceiverName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivProductIcon,
      @NonNull AppCompatImageView ivProductIcon2, @NonNull RoundRelativeLayout layoutAddress,
      @NonNull RoundRelativeLayout layoutCoupon, @NonNull RoundRelativeLayout layoutDetails,
      @NonNull NestedScrollView layoutOrder, @NonNull RoundRelativeLayout layoutPayment,
      @NonNull RoundRelativeLayout layoutPhone, @NonNull NestedScrollView layoutReceive,
      @NonNull RoundRelativeLayout layoutReceiver, @NonNull RoundRelativeLayout layoutSku,
      @NonNull RoundRelativeLayout layoutSku2, @NonNull RoundRelativeLayout layoutSubmit,
      @NonNull View maskA, @NonNull View maskB, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvActivityName, @NonNull AppCompatTextView tvActivityName2,
      @NonNull TextView tvAddress, @NonNull AppCompatTextView tvAddressValue,
      @NonNull AppCompatTextView tvAmount, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvDetails,
      @NonNull AppCompatTextView tvLineAmount, @NonNull RoundTextView tvPay,
      @NonNull AppCompatTextView tvPaymentAli, @NonNull AppCompatTextView tvPaymentWechat,
      @NonNull TextView tvPhone, @NonNull AppCompatTextView tvPlaces, @NonNull TextView tvReceiver,
      @NonNull AppCompatTextView tvRemainingPlaces, @NonNull AppCompatTextView tvRemainingTime,
      @NonNull AppCompatTextView tvSkuName, @NonNull AppCompatTextView tvSkuName2,
      @NonNull AppCompatTextView tvSkuNumber, @NonNull AppCompatTextView tvSkuPrice,
      @NonNull AppCompatTextView tvSuccessTip, @NonNull AppCompatTextView tvSymbol,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTip,
      @NonNull TextView tvTitle) {
    // Plain assignments with no checks; non-null values are guaranteed only because bind alone
    // calls this constructor.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDetailsValue = etDetailsValue;
    this.etPhoneNumber = etPhoneNumber;
    this.etReceiverName = etReceiverName;
    this.ivBack = ivBack;
    this.ivProductIcon = ivProductIcon;
    this.ivProductIcon2 = ivProductIcon2;
    this.layoutAddress = layoutAddress;
    this.layoutCoupon = layoutCoupon;
    this.layoutDetails = layoutDetails;
    this.layoutOrder = layoutOrder;
    this.layoutPayment = layoutPayment;
    this.layoutPhone = layoutPhone;
    this.layoutReceive = layoutReceive;
    this.layoutReceiver = layoutReceiver;
    this.layoutSku = layoutSku;
    this.layoutSku2 = layoutSku2;
    this.layoutSubmit = layoutSubmit;
    this.maskA = maskA;
    this.maskB = maskB;
    this.toolbar = toolbar;
    this.tvActivityName = tvActivityName;
    this.tvActivityName2 = tvActivityName2;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvAmount = tvAmount;
    this.tvCoupon = tvCoupon;
    this.tvCouponAmount = tvCouponAmount;
    this.tvDetails = tvDetails;
    this.tvLineAmount = tvLineAmount;
    this.tvPay = tvPay;
    this.tvPaymentAli = tvPaymentAli;
    this.tvPaymentWechat = tvPaymentWechat;
    this.tvPhone = tvPhone;
    this.tvPlaces = tvPlaces;
    this.tvReceiver = tvReceiver;
    this.tvRemainingPlaces = tvRemainingPlaces;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSkuName = tvSkuName;
    this.tvSkuName2 = tvSkuName2;
    this.tvSkuNumber = tvSkuNumber;
    this.tvSkuPrice = tvSkuPrice;
    this.tvSuccessTip = tvSuccessTip;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact root that was passed to bind, not a copy, so changes made through it affect
   * the live view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: it delegates with a null parent and attachToParent false. The
   * returned root is left detached, and the caller is responsible for placing it.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. A null parent with true throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater but always with attachToParent false. The parent can then
    // supply layout parameters for the root while the inflater returns the root itself rather than
    // the parent. Attaching, when requested, is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Attaches after inflation and before binding. A view that fails the lookups in bind is
    // therefore already added to the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root from the inflater goes straight into bind, so every inflate path gets the same
    // lookup and error handling as a direct bind call.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it contains every listed id and its
   * root is a RelativeLayout. findViewById searches rootView and its descendants, so an id on the
   * root itself also matches.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block replaces forty-seven separate throw sites. Any null lookup jumps past the
    // return to the shared error code after the block, and id still holds the value that failed.
    missingId: {
      // Lookups run in declaration order, so with several views absent the error names the
      // earliest. For example, if both btn_submit and tv_title are missing, the message names
      // btn_submit, and fixing it only reveals the tv_title error on the next run.
      id = R.id.btn_submit;
      // findViewById is generic, so the assignment to a RoundTextView local casts the result. A
      // view of another class under this id throws a ClassCastException here instead of taking the
      // missing-view path.
      RoundTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_details_value;
      AppCompatEditText etDetailsValue = rootView.findViewById(id);
      if (etDetailsValue == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      AppCompatEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_receiver_name;
      AppCompatEditText etReceiverName = rootView.findViewById(id);
      if (etReceiverName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_product_icon;
      AppCompatImageView ivProductIcon = rootView.findViewById(id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.iv_product_icon2;
      AppCompatImageView ivProductIcon2 = rootView.findViewById(id);
      if (ivProductIcon2 == null) {
        break missingId;
      }

      // The RoundRelativeLayout lookups follow the same rule: the element under each id must be
      // that custom class, or the implicit cast fails at this point.
      id = R.id.layout_address;
      RoundRelativeLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      RoundRelativeLayout layoutCoupon = rootView.findViewById(id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_details;
      RoundRelativeLayout layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_order;
      NestedScrollView layoutOrder = rootView.findViewById(id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_payment;
      RoundRelativeLayout layoutPayment = rootView.findViewById(id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      RoundRelativeLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_receive;
      NestedScrollView layoutReceive = rootView.findViewById(id);
      if (layoutReceive == null) {
        break missingId;
      }

      id = R.id.layout_receiver;
      RoundRelativeLayout layoutReceiver = rootView.findViewById(id);
      if (layoutReceiver == null) {
        break missingId;
      }

      id = R.id.layout_sku;
      RoundRelativeLayout layoutSku = rootView.findViewById(id);
      if (layoutSku == null) {
        break missingId;
      }

      id = R.id.layout_sku2;
      RoundRelativeLayout layoutSku2 = rootView.findViewById(id);
      if (layoutSku2 == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      RoundRelativeLayout layoutSubmit = rootView.findViewById(id);
      if (layoutSubmit == null) {
        break missingId;
      }

      // Both mask lookups accept any View subclass, so only a fully absent id can fail them.
      id = R.id.mask_a;
      View maskA = rootView.findViewById(id);
      if (maskA == null) {
        break missingId;
      }

      id = R.id.mask_b;
      View maskB = rootView.findViewById(id);
      if (maskB == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      AppCompatTextView tvActivityName = rootView.findViewById(id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_activity_name2;
      AppCompatTextView tvActivityName2 = rootView.findViewById(id);
      if (tvActivityName2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = rootView.findViewById(id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_line_amount;
      AppCompatTextView tvLineAmount = rootView.findViewById(id);
      if (tvLineAmount == null) {
        break missingId;
      }

      // Second RoundTextView lookup; like btn_submit, it needs that class under tv_pay.
      id = R.id.tv_pay;
      RoundTextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_payment_ali;
      AppCompatTextView tvPaymentAli = rootView.findViewById(id);
      if (tvPaymentAli == null) {
        break missingId;
      }

      id = R.id.tv_payment_wechat;
      AppCompatTextView tvPaymentWechat = rootView.findViewById(id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_places;
      AppCompatTextView tvPlaces = rootView.findViewById(id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_remaining_places;
      AppCompatTextView tvRemainingPlaces = rootView.findViewById(id);
      if (tvRemainingPlaces == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      AppCompatTextView tvSkuName = rootView.findViewById(id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_name2;
      AppCompatTextView tvSkuName2 = rootView.findViewById(id);
      if (tvSkuName2 == null) {
        break missingId;
      }

      id = R.id.tv_sku_number;
      AppCompatTextView tvSkuNumber = rootView.findViewById(id);
      if (tvSkuNumber == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      AppCompatTextView tvSkuPrice = rootView.findViewById(id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_success_tip;
      AppCompatTextView tvSuccessTip = rootView.findViewById(id);
      if (tvSuccessTip == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all forty-seven ids resolved, so the
      // constructor receives no null.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child lookup succeeds. A root of the wrong
      // type is therefore reported only once all ids are present, and as a ClassCastException.
      return new ActivityPaymentBinding((RelativeLayout) rootView, btnSubmit, etDetailsValue,
          etPhoneNumber, etReceiverName, ivBack, ivProductIcon, ivProductIcon2, layoutAddress,
          layoutCoupon, layoutDetails, layoutOrder, layoutPayment, layoutPhone, layoutReceive,
          layoutReceiver, layoutSku, layoutSku2, layoutSubmit, maskA, maskB, toolbar,
          tvActivityName, tvActivityName2, tvAddress, tvAddressValue, tvAmount, tvCoupon,
          tvCouponAmount, tvDetails, tvLineAmount, tvPay, tvPaymentAli, tvPaymentWechat, tvPhone,
          tvPlaces, tvReceiver, tvRemainingPlaces, tvRemainingTime, tvSkuName, tvSkuName2,
          tvSkuNumber, tvSkuPrice, tvSuccessTip, tvSymbol, tvTime, tvTip, tvTitle);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message shows a readable id such as one ending in id/tv_title rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with the resource name appended, so any caller catching
    // exceptions from binding sees it as this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
