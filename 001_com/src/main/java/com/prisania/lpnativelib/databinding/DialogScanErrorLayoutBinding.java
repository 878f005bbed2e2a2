/*
 * Binds the dialog_scan_error_layout tree to typed fields for a rounded content container, a plain
 * View with the id tag, and a rounded text view, under a RelativeLayout root. The two inflate
 * methods create the tree and pass it to bind. bind resolves the three children in order and
 * returns the holder, or throws naming the first missing id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogScanErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final View tag;

  @NonNull
  public final RoundTextView tvAgain;

  private DialogScanErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout layoutContent, @NonNull View tag,
      @NonNull RoundTextView tvAgain) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tag = tag;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_scan_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten before each lookup, the error path always reports the id of the
    // lookup that failed.
    missingId: {
      id = R.id.layout_content;
      RoundLinearLayout layoutContent = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tag;
      // No cast is applied, so any view type with the tag id passes this check.
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_again;
      RoundTextView tvAgain = (RoundTextView) rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogScanErrorLayoutBinding((RelativeLayout) rootView, layoutContent, tag,
          tvAgain);
    }
    // Example: if tag is absent, id is R.id.tag, the block exits before tv_again is looked up, and
    // only tag is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
