/*
 * Wraps R.layout.main_res_list_footer, whose only bound view is its LinearLayout root, with no
 * child lookups. bind therefore checks only that the root is not null and that it casts to
 * LinearLayout.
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

import java.util.Objects;

public final class MainResListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field is the root, so the constructor takes nothing else.
   */
  private MainResListFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainResListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated footer to parent only when attachToParent is true.
   */
  @NonNull
  public static MainResListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_res_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainResListFooterBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new MainResListFooterBinding((LinearLayout) rootView);
  }
}
