/*
 * Binds the item_story_layout resource to four typed children under a ConstraintLayout root.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up each child
 * by id, stops at the first one that is missing, and otherwise returns an immutable binding whose
 * getRoot is the view it was given.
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
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class ItemStoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  /**
   * Plain AppCompatImageView, unlike ivCover, so the view with id iv_vip must be of that class or
   * its cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final RoundTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Only bind constructs instances, after every field value has been found non-null.
   */
  private ItemStoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull AppCompatImageView ivVip,
      @NonNull RoundTextView tvCount, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivVip = ivVip;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot into its own container.
    return ItemStoryLayoutBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done separately below, so a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_story_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemStoryLayoutBinding.bind(root);
  }

  @NonNull
  public static ItemStoryLayoutBinding bind(@NonNull View rootView) {
    // Left at the id of the failed lookup when the labeled block is exited early.
    int id;
    // Order is iv_cover, iv_vip, tv_count, tv_name; with iv_vip and tv_name both absent, the
    // message names iv_vip, the first one reached.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RoundTextView tvCount = (RoundTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only if all four lookups returned views.
      return new ItemStoryLayoutBinding((ConstraintLayout) rootView, ivCover, ivVip, tvCount,
          tvName);
    }
    // The resource name of the missing id forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
