/*
 * Wraps the item_expand_details_practice layout so callers reach its nine child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind finds each required child by id and calls
 * the private constructor only when every one is present. getRoot then returns that same root. A
 * missing child makes bind throw, so a binding with null fields is never returned.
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
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class ItemExpandDetailsPracticeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of four Guideline children that bind requires; each one is looked up by its own id and
   * none may be absent.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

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
  public final RoundTextView tvDifficulty;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each of the nine views has been found and
   * checked against null.
   */
  private ItemExpandDetailsPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull AppCompatImageView ivCover,
      @NonNull ImageFilterView ivLock, @NonNull RelativeLayout layoutContent,
      @NonNull RoundTextView tvDifficulty, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.layoutContent = layoutContent;
    this.tvDifficulty = tvDifficulty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandDetailsPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return ItemExpandDetailsPracticeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandDetailsPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive the root's
    // layout params from it, while attaching is decided below; when attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_expand_details_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemExpandDetailsPracticeBinding.bind(root);
  }

  @NonNull
  public static ItemExpandDetailsPracticeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails, the break leaves it at that id,
    // and the code after the block reports it.
    int id;
    // Each step assigns id before searching, so the first absent view in this order is the one
    // reported: if both guide_line and iv_cover are missing, the break happens at guide_line and
    // only that name reaches the exception. findViewById searches the root and its descendants,
    // and a found view of the wrong class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = (Guideline) rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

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
      RelativeLayout layoutContent = (RelativeLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      RoundTextView tvDifficulty = (RoundTextView) rootView.findViewById(id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ItemExpandDetailsPracticeBinding((ConstraintLayout) rootView, guideLine,
          guideLine2, guideLine3, guideLine4, ivCover, ivLock, layoutContent, tvDifficulty,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
