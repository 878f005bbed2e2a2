/*
 * Binds R.layout.login_half_privacy_lay, a LinearLayout root with an ImageView and a
 * CustomFontTextView. Both inflate overloads delegate to bind, which looks up the two children and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class LoginHalfPrivacyLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to check_img; this is the first lookup in bind.
   */
  @NonNull
  public final ImageView checkImg;

  /**
   * Bound to quick_login_privacy_tv; it must be a CustomFontTextView for the cast in bind to
   * succeed.
   */
  @NonNull
  public final CustomFontTextView quickLoginPrivacyTv;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private LoginHalfPrivacyLayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImg, @NonNull CustomFontTextView quickLoginPrivacyTv) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.quickLoginPrivacyTv = quickLoginPrivacyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHalfPrivacyLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds to parent only if asked; parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static LoginHalfPrivacyLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_half_privacy_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHalfPrivacyLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = (ImageView) rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.quick_login_privacy_tv;
      CustomFontTextView quickLoginPrivacyTv = (CustomFontTextView) rootView.findViewById(id);
      if (quickLoginPrivacyTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new LoginHalfPrivacyLayBinding((LinearLayout) rootView, checkImg, quickLoginPrivacyTv);
    }
    // Resolves the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
