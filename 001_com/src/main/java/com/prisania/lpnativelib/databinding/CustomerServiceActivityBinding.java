/*
 * Binds the customer_service_activity layout to two typed views: a back-button image and a
 * WebView. The inflate overloads create the layout and hand its root to bind. bind looks up
 * back_btn and then cus_service_web_view, and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class CustomerServiceActivityBinding implements ViewBinding {
  /**
   * The layout root passed to bind, cast to ConstraintLayout; getRoot returns the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WebView cusServiceWebView;

  private CustomerServiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull WebView cusServiceWebView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cusServiceWebView = cusServiceWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached, so the caller must place the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. A non-null parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.customer_service_activity, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.back_btn;
      // If back_btn is missing, the WebView lookup is skipped and the message names back_btn.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cus_service_web_view;
      WebView cusServiceWebView = rootView.findViewById(id);
      if (cusServiceWebView == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new CustomerServiceActivityBinding((ConstraintLayout) rootView, backBtn,
          cusServiceWebView);
    }
    // getResourceName turns the failed int id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
