/*
 * Binds the store_sub_sku_item layout: a ConstraintLayout root holding an ImageView, a
 * RoundLinearLayout, a CustomFontTextView and a RoundTextView. The three-argument inflate with a
 * parent and false lets the root's layout params come from that parent without adding it. A
 * container that adds its children itself needs that form. bind checks all four ids in order
 * before constructing, so an instance always carries four non-null views.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class StoreSubSkuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView subSkuCoverIv;

  @NonNull
  public final RoundLinearLayout subSkuRoundLay;

  @NonNull
  public final CustomFontTextView subSkuTitleTv;

  @NonNull
  public final RoundTextView tagPayRtv;

  private StoreSubSkuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subSkuCoverIv, @NonNull RoundLinearLayout subSkuRoundLay,
      @NonNull CustomFontTextView subSkuTitleTv, @NonNull RoundTextView tagPayRtv) {
    this.rootView = rootView;
    this.subSkuCoverIv = subSkuCoverIv;
    this.subSkuRoundLay = subSkuRoundLay;
    this.subSkuTitleTv = subSkuTitleTv;
    this.tagPayRtv = tagPayRtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSubSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added immediately. A container that adds children on its
   * own should get false, because adding a view that already has a parent throws
   * IllegalStateException.
   */
  @NonNull
  public static StoreSubSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is this layout's ConstraintLayout, as
    // the cast in bind requires.
    View root = inflater.inflate(R.layout.store_sub_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order sub_sku_cover_iv, sub_sku_round_lay, sub_sku_title_tv,
   * tag_pay_rtv. The first null stops the search, so when several are absent only the earliest in
   * this order is reported.
   */
  @NonNull
  public static StoreSubSkuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.sub_sku_cover_iv;
      ImageView subSkuCoverIv = rootView.findViewById(id);
      if (subSkuCoverIv == null) {
        break missingId;
      }

      id = R.id.sub_sku_round_lay;
      RoundLinearLayout subSkuRoundLay = rootView.findViewById(id);
      if (subSkuRoundLay == null) {
        break missingId;
      }

      id = R.id.sub_sku_title_tv;
      CustomFontTextView subSkuTitleTv = rootView.findViewById(id);
      if (subSkuTitleTv == null) {
        break missingId;
      }

      id = R.id.tag_pay_rtv;
      RoundTextView tagPayRtv = rootView.findViewById(id);
      if (tagPayRtv == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new StoreSubSkuItemBinding((ConstraintLayout) rootView, subSkuCoverIv, subSkuRoundLay,
          subSkuTitleTv, tagPayRtv);
    }
    // The failing id becomes a full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
