/*
 * Wraps the views of the activity_listener layout so callers reach each child through a typed
 * field instead of repeated lookups. Callers obtain an instance through either inflate overload,
 * which inflates the layout and hands the root to bind, or by calling bind directly on an already
 * inflated root. bind looks up every required child by id in a fixed order and stops at the first
 * one that is absent. On success the private constructor stores the root and all children in final
 * fields. getRoot then returns that root for use as the activity content.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;

/**
 * Instances exist only through bind, since the constructor is private. That means every public
 * field refers to a view that was found, and none is null.
 */
public final class ActivityListenerBinding implements ViewBinding {
  /**
   * This is the top of the inflated layout and is returned by getRoot. It is kept private so
   * callers see only getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields are layout anchors with no content. They are bound so code can move them
   * at run time, for example through their layout params.
   */
  @NonNull
  public final Guideline GuidelineBottom;

  @NonNull
  public final Guideline GuidelineEnd;

  @NonNull
  public final Guideline GuidelineStart;

  @NonNull
  public final Guideline GuidelineTop;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView controls below. Code that needs
   * AppCompat behaviour on it must cast it after checking its type.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Guideline catalogueBottom;

  @NonNull
  public final Guideline catalogueTop;

  @NonNull
  public final Guideline controlEnd;

  @NonNull
  public final Guideline controlStart;

  @NonNull
  public final Guideline handleGuideBottom;

  @NonNull
  public final Guideline handleGuideEnd;

  @NonNull
  public final Guideline handleGuideStart;

  @NonNull
  public final Guideline handleGuideTop;

  @NonNull
  public final Guideline imageGuideBottom;

  @NonNull
  public final Guideline imageGuideEnd;

  @NonNull
  public final Guideline imageGuideStart;

  @NonNull
  public final Guideline imageGuideTop;

  /**
   * Held as an ImageFilterView from ConstraintLayout utils rather than a plain image view, so
   * filter properties on the cover can be set through this field.
   */
  @NonNull
  public final ImageFilterView ivAudioCover;

  @NonNull
  public final AppCompatImageView ivLoop;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayerHandle;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final AppCompatImageView ivTimer2;

  /**
   * The only interactive range control bound here. Its value range and listener are set by
   * callers, not by this binding.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final Guideline progressEnd;

  @NonNull
  public final Guideline progressStart;

  /**
   * Typed as the library's own RoundRelativeLayout, so the layout entry with this id must be that
   * class or a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundRelativeLayout slideMenu;

  @NonNull
  public final AppCompatTextView tvAudioName;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Takes the results of bind's lookups in the same order as the fields. Each argument is stored
   * unchanged, with no checks, because bind has already rejected nulls.
   */
  private ActivityListenerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline GuidelineBottom, @NonNull Guideline GuidelineEnd,
      @NonNull Guideline GuidelineStart, @NonNull Guideline GuidelineTop,
      @NonNull ImageView backBtn, @NonNull Guideline catalogueBottom,
      @NonNull Guideline catalogueTop, @NonNull Guideline controlEnd,
      @NonNull Guideline controlStart, @NonNull Guideline handleGuideBottom,
      @NonNull Guideline handleGuideEnd, @NonNull Guideline handleGuideStart,
      @NonNull Guideline handleGuideTop, @NonNull Guideline imageGuideBottom,
      @NonNull Guideline imageGuideEnd, @NonNull Guideline imageGuideStart,
      @NonNull Guideline imageGuideTop, @NonNull ImageFilterView ivAudioCover,
      @NonNull AppCompatImageView ivLoop, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlayerHandle,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivTimer,
      @NonNull AppCompatImageView ivTimer2, @NonNull SeekBar progress,
      @NonNull Guideline progressEnd, @NonNull Guideline progressStart,
      @NonNull RoundRelativeLayout slideMenu, @NonNull AppCompatTextView tvAudioName,
      @NonNull AppCompatTextView tvCurrent, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.GuidelineBottom = GuidelineBottom;
    this.GuidelineEnd = GuidelineEnd;
    this.GuidelineStart = GuidelineStart;
    this.GuidelineTop = GuidelineTop;
    this.backBtn = backBtn;
    this.catalogueBottom = catalogueBottom;
    this.catalogueTop = catalogueTop;
    this.controlEnd = controlEnd;
    this.controlStart = controlStart;
    this.handleGuideBottom = handleGuideBottom;
    this.handleGuideEnd = handleGuideEnd;
    this.handleGuideStart = handleGuideStart;
    this.handleGuideTop = handleGuideTop;
    this.imageGuideBottom = imageGuideBottom;
    this.imageGuideEnd = imageGuideEnd;
    this.imageGuideStart = imageGuideStart;
    this.imageGuideTop = imageGuideTop;
    this.ivAudioCover = ivAudioCover;
    this.ivLoop = ivLoop;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayerHandle = ivPlayerHandle;
    this.ivPrevious = ivPrevious;
    this.ivTimer = ivTimer;
    this.ivTimer2 = ivTimer2;
    this.progress = progress;
    this.progressEnd = progressEnd;
    this.progressStart = progressStart;
    this.slideMenu = slideMenu;
    this.tvAudioName = tvAudioName;
    this.tvCurrent = tvCurrent;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent supplies layout params without the inflater attaching.
    // Attaching happens in the next step only when asked for. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListenerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      // The lookups run in this order, so the first missing one decides the error. For example, if
      // both iv_play and tv_total are absent, the break at iv_play happens first and the message
      // names iv_play.
      id = R.id.Guideline_bottom;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The target type comes from the variable, so a view of the wrong class fails with a
      // ClassCastException rather than a null.
      Guideline GuidelineBottom = rootView.findViewById(id);
      if (GuidelineBottom == null) {
        break missingId;
      }

      id = R.id.Guideline_end;
      Guideline GuidelineEnd = rootView.findViewById(id);
      if (GuidelineEnd == null) {
        break missingId;
      }

      id = R.id.Guideline_start;
      Guideline GuidelineStart = rootView.findViewById(id);
      if (GuidelineStart == null) {
        break missingId;
      }

      id = R.id.Guideline_top;
      Guideline GuidelineTop = rootView.findViewById(id);
      if (GuidelineTop == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.catalogue_bottom;
      Guideline catalogueBottom = rootView.findViewById(id);
      if (catalogueBottom == null) {
        break missingId;
      }

      id = R.id.catalogue_top;
      Guideline catalogueTop = rootView.findViewById(id);
      if (catalogueTop == null) {
        break missingId;
      }

      id = R.id.control_end;
      Guideline controlEnd = rootView.findViewById(id);
      if (controlEnd == null) {
        break missingId;
      }

      id = R.id.control_start;
      Guideline controlStart = rootView.findViewById(id);
      if (controlStart == null) {
        break missingId;
      }

      id = R.id.handle_guide_bottom;
      Guideline handleGuideBottom = rootView.findViewById(id);
      if (handleGuideBottom == null) {
        break missingId;
      }

      id = R.id.handle_guide_end;
      Guideline handleGuideEnd = rootView.findViewById(id);
      if (handleGuideEnd == null) {
        break missingId;
      }

      id = R.id.handle_guide_start;
      Guideline handleGuideStart = rootView.findViewById(id);
      if (handleGuideStart == null) {
        break missingId;
      }

      id = R.id.handle_guide_top;
      Guideline handleGuideTop = rootView.findViewById(id);
      if (handleGuideTop == null) {
        break missingId;
      }

      id = R.id.image_guide_bottom;
      Guideline imageGuideBottom = rootView.findViewById(id);
      if (imageGuideBottom == null) {
        break missingId;
      }

      id = R.id.image_guide_end;
      Guideline imageGuideEnd = rootView.findViewById(id);
      if (imageGuideEnd == null) {
        break missingId;
      }

      id = R.id.image_guide_start;
      Guideline imageGuideStart = rootView.findViewById(id);
      if (imageGuideStart == null) {
        break missingId;
      }

      id = R.id.image_guide_top;
      Guideline imageGuideTop = rootView.findViewById(id);
      if (imageGuideTop == null) {
        break missingId;
      }

      id = R.id.iv_audio_cover;
      ImageFilterView ivAudioCover = rootView.findViewById(id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_loop;
      AppCompatImageView ivLoop = rootView.findViewById(id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_player_handle;
      AppCompatImageView ivPlayerHandle = rootView.findViewById(id);
      if (ivPlayerHandle == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      AppCompatImageView ivTimer = rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.iv_timer2;
      AppCompatImageView ivTimer2 = rootView.findViewById(id);
      if (ivTimer2 == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_end;
      Guideline progressEnd = rootView.findViewById(id);
      if (progressEnd == null) {
        break missingId;
      }

      id = R.id.progress_start;
      Guideline progressStart = rootView.findViewById(id);
      if (progressStart == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      RoundRelativeLayout slideMenu = rootView.findViewById(id);
      if (slideMenu == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      AppCompatTextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_current;
      AppCompatTextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityListenerBinding((ConstraintLayout) rootView, GuidelineBottom,
          GuidelineEnd, GuidelineStart, GuidelineTop, backBtn, catalogueBottom, catalogueTop,
          controlEnd, controlStart, handleGuideBottom, handleGuideEnd, handleGuideStart,
          handleGuideTop, imageGuideBottom, imageGuideEnd, imageGuideStart, imageGuideTop,
          ivAudioCover, ivLoop, ivNext, ivPlay, ivPlayerHandle, ivPrevious, ivTimer, ivTimer2,
          progress, progressEnd, progressStart, slideMenu, tvAudioName, tvCurrent, tvTotal);
    }
    // Runs only after a break, so id still holds the id of the lookup that failed. getResourceName
    // turns that int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
