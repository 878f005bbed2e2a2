/*
 * Gives typed access to the dialog_scan_permission_layout tree: a rounded content container, a
 * plain View with the id tag, and two rounded text views used as agree and reject buttons, under a
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind looks up the four
 * children in a fixed order and either builds the holder or throws a NullPointerException naming
 * the first missing id.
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

public final class DialogScanPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final View tag;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final RoundTextView tvReject;

  /**
   * Private, so every instance has passed the null checks in bind, and all fields are non-null.
   */
  private DialogScanPermissionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout layoutContent, @NonNull View tag, @NonNull RoundTextView tvAgree,
      @NonNull RoundTextView tvReject) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tag = tag;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The root is attached with
    // addView solely when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_scan_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path, with id
    // identifying the missing view.
    missingId: {
      id = R.id.layout_content;
      RoundLinearLayout layoutContent = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      RoundTextView tvAgree = (RoundTextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      // tv_reject is checked last, so it is reported only when the other three views were all
      // found.
      RoundTextView tvReject = (RoundTextView) rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogScanPermissionLayoutBinding((RelativeLayout) rootView, layoutContent, tag,
          tvAgree, tvReject);
    }
    // Example: if tv_agree is missing, id is R.id.tv_agree, tv_reject is never looked up, and the
    // message names tv_agree's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
