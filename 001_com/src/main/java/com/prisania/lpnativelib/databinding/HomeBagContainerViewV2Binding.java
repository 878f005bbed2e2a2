/*
 * Binds R.layout.home_bag_container_view_v2, exposing its ConstraintLayout root plus two
 * ImageViews, a LinearLayout, a BagNoDataView and two BagRecordItemView children. It shares the
 * IDs bag_tag_view, home_records_expand_view and l_lay with the bag container binding, but has the
 * no-data view and two record items where that binding has its two list views. inflate hands the
 * new root to bind, which resolves the six children in a fixed order and either builds the binding
 * or throws.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.homepage2.view.BagNoDataView;
import com.prisania.lpnativelib.homepage2.view.BagRecordItemView;

public final class HomeBagContainerViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bagTagView;

  @NonNull
  public final ImageView homeRecordsExpandView;

  @NonNull
  public final LinearLayout lLay;

  @NonNull
  public final BagNoDataView noDataView;

  @NonNull
  public final BagRecordItemView recordItem1;

  @NonNull
  public final BagRecordItemView recordItem2;

  private HomeBagContainerViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bagTagView, @NonNull ImageView homeRecordsExpandView,
      @NonNull LinearLayout lLay, @NonNull BagNoDataView noDataView,
      @NonNull BagRecordItemView recordItem1, @NonNull BagRecordItemView recordItem2) {
    this.rootView = rootView;
    this.bagTagView = bagTagView;
    this.homeRecordsExpandView = homeRecordsExpandView;
    this.lLay = lLay;
    this.noDataView = noDataView;
    this.recordItem1 = recordItem1;
    this.recordItem2 = recordItem2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout because bind cast
    // it before construction.
    return rootView;
  }

  @NonNull
  public static HomeBagContainerViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBagContainerViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.home_bag_container_view_v2 must have a ConstraintLayout root, or the cast in bind
    // fails after inflation has already run.
    View root = inflater.inflate(R.layout.home_bag_container_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBagContainerViewV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bag_tag_view;
      ImageView bagTagView = (ImageView) rootView.findViewById(id);
      if (bagTagView == null) {
        break missingId;
      }

      id = R.id.home_records_expand_view;
      ImageView homeRecordsExpandView = (ImageView) rootView.findViewById(id);
      if (homeRecordsExpandView == null) {
        break missingId;
      }

      id = R.id.l_lay;
      LinearLayout lLay = (LinearLayout) rootView.findViewById(id);
      if (lLay == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      BagNoDataView noDataView = (BagNoDataView) rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.record_item_1;
      // recordItem1 and recordItem2 share a type but have distinct IDs, so each is looked up and
      // null-checked on its own.
      BagRecordItemView recordItem1 = (BagRecordItemView) rootView.findViewById(id);
      if (recordItem1 == null) {
        break missingId;
      }

      id = R.id.record_item_2;
      BagRecordItemView recordItem2 = (BagRecordItemView) rootView.findViewById(id);
      if (recordItem2 == null) {
        break missingId;
      }

      return new HomeBagContainerViewV2Binding((ConstraintLayout) rootView, bagTagView,
          homeRecordsExpandView, lLay, noDataView, recordItem1, recordItem2);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry name, so the
    // exception message shows the ID as written in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
