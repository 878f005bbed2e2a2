/*
 * Binds R.layout.home_main_fragment, exposing its ConstraintLayout root and ten children: five
 * ImageViews, a RecyclerView, a TextView, a TypeChooseView, a RoundLinearLayout and a
 * CustomFontTextView. Whoever holds the binding gets typed access to every child through public
 * final fields, which are set once in the private constructor. inflate produces the view tree and
 * passes it to bind. bind resolves the ten IDs in a fixed order and either constructs the binding
 * or throws a NullPointerException naming the first ID not found.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.homepage.view.TypeChooseView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class HomeMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final ImageView bgImgIv;

  @NonNull
  public final RecyclerView contentRv;

  /**
   * Declared as a plain TextView, so the layout element may be any TextView subclass; code using
   * this field sees only TextView methods.
   */
  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ImageView double1VipBtn;

  @NonNull
  public final TypeChooseView typeWidget;

  @NonNull
  public final ImageView userAvatarIv;

  @NonNull
  public final RoundLinearLayout userInfoLay;

  /**
   * bind casts the user_name_iv element to CustomFontTextView, so the layout must use that class
   * or a subclass for this ID.
   */
  @NonNull
  public final CustomFontTextView userNameIv;

  @NonNull
  public final ImageView vipIcon;

  private HomeMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityIcon, @NonNull ImageView bgImgIv,
      @NonNull RecyclerView contentRv, @NonNull TextView countDownTv,
      @NonNull ImageView double1VipBtn, @NonNull TypeChooseView typeWidget,
      @NonNull ImageView userAvatarIv, @NonNull RoundLinearLayout userInfoLay,
      @NonNull CustomFontTextView userNameIv, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.bgImgIv = bgImgIv;
    this.contentRv = contentRv;
    this.countDownTv = countDownTv;
    this.double1VipBtn = double1VipBtn;
    this.typeWidget = typeWidget;
    this.userAvatarIv = userAvatarIv;
    this.userInfoLay = userInfoLay;
    this.userNameIv = userNameIv;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips parent layout params; the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, so the root is added at most
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.home_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activity_icon;
      ImageView activityIcon = (ImageView) rootView.findViewById(id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.bg_img_iv;
      ImageView bgImgIv = (ImageView) rootView.findViewById(id);
      if (bgImgIv == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = (RecyclerView) rootView.findViewById(id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      // If count_down_tv exists but one of the five lookups before it failed, this line is not
      // reached; only the first missing ID among all ten is reported.
      TextView countDownTv = (TextView) rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.double1_vip_btn;
      ImageView double1VipBtn = (ImageView) rootView.findViewById(id);
      if (double1VipBtn == null) {
        break missingId;
      }

      id = R.id.type_widget;
      TypeChooseView typeWidget = (TypeChooseView) rootView.findViewById(id);
      if (typeWidget == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      ImageView userAvatarIv = (ImageView) rootView.findViewById(id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_info_lay;
      RoundLinearLayout userInfoLay = (RoundLinearLayout) rootView.findViewById(id);
      if (userInfoLay == null) {
        break missingId;
      }

      id = R.id.user_name_iv;
      CustomFontTextView userNameIv = (CustomFontTextView) rootView.findViewById(id);
      if (userNameIv == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // By this point all ten locals are non-null, so the constructor's @NonNull fields hold real
      // views; the annotations themselves do not check anything at runtime.
      return new HomeMainFragmentBinding((ConstraintLayout) rootView, activityIcon, bgImgIv,
          contentRv, countDownTv, double1VipBtn, typeWidget, userAvatarIv, userInfoLay, userNameIv,
          vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
