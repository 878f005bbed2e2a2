/*
 * Binds the views of the home_main_fragment_v2 layout to typed fields, in the same way and with
 * the same seventeen fields as the pad variant above, differing only in the layout it inflates.
 * inflate creates the view tree, optionally attaches it, then calls bind. bind checks each
 * required child in a fixed order before building the instance. If a child is absent, bind throws,
 * naming the first id not found. Instances hold only final view references and share no state.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class HomeMainFragmentV2Binding implements ViewBinding {
  /**
   * Private root, typed as ConstraintLayout because bind casts the view it receives to that class.
   * A root of any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is guaranteed non-null, since the constructor runs only
   * after bind has found each view.
   */
  @NonNull
  public final TextView activityContent;

  @NonNull
  public final TextView activityCountDownTv;

  @NonNull
  public final ImageView homeDrainageIv;

  @NonNull
  public final ImageView homeExpandIv;

  @NonNull
  public final ImageView homeLearnIv;

  @NonNull
  public final ImageView homeListenIv;

  @NonNull
  public final ImageView homeStoryIv;

  @NonNull
  public final ImageView homeThinkingIv;

  @NonNull
  public final ImageView homeUserCenterIv;

  @NonNull
  public final RelativeLayout homeVipActivityLay;

  @NonNull
  public final ImageView homeVipIv;

  @NonNull
  public final ImageView homeWatchingIv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEntity;

  @NonNull
  public final ImageView referBtn;

  @NonNull
  public final LinearLayout topMenuLay;

  @NonNull
  public final RecyclerView wrapperRecyclerView;

  /**
   * Private, so every instance comes from bind and has passed its null checks.
   */
  private HomeMainFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityContent, @NonNull TextView activityCountDownTv,
      @NonNull ImageView homeDrainageIv, @NonNull ImageView homeExpandIv,
      @NonNull ImageView homeLearnIv, @NonNull ImageView homeListenIv,
      @NonNull ImageView homeStoryIv, @NonNull ImageView homeThinkingIv,
      @NonNull ImageView homeUserCenterIv, @NonNull RelativeLayout homeVipActivityLay,
      @NonNull ImageView homeVipIv, @NonNull ImageView homeWatchingIv, @NonNull ImageView ivBg,
      @NonNull ImageView ivEntity, @NonNull ImageView referBtn, @NonNull LinearLayout topMenuLay,
      @NonNull RecyclerView wrapperRecyclerView) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.activityCountDownTv = activityCountDownTv;
    this.homeDrainageIv = homeDrainageIv;
    this.homeExpandIv = homeExpandIv;
    this.homeLearnIv = homeLearnIv;
    this.homeListenIv = homeListenIv;
    this.homeStoryIv = homeStoryIv;
    this.homeThinkingIv = homeThinkingIv;
    this.homeUserCenterIv = homeUserCenterIv;
    this.homeVipActivityLay = homeVipActivityLay;
    this.homeVipIv = homeVipIv;
    this.homeWatchingIv = homeWatchingIv;
    this.ivBg = ivBg;
    this.ivEntity = ivEntity;
    this.referBtn = referBtn;
    this.topMenuLay = topMenuLay;
    this.wrapperRecyclerView = wrapperRecyclerView;
  }

  /**
   * Returns the stored root unchanged on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root's layout params therefore cannot be resolved against a
   * parent, and the caller is responsible for adding the view.
   */
  @NonNull
  public static HomeMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that adding the view happens explicitly below. The
    // root returned is then the inflated view itself in both cases.
    View root = inflater.inflate(R.layout.home_main_fragment_v2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the fresh tree at once, so a layout missing a required id fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static HomeMainFragmentV2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failing lookup breaks to the code after this block. Reaching the return inside means
    // all seventeen views were found.
    missingId: {
      // id is set before each findViewById so that, on a break, it holds the id that failed. For
      // example, if only wrapper_recycler_view is absent, sixteen checks pass and id ends as
      // R.id.wrapper_recycler_view.
      id = R.id.activity_content;
      TextView activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.activity_count_down_tv;
      TextView activityCountDownTv = rootView.findViewById(id);
      if (activityCountDownTv == null) {
        break missingId;
      }

      id = R.id.home_drainage_iv;
      ImageView homeDrainageIv = rootView.findViewById(id);
      if (homeDrainageIv == null) {
        break missingId;
      }

      id = R.id.home_expand_iv;
      ImageView homeExpandIv = rootView.findViewById(id);
      if (homeExpandIv == null) {
        break missingId;
      }

      id = R.id.home_learn_iv;
      ImageView homeLearnIv = rootView.findViewById(id);
      if (homeLearnIv == null) {
        break missingId;
      }

      id = R.id.home_listen_iv;
      ImageView homeListenIv = rootView.findViewById(id);
      if (homeListenIv == null) {
        break missingId;
      }

      id = R.id.home_story_iv;
      ImageView homeStoryIv = rootView.findViewById(id);
      if (homeStoryIv == null) {
        break missingId;
      }

      id = R.id.home_thinking_iv;
      ImageView homeThinkingIv = rootView.findViewById(id);
      if (homeThinkingIv == null) {
        break missingId;
      }

      id = R.id.home_user_center_iv;
      ImageView homeUserCenterIv = rootView.findViewById(id);
      if (homeUserCenterIv == null) {
        break missingId;
      }

      id = R.id.home_vip_activity_lay;
      RelativeLayout homeVipActivityLay = rootView.findViewById(id);
      if (homeVipActivityLay == null) {
        break missingId;
      }

      id = R.id.home_vip_iv;
      ImageView homeVipIv = rootView.findViewById(id);
      if (homeVipIv == null) {
        break missingId;
      }

      id = R.id.home_watching_iv;
      ImageView homeWatchingIv = rootView.findViewById(id);
      if (homeWatchingIv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_entity;
      ImageView ivEntity = rootView.findViewById(id);
      if (ivEntity == null) {
        break missingId;
      }

      id = R.id.refer_btn;
      ImageView referBtn = rootView.findViewById(id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.top_menu_lay;
      LinearLayout topMenuLay = rootView.findViewById(id);
      if (topMenuLay == null) {
        break missingId;
      }

      id = R.id.wrapper_recycler_view;
      RecyclerView wrapperRecyclerView = rootView.findViewById(id);
      if (wrapperRecyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Every argument has been
      // checked non-null by this point.
      return new HomeMainFragmentV2Binding((ConstraintLayout) rootView, activityContent,
          activityCountDownTv, homeDrainageIv, homeExpandIv, homeLearnIv, homeListenIv,
          homeStoryIv, homeThinkingIv, homeUserCenterIv, homeVipActivityLay, homeVipIv,
          homeWatchingIv, ivBg, ivEntity, referBtn, topMenuLay, wrapperRecyclerView);
    }
    // getResourceName converts the int id into a package:id/entry string, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
