/*
 * Gives typed access to the views of the activity_expand_details layout: a back button, a
 * RecyclerView and a RoundTextView title inside a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind looks up each child by id and throws if any is missing, so the
 * fields are never null once the binding is constructed.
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

public final class ActivityExpandDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RoundTextView tvTitle;

  private ActivityExpandDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView rvCourse, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rvCourse = rvCourse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout parameters in the root's XML go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. Adding it to the parent happens below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_expand_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order back_btn, rv_course, tv_title. The root must be a ConstraintLayout or
   * the final cast throws.
   */
  @NonNull
  public static ActivityExpandDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityExpandDetailsBinding((ConstraintLayout) rootView, backBtn, rvCourse,
          tvTitle);
    }
    // The id becomes a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
