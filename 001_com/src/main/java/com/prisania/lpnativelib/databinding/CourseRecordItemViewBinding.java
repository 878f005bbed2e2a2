/*
 * Binds the course_record_item_view layout to four typed, final view fields. inflate creates the
 * layout with the parent used only for layout params, optionally attaches it, and then delegates
 * to bind. bind resolves base_lay, course_progress_tv, course_record_cover_img and item_name_rtv
 * in that order. It returns a new binding only when all four are found; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class CourseRecordItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRelativeLayout baseLay;

  @NonNull
  public final RoundTextView courseProgressTv;

  @NonNull
  public final ImageView courseRecordCoverImg;

  @NonNull
  public final RoundTextView itemNameRtv;

  private CourseRecordItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRelativeLayout baseLay, @NonNull RoundTextView courseProgressTv,
      @NonNull ImageView courseRecordCoverImg, @NonNull RoundTextView itemNameRtv) {
    this.rootView = rootView;
    this.baseLay = baseLay;
    this.courseProgressTv = courseProgressTv;
    this.courseRecordCoverImg = courseRecordCoverImg;
    this.itemNameRtv = itemNameRtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params. The caller must add the view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root. If the parent is given, it
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.course_record_item_view, parent, false);
    if (attachToParent) {
      // The root is added only after inflation. A true flag combined with a null parent fails
      // here, because addView is called on the parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.base_lay;
      // The lookups stop at the first null, so later ids are never checked once one is missing.
      RoundRelativeLayout baseLay = rootView.findViewById(id);
      if (baseLay == null) {
        break missingId;
      }

      id = R.id.course_progress_tv;
      RoundTextView courseProgressTv = rootView.findViewById(id);
      if (courseProgressTv == null) {
        break missingId;
      }

      id = R.id.course_record_cover_img;
      ImageView courseRecordCoverImg = rootView.findViewById(id);
      if (courseRecordCoverImg == null) {
        break missingId;
      }

      id = R.id.item_name_rtv;
      RoundTextView itemNameRtv = rootView.findViewById(id);
      if (itemNameRtv == null) {
        break missingId;
      }

      // Construction happens only after every lookup returned non-null. The cast throws
      // ClassCastException if the root is some other view type.
      return new CourseRecordItemViewBinding((ConstraintLayout) rootView, baseLay, courseProgressTv,
          courseRecordCoverImg, itemNameRtv);
    }
    // id holds the failed lookup at this point. For example, if only item_name_rtv is absent, the
    // three earlier lookups succeed, no binding is built, and the message ends with that id's full
    // package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
