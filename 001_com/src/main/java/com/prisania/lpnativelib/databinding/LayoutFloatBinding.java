/*
 * Binds the layout_float resource to its ConstraintLayout root and three ImageFilterView children.
 * inflate builds the tree from the layout resource and passes it to bind. bind takes the root
 * itself as one field and looks up the three image views by id. A missing image view ends in a
 * NullPointerException naming its id; otherwise an immutable binding is returned.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the same cast; it is never looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout floatRoot;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final ImageFilterView ivControl;

  @NonNull
  public final ImageFilterView ivCover;

  /**
   * Private; reached only from bind after the three image views were found.
   */
  private LayoutFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatRoot, @NonNull ImageFilterView ivBg,
      @NonNull ImageFilterView ivControl, @NonNull ImageFilterView ivCover) {
    this.rootView = rootView;
    this.floatRoot = floatRoot;
    this.ivBg = ivBg;
    this.ivControl = ivControl;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, nothing attached; the caller adds getRoot wherever it is needed.
    return LayoutFloatBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching, if requested, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutFloatBinding.bind(root);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View rootView) {
    // Holds the last id searched, which is the missing one whenever the block is left by break.
    int id;
    missingId: {
      // The root view itself is the float root.
      ConstraintLayout floatRoot = (ConstraintLayout) rootView;

      // floatRoot takes no lookup, so it can never be the reported id; reporting starts at iv_bg,
      // then iv_control, then iv_cover.
      id = R.id.iv_bg;
      ImageFilterView ivBg = (ImageFilterView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageFilterView ivControl = (ImageFilterView) rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Reached only with all three image views present.
      return new LayoutFloatBinding((ConstraintLayout) rootView, floatRoot, ivBg, ivControl,
          ivCover);
    }
    // The exception names the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
