/*
 * Wraps the tab_title_item_layout layout in a binding object with the same two text-view fields as
 * the tab_title_item_lay binding. The inflate overloads create the views, bind locates them, and
 * the private constructor stores them in final fields. A caller therefore gets either a fully
 * populated binding or an exception.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class TabTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView tabBarSubtitleTv;

  @NonNull
  public final CustomFontTextView tvTabTitle;

  private TabTitleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView tabBarSubtitleTv, @NonNull CustomFontTextView tvTabTitle) {
    this.rootView = rootView;
    this.tabBarSubtitleTv = tabBarSubtitleTv;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the root lacks either view, id still holds that view's ID when the block is left, and the
    // message built below names it. A root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.tab_bar_subtitle_tv;
      CustomFontTextView tabBarSubtitleTv = rootView.findViewById(id);
      if (tabBarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      CustomFontTextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new TabTitleItemLayoutBinding((LinearLayout) rootView, tabBarSubtitleTv, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
