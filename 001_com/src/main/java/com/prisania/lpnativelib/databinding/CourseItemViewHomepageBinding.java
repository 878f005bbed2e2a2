/*
 * Binds the course_item_view_homepage layout, whose ConstraintLayout root doubles as baseLay, plus
 * an ImageView and a RoundTextView found by id. Both inflate overloads inflate the layout and call
 * bind, which returns the binding or throws, naming the first id that is absent.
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
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class CourseItemViewHomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseLay;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final RoundTextView itemNameRtv;

  private CourseItemViewHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLay, @NonNull ImageView coverImg,
      @NonNull RoundTextView itemNameRtv) {
    this.rootView = rootView;
    this.baseLay = baseLay;
    this.coverImg = coverImg;
    this.itemNameRtv = itemNameRtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemViewHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemViewHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so the returned view is the item root itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.course_item_view_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemViewHomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the base_lay view
      ConstraintLayout baseLay = (ConstraintLayout) rootView;

      // Because baseLay is taken from the root before id is set, only cover_img or item_name_rtv
      // can trigger the missing-view message. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast above.
      id = R.id.cover_img;
      ImageView coverImg = (ImageView) rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.item_name_rtv;
      RoundTextView itemNameRtv = (RoundTextView) rootView.findViewById(id);
      if (itemNameRtv == null) {
        break missingId;
      }

      // baseLay and the first argument are the same object, so getRoot() and baseLay always return
      // the same view.
      return new CourseItemViewHomepageBinding((ConstraintLayout) rootView, baseLay, coverImg,
          itemNameRtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
