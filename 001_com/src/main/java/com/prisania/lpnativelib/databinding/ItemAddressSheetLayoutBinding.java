/*
 * Binds the two child views of the item_address_sheet_layout layout, an image and a text view
 * under a ConstraintLayout root, to typed final fields. inflate builds and optionally attaches the
 * tree, then calls bind. bind checks each view in order and throws on the first one missing.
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

public final class ItemAddressSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStates;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * Private, so instances exist only once bind has found both views, and neither field can be
   * null.
   */
  private ItemAddressSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStates, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.ivStates = ivStates;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The explicit addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSheetLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A missing view breaks to the error code after this block. Reaching the return means both
    // lookups succeeded.
    missingId: {
      // id is set before each lookup so it names whichever view was not found. For example, if
      // tv_address is missing, id holds R.id.tv_address.
      id = R.id.iv_states;
      AppCompatImageView ivStates = rootView.findViewById(id);
      if (ivStates == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAddressSheetLayoutBinding((ConstraintLayout) rootView, ivStates, tvAddress);
    }
    // Converts the failing int id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
