/*
 * Inflates or binds item_audio_layout and exposes the RoundRelativeLayout root plus six children.
 * These are an inner RoundRelativeLayout, a state icon, duration and title text views, and
 * RoundTextViews for the index and the vip label. inflate hands the new root to bind. bind
 * resolves the children one by one in declaration order and throws a NullPointerException naming
 * the first missing ID, so the constructor only ever receives non-null views.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class ItemAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final RoundRelativeLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivStatesIcon;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final RoundTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RoundTextView tvVip;

  private ItemAudioLayoutBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull RoundRelativeLayout itemRoot, @NonNull AppCompatImageView ivStatesIcon,
      @NonNull AppCompatTextView tvDuration, @NonNull RoundTextView tvIndex,
      @NonNull AppCompatTextView tvTitle, @NonNull RoundTextView tvVip) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivStatesIcon = ivStatesIcon;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout params
    // while the inflater returns the root instead of the parent. Attaching is then a separate
    // addView call that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks straight to the throw after this block. id keeps the last ID tried.
    // For example, with tv_index missing, item_root, iv_states_icon and tv_duration succeed, id
    // becomes tv_index, and tv_title and tv_vip are never searched.
    missingId: {
      id = R.id.item_root;
      RoundRelativeLayout itemRoot = (RoundRelativeLayout) rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.iv_states_icon;
      AppCompatImageView ivStatesIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivStatesIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = (AppCompatTextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      RoundTextView tvIndex = (RoundTextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      RoundTextView tvVip = (RoundTextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundRelativeLayout. Any other view type throws
      // ClassCastException instead of the missing-view error.
      return new ItemAudioLayoutBinding((RoundRelativeLayout) rootView, itemRoot, ivStatesIcon,
          tvDuration, tvIndex, tvTitle, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
