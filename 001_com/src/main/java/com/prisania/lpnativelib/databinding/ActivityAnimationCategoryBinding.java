/*
 * Holds typed references to the views of the activity_animation_category layout: a back button, a
 * RecyclerView and a SegmentTabLayout under a ConstraintLayout root. inflate creates the view tree
 * and passes it to bind. bind finds each view by id and throws if one is absent, so every returned
 * binding has all fields set.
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
import com.flyco.tablayout.SegmentTabLayout;

public final class ActivityAnimationCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SegmentTabLayout segmentTab;

  private ActivityAnimationCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView recyclerView,
      @NonNull SegmentTabLayout segmentTab) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.segmentTab = segmentTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout parameters that the root declares in XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_animation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static ActivityAnimationCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.segment_tab;
      SegmentTabLayout segmentTab = rootView.findViewById(id);
      if (segmentTab == null) {
        break missingId;
      }

      return new ActivityAnimationCategoryBinding((ConstraintLayout) rootView, backBtn,
          recyclerView, segmentTab);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
