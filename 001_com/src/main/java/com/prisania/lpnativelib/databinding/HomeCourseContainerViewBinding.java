/*
 * Binds R.layout.home_course_container_view to an object holding its ConstraintLayout root and
 * seven children: a nested ConstraintLayout, a RecyclerView, a RoundTextView, a RoundLinearLayout
 * and three ImageViews. Callers create it through inflate or bind, then read the public final
 * fields directly, while getRoot gives the top view to place in a hierarchy. bind walks the IDs
 * from banner_lay to season_img and stops at the first absent one.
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
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class HomeCourseContainerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child separate from the root; findViewById searches the whole subtree, so
   * views nested inside it are still reachable from the root.
   */
  @NonNull
  public final ConstraintLayout bannerLay;

  @NonNull
  public final ImageView courseBannerIv;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final RoundTextView itemNameRtv;

  @NonNull
  public final ImageView otherImg;

  @NonNull
  public final RoundLinearLayout roundLay;

  @NonNull
  public final ImageView seasonImg;

  private HomeCourseContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLay, @NonNull ImageView courseBannerIv,
      @NonNull RecyclerView courseRecyclerView, @NonNull RoundTextView itemNameRtv,
      @NonNull ImageView otherImg, @NonNull RoundLinearLayout roundLay,
      @NonNull ImageView seasonImg) {
    this.rootView = rootView;
    this.bannerLay = bannerLay;
    this.courseBannerIv = courseBannerIv;
    this.courseRecyclerView = courseRecyclerView;
    this.itemNameRtv = itemNameRtv;
    this.otherImg = otherImg;
    this.roundLay = roundLay;
    this.seasonImg = seasonImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCourseContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCourseContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_course_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCourseContainerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner_lay;
      // Lookup order decides only which ID is reported when several are absent; with both
      // banner_lay and season_img missing, the message names banner_lay because the block exits at
      // the first failure.
      ConstraintLayout bannerLay = (ConstraintLayout) rootView.findViewById(id);
      if (bannerLay == null) {
        break missingId;
      }

      id = R.id.course_banner_iv;
      ImageView courseBannerIv = (ImageView) rootView.findViewById(id);
      if (courseBannerIv == null) {
        break missingId;
      }

      id = R.id.course_recycler_view;
      RecyclerView courseRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_name_rtv;
      RoundTextView itemNameRtv = (RoundTextView) rootView.findViewById(id);
      if (itemNameRtv == null) {
        break missingId;
      }

      id = R.id.other_img;
      ImageView otherImg = (ImageView) rootView.findViewById(id);
      if (otherImg == null) {
        break missingId;
      }

      id = R.id.round_lay;
      RoundLinearLayout roundLay = (RoundLinearLayout) rootView.findViewById(id);
      if (roundLay == null) {
        break missingId;
      }

      id = R.id.season_img;
      ImageView seasonImg = (ImageView) rootView.findViewById(id);
      if (seasonImg == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind accepts only a view whose class is
      // ConstraintLayout or a subclass of it.
      return new HomeCourseContainerViewBinding((ConstraintLayout) rootView, bannerLay,
          courseBannerIv, courseRecyclerView, itemNameRtv, otherImg, roundLay, seasonImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
