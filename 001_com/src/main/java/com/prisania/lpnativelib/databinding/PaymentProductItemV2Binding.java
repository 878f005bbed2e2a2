/*
 * Binds payment_product_item_v2, a RelativeLayout root that holds a discount icon, a rounded
 * container, a rounded name label, and custom-font description and price text views. inflate
 * builds the tree and passes the root to bind, which resolves all five views by ID in a fixed
 * order. A binding is returned only when every view is present; otherwise a NullPointerException
 * names the first missing ID. Callers that create one item per product get one binding per
 * inflated tree, since the fields are set once in the constructor.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class PaymentProductItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discountIconView;

  @NonNull
  public final CustomFontTextView goodsDesTv;

  @NonNull
  public final RoundLinearLayout goodsLay;

  @NonNull
  public final RoundTextView goodsName;

  @NonNull
  public final CustomFontTextView goodsPriceTv;

  private PaymentProductItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discountIconView, @NonNull CustomFontTextView goodsDesTv,
      @NonNull RoundLinearLayout goodsLay, @NonNull RoundTextView goodsName,
      @NonNull CustomFontTextView goodsPriceTv) {
    this.rootView = rootView;
    this.discountIconView = discountIconView;
    this.goodsDesTv = goodsDesTv;
    this.goodsLay = goodsLay;
    this.goodsName = goodsName;
    this.goodsPriceTv = goodsPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProductItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the item's root are not applied, which matters
    // when the item is later added to a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProductItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent supplies the root's layout parameters, and the root
    // is added afterwards only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.payment_product_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProductItemV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the error code, with id left at
    // the failing ID. Order is discount icon, description, container, name, price: if goods_lay
    // and goods_name are both missing, the message names goods_lay.
    missingId: {
      id = R.id.discount_icon_view;
      ImageView discountIconView = rootView.findViewById(id);
      if (discountIconView == null) {
        break missingId;
      }

      id = R.id.goods_des_tv;
      CustomFontTextView goodsDesTv = rootView.findViewById(id);
      if (goodsDesTv == null) {
        break missingId;
      }

      id = R.id.goods_lay;
      // findViewById gives back the requested type; a view with this ID that is not a
      // RoundLinearLayout throws ClassCastException here.
      RoundLinearLayout goodsLay = rootView.findViewById(id);
      if (goodsLay == null) {
        break missingId;
      }

      id = R.id.goods_name;
      RoundTextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      CustomFontTextView goodsPriceTv = rootView.findViewById(id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new PaymentProductItemV2Binding((RelativeLayout) rootView, discountIconView,
          goodsDesTv, goodsLay, goodsName, goodsPriceTv);
    }
    // getResourceName gives the full name of the missing ID, for example one ending in
    // id/goods_price_tv, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
