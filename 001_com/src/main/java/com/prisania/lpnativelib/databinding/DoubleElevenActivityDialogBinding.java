/*
 * Binds the layout R.layout.double_eleven_activity_dialog to a typed object holding its
 * RelativeLayout root and three ImageView children. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view to bind directly. bind looks
 * up each child by ID and fails fast with a NullPointerException naming the first absent one.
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

public final class DoubleElevenActivityDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final ImageView lpActiveIv;

  @NonNull
  public final ImageView lpBtnClick;

  private DoubleElevenActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exitIv,
      @NonNull ImageView lpActiveIv, @NonNull ImageView lpBtnClick) {
    this.rootView = rootView;
    this.exitIv = exitIv;
    this.lpActiveIv = lpActiveIv;
    this.lpBtnClick = lpBtnClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleElevenActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleElevenActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens in addView below, so a true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.double_eleven_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleElevenActivityDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.exit_iv;
      ImageView exitIv = (ImageView) rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.lp_active_iv;
      ImageView lpActiveIv = (ImageView) rootView.findViewById(id);
      if (lpActiveIv == null) {
        break missingId;
      }

      id = R.id.lp_btn_click;
      ImageView lpBtnClick = (ImageView) rootView.findViewById(id);
      if (lpBtnClick == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // makes this throw ClassCastException.
      return new DoubleElevenActivityDialogBinding((RelativeLayout) rootView, exitIv, lpActiveIv,
          lpBtnClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
