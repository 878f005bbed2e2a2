/*
 * Holds typed references to seven children of the store_sub_sku_dialog layout beneath a
 * ConstraintLayout root. They are a divider View, two ImageViews, two CustomFontTextViews, a
 * RecyclerView and a RoundTextView. The inflate overloads build the tree and pass its root to
 * bind. bind checks each id in declaration order and either throws for the first absent one or
 * hands all seven to the private constructor. Because the fields are final and were checked
 * non-null, code holding an instance needs no null checks on them.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class StoreSubSkuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final ImageView mainSkuCover;

  @NonNull
  public final CustomFontTextView mainSkuPriceTv;

  @NonNull
  public final CustomFontTextView mainSkuTitleTv;

  /**
   * bind only finds this RecyclerView and sets no adapter on it, so any rows it shows must be
   * supplied by code outside this class.
   */
  @NonNull
  public final RecyclerView subSkuList;

  @NonNull
  public final RoundTextView subskuSelectFinish;

  /**
   * Private so that the non-null promise on every field rests on the checks in bind; it does
   * nothing but store references.
   */
  private StoreSubSkuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView exitIv, @NonNull ImageView mainSkuCover,
      @NonNull CustomFontTextView mainSkuPriceTv, @NonNull CustomFontTextView mainSkuTitleTv,
      @NonNull RecyclerView subSkuList, @NonNull RoundTextView subskuSelectFinish) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.exitIv = exitIv;
    this.mainSkuCover = mainSkuCover;
    this.mainSkuPriceTv = mainSkuPriceTv;
    this.mainSkuTitleTv = mainSkuTitleTv;
    this.subSkuList = subSkuList;
    this.subskuSelectFinish = subskuSelectFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSubSkuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSubSkuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout's own ConstraintLayout root, which is what bind
    // needs; the optional addView below attaches it afterward and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_sub_sku_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups in a row, each guarded. Example: with divider_view, exit_iv and main_sku_cover
   * present but main_sku_price_tv absent, id holds R.id.main_sku_price_tv when the block is left.
   * The remaining three ids are never looked up.
   */
  @NonNull
  public static StoreSubSkuDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      ImageView exitIv = rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.main_sku_cover;
      ImageView mainSkuCover = rootView.findViewById(id);
      if (mainSkuCover == null) {
        break missingId;
      }

      id = R.id.main_sku_price_tv;
      CustomFontTextView mainSkuPriceTv = rootView.findViewById(id);
      if (mainSkuPriceTv == null) {
        break missingId;
      }

      id = R.id.main_sku_title_tv;
      CustomFontTextView mainSkuTitleTv = rootView.findViewById(id);
      if (mainSkuTitleTv == null) {
        break missingId;
      }

      id = R.id.sub_sku_list;
      RecyclerView subSkuList = rootView.findViewById(id);
      if (subSkuList == null) {
        break missingId;
      }

      id = R.id.subsku_select_finish;
      RoundTextView subskuSelectFinish = rootView.findViewById(id);
      if (subskuSelectFinish == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds; a different root type
      // fails here with ClassCastException.
      return new StoreSubSkuDialogBinding((ConstraintLayout) rootView, dividerView, exitIv,
          mainSkuCover, mainSkuPriceTv, mainSkuTitleTv, subSkuList, subskuSelectFinish);
    }
    // Builds a readable resource name from the failing id so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
