/*
 * Inflates or binds item_animation_play_layout. It exposes the ConstraintLayout root, two
 * ImageFilterViews (background and cover), two AppCompatImageViews and a title. The two inflate
 * overloads feed bind. bind resolves the five children in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds a null field.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemAnimationPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatImageView ivStates;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAnimationPlayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBg, @NonNull ImageFilterView ivCover,
      @NonNull AppCompatImageView ivStates, @NonNull AppCompatImageView ivVip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivStates = ivStates;
    this.ivVip = ivVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimationPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the inflated root, not the parent, comes back while still
    // getting the parent's layout params. The attachToParent case is added afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_animation_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimationPlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if iv_states is absent,
    // iv_bg and iv_cover are found, id is set to iv_states and the break skips iv_vip and
    // tv_title. The message then names iv_states.
    missingId: {
      id = R.id.iv_bg;
      ImageFilterView ivBg = (ImageFilterView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_states;
      AppCompatImageView ivStates = (AppCompatImageView) rootView.findViewById(id);
      if (ivStates == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other type passed to bind throws
      // ClassCastException here. The same happens in the casts above if an ID resolves to a view
      // of an unexpected class.
      return new ItemAnimationPlayLayoutBinding((ConstraintLayout) rootView, ivBg, ivCover,
          ivStates, ivVip, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: package:id/iv_states".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
