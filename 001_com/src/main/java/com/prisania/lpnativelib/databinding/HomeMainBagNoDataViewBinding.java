/*
 * Binds R.layout.home_main_bag_no_data_view, exposing a RelativeLayout root with a RoundTextView,
 * a CustomFontTextView and two ImageViews, emptyIconType1 and emptyIconType2. inflate creates the
 * tree and hands it to bind, which looks up the four children by ID. If one is missing, bind
 * throws a NullPointerException naming the first; otherwise it returns a binding whose public
 * fields are ready to read.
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
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class HomeMainBagNoDataViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView bagNoDataBtn;

  @NonNull
  public final CustomFontTextView bagNoDataTv;

  /**
   * emptyIconType1 and emptyIconType2 are separate views under separate IDs; both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final ImageView emptyIconType1;

  @NonNull
  public final ImageView emptyIconType2;

  private HomeMainBagNoDataViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView bagNoDataBtn, @NonNull CustomFontTextView bagNoDataTv,
      @NonNull ImageView emptyIconType1, @NonNull ImageView emptyIconType2) {
    this.rootView = rootView;
    this.bagNoDataBtn = bagNoDataBtn;
    this.bagNoDataTv = bagNoDataTv;
    this.emptyIconType1 = emptyIconType1;
    this.emptyIconType2 = emptyIconType2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBagNoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBagNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_bag_no_data_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBagNoDataViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bag_no_data_btn;
      RoundTextView bagNoDataBtn = (RoundTextView) rootView.findViewById(id);
      if (bagNoDataBtn == null) {
        break missingId;
      }

      id = R.id.bag_no_data_tv;
      CustomFontTextView bagNoDataTv = (CustomFontTextView) rootView.findViewById(id);
      if (bagNoDataTv == null) {
        break missingId;
      }

      id = R.id.empty_icon_type1;
      ImageView emptyIconType1 = (ImageView) rootView.findViewById(id);
      if (emptyIconType1 == null) {
        break missingId;
      }

      id = R.id.empty_icon_type2;
      ImageView emptyIconType2 = (ImageView) rootView.findViewById(id);
      if (emptyIconType2 == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout matches the type that getRoot returns; a layout with
      // another root class fails here with ClassCastException after all four child lookups have
      // passed.
      return new HomeMainBagNoDataViewBinding((RelativeLayout) rootView, bagNoDataBtn, bagNoDataTv,
          emptyIconType1, emptyIconType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
