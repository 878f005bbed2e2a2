/*
 * Binds the dialog_audio_timer_layout layout to three typed fields: a close icon, a rounded
 * content container and a RecyclerView. inflate creates the layout, optionally attaches it to a
 * parent, and delegates to bind. bind checks iv_close, layout_content and rv_timer in that order,
 * building the binding only if all three are present. A missing view produces a
 * NullPointerException carrying its resource name.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;

public final class DialogAudioTimerLayoutBinding implements ViewBinding {
  /**
   * The root view bind received, cast to ConstraintLayout; getRoot hands back the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final RecyclerView rvTimer;

  private DialogAudioTimerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RoundLinearLayout layoutContent,
      @NonNull RecyclerView rvTimer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.rvTimer = rvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root lacks parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees the returned view is the layout root, which
    // bind requires.
    View root = inflater.inflate(R.layout.dialog_audio_timer_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTimerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Once a lookup returns null, the remaining lookups are skipped. For example, a missing
      // iv_close means layout_content and rv_timer are never checked.
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundLinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_timer;
      RecyclerView rvTimer = rootView.findViewById(id);
      if (rvTimer == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws ClassCastException if the root
      // is another view type.
      return new DialogAudioTimerLayoutBinding((ConstraintLayout) rootView, ivClose, layoutContent,
          rvTimer);
    }
    // id still holds the failed lookup. getResourceName converts it to package:type/name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
