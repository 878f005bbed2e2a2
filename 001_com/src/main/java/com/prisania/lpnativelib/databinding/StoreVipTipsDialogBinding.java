/*
 * Binds the store_vip_tips_dialog layout, a RelativeLayout root with three children: a
 * CustomFontTextView, a RoundLinearLayout and a RoundTextView. The inflate overloads build the
 * tree and forward its root to bind, which checks each child before building an immutable
 * instance.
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
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class StoreVipTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView contentTv;

  /**
   * Here dialog_active_layout is typed as RoundLinearLayout, while the pay fail and pay succeed
   * bindings type the same id as ConstraintLayout. Each binding looks it up only within its own
   * layout, so the types need not agree.
   */
  @NonNull
  public final RoundLinearLayout dialogActiveLayout;

  @NonNull
  public final RoundTextView doneBtn;

  private StoreVipTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView contentTv, @NonNull RoundLinearLayout dialogActiveLayout,
      @NonNull RoundTextView doneBtn) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dialogActiveLayout = dialogActiveLayout;
    this.doneBtn = doneBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreVipTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreVipTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the RelativeLayout itself; attaching
    // happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_vip_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is null-checked in order. For example, if content_tv is found but
   * dialog_active_layout is not, the error names dialog_active_layout and done_btn is never looked
   * up.
   */
  @NonNull
  public static StoreVipTipsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.content_tv;
      CustomFontTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialog_active_layout;
      RoundLinearLayout dialogActiveLayout = rootView.findViewById(id);
      if (dialogActiveLayout == null) {
        break missingId;
      }

      id = R.id.done_btn;
      RoundTextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all three children are found; another root type throws
      // ClassCastException.
      return new StoreVipTipsDialogBinding((RelativeLayout) rootView, contentTv,
          dialogActiveLayout, doneBtn);
    }
    // The id from the failed lookup is resolved to its resource name and put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
