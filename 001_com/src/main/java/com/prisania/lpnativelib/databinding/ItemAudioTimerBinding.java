/*
 * Binds item_audio_timer, whose root is a RoundTextView that also serves as the single exposed
 * child tvName.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class ItemAudioTimerBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tvName;

  private ItemAudioTimerBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTimerBinding bind(@NonNull View rootView) {
    // bind fails fast with a NullPointerException messaged "rootView" on null input. It does no
    // findViewById, so the layout needs no child with an ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the tvName view. The cast throws ClassCastException if the inflated root
    // is not a RoundTextView.
    RoundTextView tvName = (RoundTextView) rootView;

    // The same object is passed twice, so getRoot() and tvName always return the identical view,
    // and changing one changes the other.
    return new ItemAudioTimerBinding(tvName, tvName);
  }
}
