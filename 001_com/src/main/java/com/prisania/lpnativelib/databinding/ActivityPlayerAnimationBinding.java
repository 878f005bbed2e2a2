/*
 * Holds typed references to the children of the activity_player_animation layout, whose root is a
 * ConstraintLayout. inflate produces the view tree and passes its root to bind. bind looks up
 * fifteen children by id in declaration order and builds the binding only if all are found;
 * otherwise it throws, naming the first missing id. The fields are final and set once, and getRoot
 * returns the same root.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.animation.exo.CustomGSYVideoPlayer;

/**
 * The constructor is private, so every instance comes from bind and every public field is
 * guaranteed non-null.
 */
public final class ActivityPlayerAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CustomGSYVideoPlayer detailPlayer;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivProjection;

  @NonNull
  public final ImageFilterView ivVipBg;

  @NonNull
  public final AppCompatImageView ivVipImage;

  @NonNull
  public final CardView layoutPlayer;

  /**
   * layoutProjection and layoutVip are ConstraintLayout Group helpers. A Group applies its
   * visibility to the views it references, so changing visibility through these fields affects
   * views listed in the layout rather than the Group alone.
   */
  @NonNull
  public final Group layoutProjection;

  @NonNull
  public final Group layoutVip;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvPlay;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvProjection;

  /**
   * Parameter order matches the field order and the argument list in bind. Same-typed neighbours,
   * such as rvMore and rvPlay, would compile if swapped and silently bind the wrong view.
   */
  private ActivityPlayerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull CustomGSYVideoPlayer detailPlayer,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivProjection,
      @NonNull ImageFilterView ivVipBg, @NonNull AppCompatImageView ivVipImage,
      @NonNull CardView layoutPlayer, @NonNull Group layoutProjection, @NonNull Group layoutVip,
      @NonNull RecyclerView rvMore, @NonNull RecyclerView rvPlay, @NonNull View spaceLeft,
      @NonNull View spaceRight, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvProjection) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.detailPlayer = detailPlayer;
    this.ivMore = ivMore;
    this.ivProjection = ivProjection;
    this.ivVipBg = ivVipBg;
    this.ivVipImage = ivVipImage;
    this.layoutPlayer = layoutPlayer;
    this.layoutProjection = layoutProjection;
    this.layoutVip = layoutVip;
    this.rvMore = rvMore;
    this.rvPlay = rvPlay;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvBuy = tvBuy;
    this.tvProjection = tvProjection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the addView call throws before any lookup runs.
   */
  @NonNull
  public static ActivityPlayerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is left to the
    // explicit addView call, so the inflater always returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_player_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing these ids whose root is a ConstraintLayout; the cast to that type
   * happens only after all fifteen lookups pass.
   */
  @NonNull
  public static ActivityPlayerAnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code below, with id holding the
    // failed value.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.detail_player;
      // The element under detail_player must be a CustomGSYVideoPlayer or a subclass, or the
      // generic findViewById result fails its cast on this assignment.
      CustomGSYVideoPlayer detailPlayer = rootView.findViewById(id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_projection;
      AppCompatImageView ivProjection = rootView.findViewById(id);
      if (ivProjection == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageFilterView ivVipBg = rootView.findViewById(id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_image;
      AppCompatImageView ivVipImage = rootView.findViewById(id);
      if (ivVipImage == null) {
        break missingId;
      }

      id = R.id.layout_player;
      CardView layoutPlayer = rootView.findViewById(id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layout_projection;
      Group layoutProjection = rootView.findViewById(id);
      if (layoutProjection == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      Group layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_play;
      RecyclerView rvPlay = rootView.findViewById(id);
      if (rvPlay == null) {
        break missingId;
      }

      // spaceLeft and spaceRight are plain View, so any view class under these ids passes.
      id = R.id.space_left;
      View spaceLeft = rootView.findViewById(id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      View spaceRight = rootView.findViewById(id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_projection;
      AppCompatTextView tvProjection = rootView.findViewById(id);
      if (tvProjection == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so the constructor never receives a null
      // child.
      return new ActivityPlayerAnimationBinding((ConstraintLayout) rootView, backBtn, detailPlayer,
          ivMore, ivProjection, ivVipBg, ivVipImage, layoutPlayer, layoutProjection, layoutVip,
          rvMore, rvPlay, spaceLeft, spaceRight, tvBuy, tvProjection);
    }
    // The resource name of the first missing id, in package:id/entry form, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
