/*
 * Maps the dialog_payment_image_layout tree to a holder with typed fields for a close icon, two
 * image views, a rounded relative-layout image container, and a title text view, under a
 * ConstraintLayout root. Inflation and binding are split so that an existing view can be bound
 * directly. inflate always ends in bind, which checks the five children in a fixed order and
 * throws with the first missing id's name.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;

public final class DialogPaymentImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RoundRelativeLayout layoutImg;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind can build a holder, after all five lookups have returned non-null views.
   */
  private DialogPaymentImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImg,
      @NonNull AppCompatImageView ivTitle, @NonNull RoundRelativeLayout layoutImg,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivTitle = ivTitle;
    this.layoutImg = layoutImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The explicit addView
    // below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_payment_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found,
    // and the error path below uses it.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = (AppCompatImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_img;
      // Besides a null check, the cast means a view with this id that is not a RoundRelativeLayout
      // throws ClassCastException.
      RoundRelativeLayout layoutImg = (RoundRelativeLayout) rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is expected to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new DialogPaymentImageLayoutBinding((ConstraintLayout) rootView, ivClose, ivImg,
          ivTitle, layoutImg, tvTitle);
    }
    // Example: with iv_close present and iv_img missing, id is R.id.iv_img and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
