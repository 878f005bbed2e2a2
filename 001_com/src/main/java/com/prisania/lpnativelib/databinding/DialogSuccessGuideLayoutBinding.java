/*
 * Binds the dialog_success_guide_layout tree to typed fields for two image views, a rounded text
 * view, and the RelativeLayout root, which is exposed both through getRoot and as rlRoot. inflate
 * builds the tree and delegates to bind. bind resolves the three looked-up children in order,
 * reuses the root for rlRoot without a lookup, and throws naming the first missing id.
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

public final class DialogSuccessGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCode;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RoundTextView tvSave;

  private DialogSuccessGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivCode, @NonNull RelativeLayout rlRoot,
      @NonNull RoundTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.rlRoot = rlRoot;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. addView attaches the root solely when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_success_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup, so after a break it identifies the missing child. rlRoot
    // needs no id because it is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = (ImageView) rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      // The root view itself is the rl_root layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The root cast for rlRoot runs before this lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even if tv_save is also missing.
      id = R.id.tv_save;
      RoundTextView tvSave = (RoundTextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView and rlRoot are passed as one and the same reference.
      return new DialogSuccessGuideLayoutBinding((RelativeLayout) rootView, ivClose, ivCode, rlRoot,
          tvSave);
    }
    // Example: with iv_close present and iv_code missing, id is R.id.iv_code, and the block exits
    // before rlRoot is assigned or tv_save is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
