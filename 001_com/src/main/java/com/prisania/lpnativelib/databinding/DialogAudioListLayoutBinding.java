/*
 * Binds the dialog_audio_list_layout layout: its ConstraintLayout root, a Guideline, a rounded
 * list container and a RecyclerView. The inflate overloads create the layout and pass the root to
 * bind. bind takes dialogRoot directly from the root view and looks up the other three by id. It
 * builds the binding only when all three are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;

public final class DialogAudioListLayoutBinding implements ViewBinding {
  /**
   * The same object as dialogRoot, because bind assigns both from the one view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout root exposed under a second name; it is never looked up with findViewById.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RoundLinearLayout layoutList;

  @NonNull
  public final RecyclerView rvAudio;

  private DialogAudioListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine,
      @NonNull RoundLinearLayout layoutList, @NonNull RecyclerView rvAudio) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.guideLine = guideLine;
    this.layoutList = layoutList;
    this.rvAudio = rvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as inflate's return value. A supplied parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_audio_list_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child id can be reported.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guide_line;
      // The lookups run in the order guide_line, layout_list, rv_audio. The first null stops the
      // chain with id left at that value.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.layout_list;
      RoundLinearLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.rv_audio;
      RecyclerView rvAudio = rootView.findViewById(id);
      if (rvAudio == null) {
        break missingId;
      }

      // Both the first and second constructor arguments are the same root object.
      return new DialogAudioListLayoutBinding((ConstraintLayout) rootView, dialogRoot, guideLine,
          layoutList, rvAudio);
    }
    // For example, if rv_audio is absent, the guideline and list lookups succeed, nothing is
    // constructed, and the message carries rv_audio's package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
