/*
 * Binds the layout_audio_player resource, exposing its ConstraintLayout root and four Guideline
 * children through final fields. inflate creates the tree from the layout resource and hands it to
 * bind. bind checks the four guideline ids in order and builds the binding only if all of them
 * exist. Only views with these four ids are bound; anything else in the layout has to be reached
 * from getRoot. A missing guideline ends in a NullPointerException naming its id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class LayoutAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline with id handle_guide_bottom; required by bind like the other three.
   */
  @NonNull
  public final Guideline handleGuideBottom;

  @NonNull
  public final Guideline handleGuideEnd;

  @NonNull
  public final Guideline handleGuideStart;

  @NonNull
  public final Guideline handleGuideTop;

  /**
   * Private; bind calls it once every guideline has been found.
   */
  private LayoutAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline handleGuideBottom, @NonNull Guideline handleGuideEnd,
      @NonNull Guideline handleGuideStart, @NonNull Guideline handleGuideTop) {
    this.rootView = rootView;
    this.handleGuideBottom = handleGuideBottom;
    this.handleGuideEnd = handleGuideEnd;
    this.handleGuideStart = handleGuideStart;
    this.handleGuideTop = handleGuideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root carries no container layout params.
    return LayoutAudioPlayerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it shape the root's layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutAudioPlayerBinding.bind(root);
  }

  @NonNull
  public static LayoutAudioPlayerBinding bind(@NonNull View rootView) {
    // After an early break this still holds the id whose lookup failed.
    int id;
    // Lookups go bottom, end, start, top; if end and top are both missing, end is reported because
    // it is checked first.
    missingId: {
      id = R.id.handle_guide_bottom;
      Guideline handleGuideBottom = (Guideline) rootView.findViewById(id);
      if (handleGuideBottom == null) {
        break missingId;
      }

      id = R.id.handle_guide_end;
      Guideline handleGuideEnd = (Guideline) rootView.findViewById(id);
      if (handleGuideEnd == null) {
        break missingId;
      }

      id = R.id.handle_guide_start;
      Guideline handleGuideStart = (Guideline) rootView.findViewById(id);
      if (handleGuideStart == null) {
        break missingId;
      }

      id = R.id.handle_guide_top;
      Guideline handleGuideTop = (Guideline) rootView.findViewById(id);
      if (handleGuideTop == null) {
        break missingId;
      }

      // Runs only when all four guidelines exist; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new LayoutAudioPlayerBinding((ConstraintLayout) rootView, handleGuideBottom,
          handleGuideEnd, handleGuideStart, handleGuideTop);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
