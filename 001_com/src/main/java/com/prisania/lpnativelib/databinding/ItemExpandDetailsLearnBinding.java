/*
 * Inflates or binds item_expand_details_learn and exposes its ConstraintLayout root plus six
 * children: two Guidelines, a cover image, a lock ImageFilterView, a RelativeLayout content
 * container and a title. inflate produces the tree and hands it to bind. bind resolves each child
 * in declaration order and stops at the first ID it cannot find, so a returned binding holds no
 * nulls.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ItemExpandDetailsLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Guidelines are required lookups like any other view. A layout without guide_line3 or
   * guide_line4 makes bind throw even though the content views are present.
   */
  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageFilterView ivLock;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemExpandDetailsLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine3, @NonNull Guideline guideLine4,
      @NonNull AppCompatImageView ivCover, @NonNull ImageFilterView ivLock,
      @NonNull RelativeLayout layoutContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandDetailsLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandDetailsLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes the parent's layout params without attaching, so the root rather than the
    // parent is returned. Attaching is done only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expand_details_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandDetailsLearnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the throw after the block names the
    // first missing view. For example, if iv_lock is absent, the two guidelines and iv_cover are
    // found, id becomes iv_lock, and layout_content and tv_title are skipped.
    missingId: {
      id = R.id.guide_line3;
      Guideline guideLine3 = (Guideline) rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guide_line4;
      Guideline guideLine4 = (Guideline) rootView.findViewById(id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = (AppCompatImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageFilterView ivLock = (ImageFilterView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // layoutContent is cast to RelativeLayout. A view with this ID of another class throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout layoutContent = (RelativeLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The constructor is reached only after all six
      // lookups return views.
      return new ItemExpandDetailsLearnBinding((ConstraintLayout) rootView, guideLine3, guideLine4,
          ivCover, ivLock, layoutContent, tvTitle);
    }
    // The resource name is in package:id/name form, so a missing lock image gives a message ending
    // in id/iv_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
