/*
 * Gives typed access to the views of the dialog_combination_gift_layout resource, so callers reach
 * its thirteen child views through fields instead of repeated ID lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by ID once, in a fixed
 * order, and calls the private constructor only after every lookup succeeds. A missing child stops
 * bind with an exception naming the resource, so a returned binding has every field set. The
 * instance keeps no other state, and its fields are final references into the inflated tree.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogCombinationGiftLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out only through getRoot, which
   * returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvA;

  @NonNull
  public final RecyclerView rvB;

  @NonNull
  public final RecyclerView rvC;

  @NonNull
  public final RoundTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTipA;

  @NonNull
  public final AppCompatTextView tvTipB;

  @NonNull
  public final AppCompatTextView tvTipC;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so it assigns the references without
   * checking them again.
   */
  private DialogCombinationGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivProductIcon,
      @NonNull NestedScrollView layoutContent, @NonNull View line, @NonNull RecyclerView rvA,
      @NonNull RecyclerView rvB, @NonNull RecyclerView rvC, @NonNull RoundTextView tvSubmit,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTipA,
      @NonNull AppCompatTextView tvTipB, @NonNull AppCompatTextView tvTipC,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProductIcon = ivProductIcon;
    this.layoutContent = layoutContent;
    this.line = line;
    this.rvA = rvA;
    this.rvB = rvB;
    this.rvC = rvC;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTipA = tvTipA;
    this.tvTipB = tvTipB;
    this.tvTipC = tvTipC;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific API
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes get no parent
   * to build layout params from until the view is added somewhere.
   */
  @NonNull
  public static DialogCombinationGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCombinationGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent is still passed so the inflater can create
    // layout params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.dialog_combination_gift_layout, parent, false);
    // Attachment is done by hand afterwards, so the parent is only touched when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCombinationGiftLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the first view, in this
    // order, that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_product_icon;
      AppCompatImageView ivProductIcon = rootView.findViewById(id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_a;
      RecyclerView rvA = rootView.findViewById(id);
      if (rvA == null) {
        break missingId;
      }

      id = R.id.rv_b;
      RecyclerView rvB = rootView.findViewById(id);
      if (rvB == null) {
        break missingId;
      }

      id = R.id.rv_c;
      RecyclerView rvC = rootView.findViewById(id);
      if (rvC == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_a;
      AppCompatTextView tvTipA = rootView.findViewById(id);
      if (tvTipA == null) {
        break missingId;
      }

      id = R.id.tv_tip_b;
      AppCompatTextView tvTipB = rootView.findViewById(id);
      if (tvTipB == null) {
        break missingId;
      }

      id = R.id.tv_tip_c;
      AppCompatTextView tvTipC = rootView.findViewById(id);
      if (tvTipC == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a RelativeLayout. Any other root type
      // raises ClassCastException here rather than the missing-ID error.
      return new DialogCombinationGiftLayoutBinding((RelativeLayout) rootView, ivClose,
          ivProductIcon, layoutContent, line, rvA, rvB, rvC, tvSubmit, tvSubtitle, tvTipA, tvTipB,
          tvTipC, tvTitle);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
