/*
 * Maps the dialog_audio_tip_layout2 layout onto seven typed, final fields: close and cover images,
 * a rounded content container, a plain mask View, info and title texts, and a rounded submit
 * label. The inflate overloads create the layout root and pass it to bind. bind resolves the seven
 * ids in declaration order, and the constructor runs only after every lookup succeeds. The first
 * missing view produces a NullPointerException with its resource name.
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
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogAudioTipLayout2Binding implements ViewBinding {
  /**
   * The inflated root, cast from the view given to bind; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final RoundLinearLayout layoutContent;

  /**
   * Typed as a plain View, so callers get only base View methods without casting.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final RoundTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogAudioTipLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageFilterView ivCover,
      @NonNull RoundLinearLayout layoutContent, @NonNull View mask,
      @NonNull AppCompatTextView tvInfo, @NonNull RoundTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.mask = mask;
    this.tvInfo = tvInfo;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioTipLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no parent layout params. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTipLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. A supplied parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_audio_tip_layout2, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTipLayout2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Seven lookups run in sequence, and each null jumps straight to the error path. With
      // several views missing, only the earliest in this order is reported.
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundLinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.mask;
      // findViewById on a plain View type accepts any view class carrying this id.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children exist.
      return new DialogAudioTipLayout2Binding((ConstraintLayout) rootView, ivClose, ivCover,
          layoutContent, mask, tvInfo, tvSubmit, tvTitle);
    }
    // For example, if only tv_submit is missing, the first five lookups succeed, tv_title is never
    // checked, and the message names tv_submit in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
