/*
 * Binds the dialog_audio_tip_layout layout to six typed, final fields: close and cover images, a
 * rounded content container, info and title texts, and a rounded submit label. Unlike
 * DialogAudioTipLayout2Binding, it has no mask field. inflate produces the root and delegates to
 * bind. bind looks up the six ids in a fixed order and builds the binding only if every one is
 * found. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class DialogAudioTipLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final RoundTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogAudioTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageFilterView ivCover,
      @NonNull RoundLinearLayout layoutContent, @NonNull AppCompatTextView tvInfo,
      @NonNull RoundTextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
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
  public static DialogAudioTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps inflate's return value as the layout root. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_audio_tip_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTipLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each lookup searches rootView and its descendants. A null result breaks out immediately,
      // leaving id at the failed lookup.
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // ImageFilterView comes from the ConstraintLayout utils widgets. The view carrying iv_cover
      // must be that type or a subclass of it.
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundLinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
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

      // Constructed only after all six lookups return non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogAudioTipLayoutBinding((ConstraintLayout) rootView, ivClose, ivCover,
          layoutContent, tvInfo, tvSubmit, tvTitle);
    }
    // For example, if layout_content is absent, iv_close and iv_cover are found, the last three
    // lookups never run, and the message names layout_content in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
