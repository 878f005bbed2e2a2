/*
 * Binds the page_learn_activity layout, whose ConstraintLayout root holds nine required views:
 * back button, background image, a ViewPager, a price container, a SegmentTabLayout, and four
 * RoundTextViews for prices and tags. inflate builds the tree and passes the root to bind. bind
 * looks up each view by ID in a fixed order and either returns a fully populated binding or
 * throws, so no field is ever null. Callers usually pass getRoot() to the activity's content view
 * and then work with the pager and tab fields.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.flyco.tablayout.SegmentTabLayout;

public final class PageLearnActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView courseBgIv;

  @NonNull
  public final ViewPager pagerView;

  @NonNull
  public final RelativeLayout priceLay;

  @NonNull
  public final SegmentTabLayout segmentTab;

  @NonNull
  public final RoundTextView singlePrice;

  @NonNull
  public final RoundTextView singleTag;

  @NonNull
  public final RoundTextView totalPrice;

  @NonNull
  public final RoundTextView totalTag;

  private PageLearnActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView courseBgIv, @NonNull ViewPager pagerView,
      @NonNull RelativeLayout priceLay, @NonNull SegmentTabLayout segmentTab,
      @NonNull RoundTextView singlePrice, @NonNull RoundTextView singleTag,
      @NonNull RoundTextView totalPrice, @NonNull RoundTextView totalTag) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.courseBgIv = courseBgIv;
    this.pagerView = pagerView;
    this.priceLay = priceLay;
    this.segmentTab = segmentTab;
    this.singlePrice = singlePrice;
    this.singleTag = singleTag;
    this.totalPrice = totalPrice;
    this.totalTag = totalTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLearnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the usual form when getRoot() is later passed to
    // an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLearnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters for the root, and the root
    // is added to it by hand when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.page_learn_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLearnActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from back_btn to total_tag and stop at the first ID that is absent. If
    // single_price is missing but the five views before it are present, id holds R.id.single_price
    // at the break, and single_tag, total_price and total_tag are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.course_bg_iv;
      ImageView courseBgIv = rootView.findViewById(id);
      if (courseBgIv == null) {
        break missingId;
      }

      id = R.id.pager_view;
      // findViewById returns a value of the requested type; a view with this ID that is not a
      // ViewPager throws ClassCastException at this assignment.
      ViewPager pagerView = rootView.findViewById(id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.price_lay;
      RelativeLayout priceLay = rootView.findViewById(id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.segment_tab;
      SegmentTabLayout segmentTab = rootView.findViewById(id);
      if (segmentTab == null) {
        break missingId;
      }

      id = R.id.single_price;
      RoundTextView singlePrice = rootView.findViewById(id);
      if (singlePrice == null) {
        break missingId;
      }

      id = R.id.single_tag;
      RoundTextView singleTag = rootView.findViewById(id);
      if (singleTag == null) {
        break missingId;
      }

      id = R.id.total_price;
      RoundTextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_tag;
      RoundTextView totalTag = rootView.findViewById(id);
      if (totalTag == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded; the root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new PageLearnActivityBinding((ConstraintLayout) rootView, backBtn, courseBgIv,
          pagerView, priceLay, segmentTab, singlePrice, singleTag, totalPrice, totalTag);
    }
    // Converts the missing ID to its resource name, such as one ending in id/segment_tab, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
