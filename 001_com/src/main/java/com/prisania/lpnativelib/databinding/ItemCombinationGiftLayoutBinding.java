/*
 * Binds item_combination_gift_layout, whose root is a RoundTextView. Only getRoot exposes it, and
 * no child lookups are made.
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

public final class ItemCombinationGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  private ItemCombinationGiftLayoutBinding(@NonNull RoundTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombinationGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombinationGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_combination_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombinationGiftLayoutBinding bind(@NonNull View rootView) {
    // A null view throws here with the message "rootView" rather than failing later. The cast
    // below throws ClassCastException for any root that is not a RoundTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundTextView tvName = (RoundTextView) rootView;

    // The cast view, although held in a local named tvName, goes in only as the root. No separate
    // field exposes it, so callers reach it through getRoot().
    return new ItemCombinationGiftLayoutBinding(tvName);
  }
}
