/*
 * Wraps the layout R.layout.home_bag_container_view in an object exposing its ConstraintLayout
 * root and six children: two BagItemListView instances, three ImageViews and a LinearLayout. Both
 * inflate overloads lead into bind, so the lookup and failure rules are the same whichever entry
 * point is used. The fields are final and are set only by the private constructor, which bind
 * calls once every lookup has succeeded, so a returned binding holds no null views.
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
import com.prisania.lpnativelib.homepage2.view.BagItemListView;

public final class HomeBagContainerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BagItemListView bagList1;

  @NonNull
  public final BagItemListView bagList2;

  @NonNull
  public final ImageView bagTagView;

  @NonNull
  public final ImageView homeBagDividerView;

  @NonNull
  public final ImageView homeRecordsExpandView;

  @NonNull
  public final LinearLayout lLay;

  private HomeBagContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BagItemListView bagList1, @NonNull BagItemListView bagList2,
      @NonNull ImageView bagTagView, @NonNull ImageView homeBagDividerView,
      @NonNull ImageView homeRecordsExpandView, @NonNull LinearLayout lLay) {
    this.rootView = rootView;
    this.bagList1 = bagList1;
    this.bagList2 = bagList2;
    this.bagTagView = bagTagView;
    this.homeBagDividerView = homeBagDividerView;
    this.homeRecordsExpandView = homeRecordsExpandView;
    this.lLay = lLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBagContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBagContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view; the optional addView then uses those params.
    View root = inflater.inflate(R.layout.home_bag_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBagContainerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bag_list_1;
      // findViewById searches the root and all its descendants, so the view may sit at any depth;
      // the cast throws ClassCastException if the element with this ID is not a BagItemListView.
      BagItemListView bagList1 = (BagItemListView) rootView.findViewById(id);
      if (bagList1 == null) {
        break missingId;
      }

      id = R.id.bag_list_2;
      BagItemListView bagList2 = (BagItemListView) rootView.findViewById(id);
      if (bagList2 == null) {
        break missingId;
      }

      id = R.id.bag_tag_view;
      ImageView bagTagView = (ImageView) rootView.findViewById(id);
      if (bagTagView == null) {
        break missingId;
      }

      id = R.id.home_bag_divider_view;
      ImageView homeBagDividerView = (ImageView) rootView.findViewById(id);
      if (homeBagDividerView == null) {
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

      return new HomeBagContainerViewBinding((ConstraintLayout) rootView, bagList1, bagList2,
          bagTagView, homeBagDividerView, homeRecordsExpandView, lLay);
    }
    // Reached only through a break, when id holds the failed lookup's ID; for example, if
    // bag_tag_view is absent, both list lookups have passed, the message ends with that entry's
    // name, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
