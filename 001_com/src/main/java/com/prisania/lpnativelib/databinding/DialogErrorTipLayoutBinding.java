/*
 * Binds the dialog_error_tip_layout resource to a RoundTextView confirm button and a title text
 * under a FrameLayout root. inflate builds the tree and calls bind, which finds both views by ID
 * and throws, naming the ID, if either is absent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogErrorTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind reaches this, after both lookups have returned non-null views.
   */
  private DialogErrorTipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView tvConfirm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root stays the layout's FrameLayout. Any attaching happens
    // below.
    View root = inflater.inflate(R.layout.dialog_error_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorTipLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. If tv_confirm is missing, tv_title is never looked up.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Expects the layout root to be a FrameLayout. Another root type fails this cast.
      return new DialogErrorTipLayoutBinding((FrameLayout) rootView, tvConfirm, tvTitle);
    }
    // Builds the exception message from the missing view's resource name rather than its integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
