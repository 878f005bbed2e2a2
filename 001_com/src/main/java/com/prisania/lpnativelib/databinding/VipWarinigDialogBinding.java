/*
 * Binds the views of the vip_warinig_dialog layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent and passes the root to bind. bind looks up fourteen child views
 * by id in a fixed order. Only if every one is found does it build an immutable holder whose
 * getRoot returns the RelativeLayout root. Any failed lookup ends in an exception that names that
 * id, so a caller gets either a fully populated binding or none.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class VipWarinigDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it is given to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field below is assigned once in the constructor and is never null, because bind
   * refuses to construct the binding when any lookup returns null.
   */
  @NonNull
  public final CustomFontTextView dialogDescribeTv;

  @NonNull
  public final ImageView dialogExitIv;

  @NonNull
  public final ImageView dialogItemCover;

  @NonNull
  public final RoundTextView dialogTitleRtv;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final RoundRelativeLayout popVideoTag;

  @NonNull
  public final RoundTextView popVipBtn;

  @NonNull
  public final LinearLayout sellPoint1;

  @NonNull
  public final ImageView sellPoint1Iv;

  @NonNull
  public final CustomFontTextView sellPoint1Tv;

  @NonNull
  public final LinearLayout sellPoint2;

  @NonNull
  public final ImageView sellPoint2Iv;

  @NonNull
  public final CustomFontTextView sellPoint2Tv;

  @NonNull
  public final LinearLayout sellPointLay;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument.
   */
  private VipWarinigDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView dialogDescribeTv, @NonNull ImageView dialogExitIv,
      @NonNull ImageView dialogItemCover, @NonNull RoundTextView dialogTitleRtv,
      @NonNull ImageView lockView, @NonNull RoundRelativeLayout popVideoTag,
      @NonNull RoundTextView popVipBtn, @NonNull LinearLayout sellPoint1,
      @NonNull ImageView sellPoint1Iv, @NonNull CustomFontTextView sellPoint1Tv,
      @NonNull LinearLayout sellPoint2, @NonNull ImageView sellPoint2Iv,
      @NonNull CustomFontTextView sellPoint2Tv, @NonNull LinearLayout sellPointLay) {
    this.rootView = rootView;
    this.dialogDescribeTv = dialogDescribeTv;
    this.dialogExitIv = dialogExitIv;
    this.dialogItemCover = dialogItemCover;
    this.dialogTitleRtv = dialogTitleRtv;
    this.lockView = lockView;
    this.popVideoTag = popVideoTag;
    this.popVipBtn = popVipBtn;
    this.sellPoint1 = sellPoint1;
    this.sellPoint1Iv = sellPoint1Iv;
    this.sellPoint1Tv = sellPoint1Tv;
    this.sellPoint2 = sellPoint2;
    this.sellPoint2Iv = sellPoint2Iv;
    this.sellPoint2Tv = sellPoint2Tv;
    this.sellPointLay = sellPointLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipWarinigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipWarinigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the returned view is the layout root and
    // not the parent; a parent, when given, still supplies layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.vip_warinig_dialog, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipWarinigDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block gives every failed lookup one exit: break skips the constructor and falls
    // through to the throw, with id still holding the missing view's id. For example, if lock_view
    // is absent, the first four lookups succeed, id becomes R.id.lock_view, its null check breaks
    // out, and the message names that resource.
    missingId: {
      id = R.id.dialog_describe_tv;
      CustomFontTextView dialogDescribeTv = rootView.findViewById(id);
      if (dialogDescribeTv == null) {
        break missingId;
      }

      id = R.id.dialog_exit_iv;
      ImageView dialogExitIv = rootView.findViewById(id);
      if (dialogExitIv == null) {
        break missingId;
      }

      id = R.id.dialog_item_cover;
      ImageView dialogItemCover = rootView.findViewById(id);
      if (dialogItemCover == null) {
        break missingId;
      }

      id = R.id.dialog_title_rtv;
      RoundTextView dialogTitleRtv = rootView.findViewById(id);
      if (dialogTitleRtv == null) {
        break missingId;
      }

      id = R.id.lock_view;
      ImageView lockView = rootView.findViewById(id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.pop_video_tag;
      RoundRelativeLayout popVideoTag = rootView.findViewById(id);
      if (popVideoTag == null) {
        break missingId;
      }

      id = R.id.pop_vip_btn;
      RoundTextView popVipBtn = rootView.findViewById(id);
      if (popVipBtn == null) {
        break missingId;
      }

      id = R.id.sell_point_1;
      LinearLayout sellPoint1 = rootView.findViewById(id);
      if (sellPoint1 == null) {
        break missingId;
      }

      id = R.id.sell_point_1_iv;
      ImageView sellPoint1Iv = rootView.findViewById(id);
      if (sellPoint1Iv == null) {
        break missingId;
      }

      id = R.id.sell_point_1_tv;
      CustomFontTextView sellPoint1Tv = rootView.findViewById(id);
      if (sellPoint1Tv == null) {
        break missingId;
      }

      id = R.id.sell_point_2;
      LinearLayout sellPoint2 = rootView.findViewById(id);
      if (sellPoint2 == null) {
        break missingId;
      }

      id = R.id.sell_point_2_iv;
      ImageView sellPoint2Iv = rootView.findViewById(id);
      if (sellPoint2Iv == null) {
        break missingId;
      }

      id = R.id.sell_point_2_tv;
      CustomFontTextView sellPoint2Tv = rootView.findViewById(id);
      if (sellPoint2Tv == null) {
        break missingId;
      }

      id = R.id.sell_point_lay;
      LinearLayout sellPointLay = rootView.findViewById(id);
      if (sellPointLay == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast expects a RelativeLayout root;
      // any other root type throws ClassCastException instead of the missing-view exception.
      return new VipWarinigDialogBinding((RelativeLayout) rootView, dialogDescribeTv, dialogExitIv,
          dialogItemCover, dialogTitleRtv, lockView, popVideoTag, popVipBtn, sellPoint1, sellPoint1Iv,
          sellPoint1Tv, sellPoint2, sellPoint2Iv, sellPoint2Tv, sellPointLay);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
