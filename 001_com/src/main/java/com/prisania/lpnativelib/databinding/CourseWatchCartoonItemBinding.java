/*
 * Maps the course_watch_cartoon_item layout onto typed, final fields for its cover image, base
 * layout, progress label and title text. The inflate overloads produce the layout root, attaching
 * it to a parent only when asked, and pass it to bind. bind runs four findViewById lookups in a
 * fixed order. It either constructs the binding or turns the first failed id into a
 * NullPointerException carrying its resource name.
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

public final class CourseWatchCartoonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseCoverIv;

  @NonNull
  public final RoundRelativeLayout courseItemBaseLay;

  @NonNull
  public final RoundTextView courseProgressTv;

  @NonNull
  public final CustomFontTextView courseTv;

  private CourseWatchCartoonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseCoverIv, @NonNull RoundRelativeLayout courseItemBaseLay,
      @NonNull RoundTextView courseProgressTv, @NonNull CustomFontTextView courseTv) {
    this.rootView = rootView;
    this.courseCoverIv = courseCoverIv;
    this.courseItemBaseLay = courseItemBaseLay;
    this.courseProgressTv = courseProgressTv;
    this.courseTv = courseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseWatchCartoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the returned root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseWatchCartoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means inflate returns the layout root itself. Any parent that is
    // supplied is used only to build layout params.
    View root = inflater.inflate(R.layout.course_watch_cartoon_item, parent, false);
    if (attachToParent) {
      // Manual attachment keeps the returned view as the layout root. Here the parent must be
      // non-null, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseWatchCartoonItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.course_cover_iv;
      // Each lookup can match rootView itself or any descendant. The first null result jumps past
      // the constructor call with id left at that lookup's value.
      ImageView courseCoverIv = rootView.findViewById(id);
      if (courseCoverIv == null) {
        break missingId;
      }

      id = R.id.course_item_base_lay;
      RoundRelativeLayout courseItemBaseLay = rootView.findViewById(id);
      if (courseItemBaseLay == null) {
        break missingId;
      }

      id = R.id.course_progress_tv;
      RoundTextView courseProgressTv = rootView.findViewById(id);
      if (courseProgressTv == null) {
        break missingId;
      }

      id = R.id.course_tv;
      CustomFontTextView courseTv = rootView.findViewById(id);
      if (courseTv == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new CourseWatchCartoonItemBinding((ConstraintLayout) rootView, courseCoverIv,
          courseItemBaseLay, courseProgressTv, courseTv);
    }
    // For example, if course_progress_tv is missing, id equals R.id.course_progress_tv here and
    // course_tv is never looked up. getResourceName expands the int into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
