/*
 * Binds the tab_title_item_lay layout to typed fields. Either inflate overload creates the views
 * and passes the root to bind. bind finds both text views beneath the root and hands them, with
 * the root, to the private constructor, so a binding exists only once every lookup has succeeded.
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

public final class TabTitleItemLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView tabBarSubtitleTv;

  @NonNull
  public final CustomFontTextView tvTabTitle;

  private TabTitleItemLayBinding(@NonNull LinearLayout rootView,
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
  public static TabTitleItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, so
    // passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_title_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleItemLayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so breaking out leaves id naming the first view that
    // was not found. The subtitle is checked before the title.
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

      return new TabTitleItemLayBinding((LinearLayout) rootView, tabBarSubtitleTv, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
