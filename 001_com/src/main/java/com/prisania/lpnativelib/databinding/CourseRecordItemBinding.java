/*
 * Gives typed access to the views of the course_record_item layout so callers avoid repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds four
 * required child views by id and builds the instance, or throws an exception naming the first id
 * it cannot find. Every field is final and is set once in the private constructor, so each
 * instance built by bind holds all four views.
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

public final class CourseRecordItemBinding implements ViewBinding {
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

  private CourseRecordItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CourseRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and it stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still supplies layout params, and inflate
    // returns the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.course_record_item, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value as the layout root. attachToParent true needs a
      // non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.course_cover_iv;
      // findViewById searches rootView and all its descendants. The order of these four lookups
      // decides which id is reported when several views are absent.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all four lookups have succeeded.
      return new CourseRecordItemBinding((ConstraintLayout) rootView, courseCoverIv,
          courseItemBaseLay, courseProgressTv, courseTv);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, if course_item_base_lay is missing, the message names it and the course_progress_tv
    // and course_tv lookups never run. getResourceName returns the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
