/*
 * Binds the course_item_view layout: a RoundRelativeLayout, an ImageView and two RoundTextViews
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind, which can also be
 * used on a tree inflated elsewhere from this layout. bind looks the four views up in order and
 * returns a binding only when all are present.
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

public final class CourseItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRelativeLayout baseLay;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final RoundTextView itemNameRtv;

  @NonNull
  public final RoundTextView ltRoundTv;

  private CourseItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRelativeLayout baseLay, @NonNull ImageView coverImg,
      @NonNull RoundTextView itemNameRtv, @NonNull RoundTextView ltRoundTv) {
    this.rootView = rootView;
    this.baseLay = baseLay;
    this.coverImg = coverImg;
    this.itemNameRtv = itemNameRtv;
    this.ltRoundTv = ltRoundTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so the item root is
    // returned. Attaching happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.course_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is base_lay, cover_img, item_name_rtv, lt_round_tv, with id set before each search.
    // Example: base_lay and cover_img found but item_name_rtv absent ends the block there,
    // lt_round_tv is skipped, and the message names item_name_rtv.
    missingId: {
      id = R.id.base_lay;
      RoundRelativeLayout baseLay = (RoundRelativeLayout) rootView.findViewById(id);
      if (baseLay == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = (ImageView) rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.item_name_rtv;
      // The two RoundTextView lookups rely on the layout declaring that class under each id. A
      // different class throws ClassCastException rather than reaching the missing-view path.
      RoundTextView itemNameRtv = (RoundTextView) rootView.findViewById(id);
      if (itemNameRtv == null) {
        break missingId;
      }

      id = R.id.lt_round_tv;
      RoundTextView ltRoundTv = (RoundTextView) rootView.findViewById(id);
      if (ltRoundTv == null) {
        break missingId;
      }

      return new CourseItemViewBinding((ConstraintLayout) rootView, baseLay, coverImg, itemNameRtv,
          ltRoundTv);
    }
    // This runs only after a break, so id always holds the failed lookup. getResourceName expands
    // it to the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
