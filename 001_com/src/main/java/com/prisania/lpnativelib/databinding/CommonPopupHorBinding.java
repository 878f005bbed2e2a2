/*
 * Binds the common_popup_hor layout, whose RelativeLayout root holds three ImageViews found by id.
 * inflate builds the tree and calls bind, and bind returns a binding holding all three or throws,
 * naming the first id it could not find.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class CommonPopupHorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupBg;

  @NonNull
  public final ImageView popupCloseBtn;

  @NonNull
  public final ImageView popupConfirmBtn;

  private CommonPopupHorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popupBg,
      @NonNull ImageView popupCloseBtn, @NonNull ImageView popupConfirmBtn) {
    this.rootView = rootView;
    this.popupBg = popupBg;
    this.popupCloseBtn = popupCloseBtn;
    this.popupConfirmBtn = popupConfirmBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root its layout params but
    // returns the root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.common_popup_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupHorBinding bind(@NonNull View rootView) {
    int id;
    // The order is popup_bg, popup_close_btn, popup_confirm_btn. If popup_close_btn is missing,
    // for example, the block ends with id set to it and the confirm lookup never runs.
    missingId: {
      id = R.id.popup_bg;
      ImageView popupBg = (ImageView) rootView.findViewById(id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popup_close_btn;
      ImageView popupCloseBtn = (ImageView) rootView.findViewById(id);
      if (popupCloseBtn == null) {
        break missingId;
      }

      id = R.id.popup_confirm_btn;
      ImageView popupConfirmBtn = (ImageView) rootView.findViewById(id);
      if (popupConfirmBtn == null) {
        break missingId;
      }

      return new CommonPopupHorBinding((RelativeLayout) rootView, popupBg, popupCloseBtn,
          popupConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
