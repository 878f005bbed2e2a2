/*
 * Binds R.layout.main_res_list_type_1, a RoundLinearLayout root with two SingleItemView children.
 * bind looks up img_1 and img_2 by id, and it does not look up roundLinearLay at all: that field
 * is the root itself, cast again. As a result, getRoot and roundLinearLay return the same object.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.homepage.view.SingleItemView;

public final class MainResListType1Binding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Bound to img_1, the first id checked in bind.
   */
  @NonNull
  public final SingleItemView img1;

  @NonNull
  public final SingleItemView img2;

  /**
   * Holds the same object as rootView, so both it and getRoot refer to one view.
   */
  @NonNull
  public final RoundLinearLayout roundLinearLay;

  /**
   * Private so that instances come only from bind, which has already checked both SingleItemViews.
   */
  private MainResListType1Binding(@NonNull RoundLinearLayout rootView,
      @NonNull SingleItemView img1, @NonNull SingleItemView img2,
      @NonNull RoundLinearLayout roundLinearLay) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.roundLinearLay = roundLinearLay;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainResListType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches with addView only when asked; parent must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static MainResListType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_res_list_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainResListType1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_1;
      SingleItemView img1 = (SingleItemView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      SingleItemView img2 = (SingleItemView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      // No findViewById is needed here because this view is the root itself; the cast requires the
      // layout's root to be a RoundLinearLayout.
      RoundLinearLayout roundLinearLay = (RoundLinearLayout) rootView;

      return new MainResListType1Binding((RoundLinearLayout) rootView, img1, img2, roundLinearLay);
    }
    // Resolves whichever id failed to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
