/*
 * Binds the common_course_item layout: two ImageViews, a RoundRelativeLayout, a RoundTextView and
 * a CustomFontTextView, all kept with the ConstraintLayout root. inflate creates the view tree and
 * passes it to bind, and bind may also be called on a tree that was already inflated. bind needs
 * all five views and stops at the first one that is missing, so a returned binding never holds a
 * null field.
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
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class CommonCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseCoverIv;

  @NonNull
  public final RoundRelativeLayout courseItemBaseLay;

  @NonNull
  public final RoundTextView courseTotalCountTv;

  @NonNull
  public final CustomFontTextView courseTv;

  @NonNull
  public final ImageView courseVipTag;

  private CommonCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseCoverIv, @NonNull RoundRelativeLayout courseItemBaseLay,
      @NonNull RoundTextView courseTotalCountTv, @NonNull CustomFontTextView courseTv,
      @NonNull ImageView courseVipTag) {
    this.rootView = rootView;
    this.courseCoverIv = courseCoverIv;
    this.courseItemBaseLay = courseItemBaseLay;
    this.courseTotalCountTv = courseTotalCountTv;
    this.courseTv = courseTv;
    this.courseVipTag = courseVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, so it returns the item root itself.
    // Attaching happens separately and only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.common_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order cover, base layout, count, title, VIP tag, and id names the
    // one being checked. If course_cover_iv and course_item_base_lay exist but
    // course_total_count_tv does not, the last two are never searched and the message names
    // course_total_count_tv.
    missingId: {
      id = R.id.course_cover_iv;
      ImageView courseCoverIv = (ImageView) rootView.findViewById(id);
      if (courseCoverIv == null) {
        break missingId;
      }

      id = R.id.course_item_base_lay;
      // Each cast assumes the layout declares the matching class for that id. A view of another
      // class under the id throws ClassCastException and does not take the missing-view path.
      RoundRelativeLayout courseItemBaseLay = (RoundRelativeLayout) rootView.findViewById(id);
      if (courseItemBaseLay == null) {
        break missingId;
      }

      id = R.id.course_total_count_tv;
      RoundTextView courseTotalCountTv = (RoundTextView) rootView.findViewById(id);
      if (courseTotalCountTv == null) {
        break missingId;
      }

      id = R.id.course_tv;
      CustomFontTextView courseTv = (CustomFontTextView) rootView.findViewById(id);
      if (courseTv == null) {
        break missingId;
      }

      id = R.id.course_vip_tag;
      ImageView courseVipTag = (ImageView) rootView.findViewById(id);
      if (courseVipTag == null) {
        break missingId;
      }

      return new CommonCourseItemBinding((ConstraintLayout) rootView, courseCoverIv,
          courseItemBaseLay, courseTotalCountTv, courseTv, courseVipTag);
    }
    // This is reached only after a break, so id is always set here. getResourceName returns the
    // full name in the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
