/*
 * Binds R.layout.home_bag_list_item_lay, exposing its ConstraintLayout root and five children: a
 * RoundTextView, a BagNoDataView, a CustomFontTextView, a RecyclerView and an ImageView. The
 * static inflate overloads create the view tree and pass it to bind. bind can also be used on a
 * view inflated elsewhere; it resolves each child by ID in field order and returns a binding only
 * when all five are present.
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
import com.prisania.lpnativelib.homepage2.view.BagNoDataView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class HomeBagListItemLayBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView homeBagCheckMoreTv;

  @NonNull
  public final BagNoDataView noDataView;

  @NonNull
  public final CustomFontTextView recordsWrapperNameTv;

  @NonNull
  public final RecyclerView recyclerItemView;

  @NonNull
  public final ImageView typeIconIv;

  private HomeBagListItemLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView homeBagCheckMoreTv, @NonNull BagNoDataView noDataView,
      @NonNull CustomFontTextView recordsWrapperNameTv, @NonNull RecyclerView recyclerItemView,
      @NonNull ImageView typeIconIv) {
    this.rootView = rootView;
    this.homeBagCheckMoreTv = homeBagCheckMoreTv;
    this.noDataView = noDataView;
    this.recordsWrapperNameTv = recordsWrapperNameTv;
    this.recyclerItemView = recyclerItemView;
    this.typeIconIv = typeIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBagListItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBagListItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below; a non-null parent still supplies layout
    // params, which matters when the caller adds the root to that parent itself later.
    View root = inflater.inflate(R.layout.home_bag_list_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBagListItemLayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.home_bag_check_more_tv;
      RoundTextView homeBagCheckMoreTv = (RoundTextView) rootView.findViewById(id);
      if (homeBagCheckMoreTv == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      BagNoDataView noDataView = (BagNoDataView) rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.records_wrapper_name_tv;
      CustomFontTextView recordsWrapperNameTv = (CustomFontTextView) rootView.findViewById(id);
      if (recordsWrapperNameTv == null) {
        break missingId;
      }

      id = R.id.recycler_item_view;
      // The cast requires the element with ID recycler_item_view to be a RecyclerView or a
      // subclass; any other type raises ClassCastException, which does not go through the
      // missing-ID message.
      RecyclerView recyclerItemView = (RecyclerView) rootView.findViewById(id);
      if (recyclerItemView == null) {
        break missingId;
      }

      id = R.id.type_icon_iv;
      ImageView typeIconIv = (ImageView) rootView.findViewById(id);
      if (typeIconIv == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out of the block, so every argument
      // passed here is non-null.
      return new HomeBagListItemLayBinding((ConstraintLayout) rootView, homeBagCheckMoreTv,
          noDataView, recordsWrapperNameTv, recyclerItemView, typeIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
