/*
 * Binds the item_learn_expand_layout resource to six typed child views under a ConstraintLayout
 * root. Callers can inflate through either inflate overload, both of which end in bind, or call
 * bind directly on a view tree that is already inflated. bind checks each child id in a fixed
 * order and builds the immutable binding only after all are found. If any child is absent the call
 * ends in a NullPointerException naming that id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class ItemLearnExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final ImageFilterView ivLock;

  /**
   * Typed as RoundLinearLayout, so the layout's view with this id must be that class or the cast
   * in bind fails.
   */
  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final RoundTextView tvStart;

  /**
   * Private; bind is the only caller, and it passes views it has already checked against null.
   */
  private ItemLearnExpandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivIcon, @NonNull ImageFilterView ivLock,
      @NonNull RoundLinearLayout layoutContent, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvName, @NonNull RoundTextView tvStart) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.layoutContent = layoutContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Attach is false and there is no parent, so the caller must add getRoot to a container
    // itself.
    return ItemLearnExpandLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater build suitable layout params for the root without
    // attaching it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_learn_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemLearnExpandLayoutBinding.bind(root);
  }

  @NonNull
  public static ItemLearnExpandLayoutBinding bind(@NonNull View rootView) {
    // On a failed lookup the labeled break skips the constructor with id still set to the id that
    // was not found.
    int id;
    // Lookups run iv_icon, iv_lock, layout_content, tv_count, tv_name, tv_start; if tv_count and
    // tv_start are both missing, the break happens at tv_count and tv_start is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageFilterView ivIcon = (ImageFilterView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageFilterView ivLock = (ImageFilterView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundLinearLayout layoutContent = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      RoundTextView tvStart = (RoundTextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ItemLearnExpandLayoutBinding((ConstraintLayout) rootView, ivIcon, ivLock,
          layoutContent, tvCount, tvName, tvStart);
    }
    // Converts the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
