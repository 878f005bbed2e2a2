/*
 * Binds the vip_state_content_view layout, a LinearLayout root holding a RoundTextView and a
 * CustomFontTextView. The inflate overloads create the tree and hand its root to bind. bind finds
 * both children and returns them in a binding with the root, or throws naming the first one
 * absent.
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
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class VipStateContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnTv;

  @NonNull
  public final CustomFontTextView titleTv;

  private VipStateContentViewBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnTv,
      @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStateContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStateContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.vip_state_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStateContentViewBinding bind(@NonNull View rootView) {
    int id;
    // btn_tv is checked before title_tv, so when both are missing only btn_tv appears in the
    // message.
    missingId: {
      id = R.id.btn_tv;
      RoundTextView btnTv = rootView.findViewById(id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new VipStateContentViewBinding((LinearLayout) rootView, btnTv, titleTv);
    }
    // getResourceName gives the package-qualified name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
