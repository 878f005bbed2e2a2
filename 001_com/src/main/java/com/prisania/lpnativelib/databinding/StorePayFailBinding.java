/*
 * Binds the store_pay_fail layout, whose root is a RelativeLayout, to four typed fields: a
 * ConstraintLayout container, two RoundTextView controls and an ImageView. inflate builds the view
 * tree and passes its root to bind. bind finds the four children by id in order and throws on the
 * first one missing; otherwise it casts the root and builds the instance.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class StorePayFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout dialogActiveLayout;

  @NonNull
  public final RoundTextView payGiveUp;

  @NonNull
  public final RoundTextView payRetry;

  @NonNull
  public final ImageView paySucceed;

  private StorePayFailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogActiveLayout, @NonNull RoundTextView payGiveUp,
      @NonNull RoundTextView payRetry, @NonNull ImageView paySucceed) {
    this.rootView = rootView;
    this.dialogActiveLayout = dialogActiveLayout;
    this.payGiveUp = payGiveUp;
    this.payRetry = payRetry;
    this.paySucceed = paySucceed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and the root is added afterward, so bind always receives
    // the layout's own RelativeLayout rather than the parent. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.store_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four lookups must succeed. For example, if pay_give_up is found but pay_retry is not, the
   * labeled block ends with id set to R.id.pay_retry, and that is the view reported.
   */
  @NonNull
  public static StorePayFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_active_layout;
      ConstraintLayout dialogActiveLayout = rootView.findViewById(id);
      if (dialogActiveLayout == null) {
        break missingId;
      }

      id = R.id.pay_give_up;
      RoundTextView payGiveUp = rootView.findViewById(id);
      if (payGiveUp == null) {
        break missingId;
      }

      id = R.id.pay_retry;
      RoundTextView payRetry = rootView.findViewById(id);
      if (payRetry == null) {
        break missingId;
      }

      id = R.id.pay_succeed;
      ImageView paySucceed = rootView.findViewById(id);
      if (paySucceed == null) {
        break missingId;
      }

      // Casting to RelativeLayout makes bind fail with ClassCastException on a root of another
      // type, but only after every child was found.
      return new StorePayFailBinding((RelativeLayout) rootView, dialogActiveLayout, payGiveUp,
          payRetry, paySucceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
