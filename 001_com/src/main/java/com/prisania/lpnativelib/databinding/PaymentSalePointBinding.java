/*
 * Binds payment_sale_point, a LinearLayout root with two custom-font text views. inflate builds
 * the tree and passes it to bind, which finds both text views by ID and returns a binding only
 * when both exist; otherwise it throws, naming the first one missing.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class PaymentSalePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView attachTypeTv;

  @NonNull
  public final CustomFontTextView itemNameTv;

  private PaymentSalePointBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView attachTypeTv, @NonNull CustomFontTextView itemNameTv) {
    this.rootView = rootView;
    this.attachTypeTv = attachTypeTv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSalePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSalePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.payment_sale_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSalePointBinding bind(@NonNull View rootView) {
    int id;
    // attach_type_tv is checked before item_name_tv; if both are absent, only the first is
    // reported.
    missingId: {
      id = R.id.attach_type_tv;
      CustomFontTextView attachTypeTv = rootView.findViewById(id);
      if (attachTypeTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      // A view with this ID of a type other than CustomFontTextView throws ClassCastException at
      // this assignment.
      CustomFontTextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PaymentSalePointBinding((LinearLayout) rootView, attachTypeTv, itemNameTv);
    }
    // id holds the ID that failed, and its resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
