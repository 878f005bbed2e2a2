/*
 * Holds typed references to the views of the store_main_activity layout, so callers reach each one
 * through a field instead of repeated lookups. An instance comes only from bind. A caller can use
 * bind directly on a view that is already inflated, or use one of the inflate overloads, which
 * build the layout and then call bind. bind looks up sixteen children by id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it. Only when all
 * sixteen are found does it cast the root and call the private constructor. Every field is final
 * and set once, so later changes to the view tree are not reflected in the fields.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.storepage.view.SalePointsView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class StoreMainActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView autoRenew;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View bottomGuideLine;

  @NonNull
  public final ConstraintLayout consLay;

  @NonNull
  public final RoundTextView goToSkuDetail;

  @NonNull
  public final RoundLinearLayout goToSkuDetailDouble1;

  /**
   * Typed as WebView, so the element with this id in the layout must be a WebView or a subclass;
   * any other type fails the assignment in bind with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final WebView goodsBottomBgView;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final CustomFontTextView payTipsTv;

  @NonNull
  public final SalePointsView salesPointView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView serviceBtn;

  @NonNull
  public final CustomFontTextView skuActiveRightTv;

  @NonNull
  public final RecyclerView skuListRv;

  @NonNull
  public final CustomFontTextView skuPriceTv;

  @NonNull
  public final ImageView storeSkuCover;

  /**
   * Private, so every instance comes from bind, whose checks guarantee that each argument is
   * non-null; the constructor itself only stores the references.
   */
  private StoreMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView autoRenew, @NonNull ImageView backBtn,
      @NonNull View bottomGuideLine, @NonNull ConstraintLayout consLay,
      @NonNull RoundTextView goToSkuDetail, @NonNull RoundLinearLayout goToSkuDetailDouble1,
      @NonNull WebView goodsBottomBgView, @NonNull AppCompatImageView ivTop,
      @NonNull CustomFontTextView payTipsTv, @NonNull SalePointsView salesPointView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView serviceBtn,
      @NonNull CustomFontTextView skuActiveRightTv, @NonNull RecyclerView skuListRv,
      @NonNull CustomFontTextView skuPriceTv, @NonNull ImageView storeSkuCover) {
    this.rootView = rootView;
    this.autoRenew = autoRenew;
    this.backBtn = backBtn;
    this.bottomGuideLine = bottomGuideLine;
    this.consLay = consLay;
    this.goToSkuDetail = goToSkuDetail;
    this.goToSkuDetailDouble1 = goToSkuDetailDouble1;
    this.goodsBottomBgView = goodsBottomBgView;
    this.ivTop = ivTop;
    this.payTipsTv = payTipsTv;
    this.salesPointView = salesPointView;
    this.scrollView = scrollView;
    this.serviceBtn = serviceBtn;
    this.skuActiveRightTv = skuActiveRightTv;
    this.skuListRv = skuListRv;
    this.skuPriceTv = skuPriceTv;
    this.storeSkuCover = storeSkuCover;
  }

  /**
   * Returns the same view that was handed to bind; on the inflate paths this is the new layout
   * root, which the caller must place somewhere unless attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's own layout_ attributes are not resolved against any
   * container and the root is left unattached.
   */
  @NonNull
  public static StoreMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout params for the root from that parent even
   * when the root is not attached. Passing true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static StoreMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it returns the parent
    // instead of the layout root. bind would then search and cast the wrong view, so attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.store_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so any view whose subtree carries
   * these ids can be bound. Each result is null-checked before the next lookup runs.
   */
  @NonNull
  public static StoreMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Example: if auto_renew and back_btn are found but bottom_guide_line is not, the break at
    // that check leaves id equal to R.id.bottom_guide_line. The message names that view even if
    // later ids are missing too.
    missingId: {
      id = R.id.auto_renew;
      CustomFontTextView autoRenew = rootView.findViewById(id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_guide_line;
      View bottomGuideLine = rootView.findViewById(id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.cons_lay;
      ConstraintLayout consLay = rootView.findViewById(id);
      if (consLay == null) {
        break missingId;
      }

      id = R.id.go_to_sku_detail;
      RoundTextView goToSkuDetail = rootView.findViewById(id);
      if (goToSkuDetail == null) {
        break missingId;
      }

      id = R.id.go_to_sku_detail_double1;
      RoundLinearLayout goToSkuDetailDouble1 = rootView.findViewById(id);
      if (goToSkuDetailDouble1 == null) {
        break missingId;
      }

      id = R.id.goods_bottom_bg_view;
      WebView goodsBottomBgView = rootView.findViewById(id);
      if (goodsBottomBgView == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.pay_tips_tv;
      CustomFontTextView payTipsTv = rootView.findViewById(id);
      if (payTipsTv == null) {
        break missingId;
      }

      id = R.id.sales_point_view;
      SalePointsView salesPointView = rootView.findViewById(id);
      if (salesPointView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_btn;
      ImageView serviceBtn = rootView.findViewById(id);
      if (serviceBtn == null) {
        break missingId;
      }

      id = R.id.sku_active_right_tv;
      CustomFontTextView skuActiveRightTv = rootView.findViewById(id);
      if (skuActiveRightTv == null) {
        break missingId;
      }

      id = R.id.sku_list_rv;
      RecyclerView skuListRv = rootView.findViewById(id);
      if (skuListRv == null) {
        break missingId;
      }

      id = R.id.sku_price_tv;
      CustomFontTextView skuPriceTv = rootView.findViewById(id);
      if (skuPriceTv == null) {
        break missingId;
      }

      id = R.id.store_sku_cover;
      ImageView storeSkuCover = rootView.findViewById(id);
      if (storeSkuCover == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the error below.
      return new StoreMainActivityBinding((ConstraintLayout) rootView, autoRenew, backBtn,
          bottomGuideLine, consLay, goToSkuDetail, goToSkuDetailDouble1, goodsBottomBgView, ivTop,
          payTipsTv, salesPointView, scrollView, serviceBtn, skuActiveRightTv, skuListRv,
          skuPriceTv, storeSkuCover);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception type is NullPointerException even though the
    // cause is a view missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
