/*
 * Binds the common_webview_activity layout: two ImageViews and a WebView under a ConstraintLayout
 * root. inflate passes the new tree to bind. bind resolves back_btn, cus_service_web_view and
 * webview_exit_btn in that order and returns them as public final fields, or throws naming the
 * first id that is absent.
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

public final class CommonWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WebView cusServiceWebView;

  @NonNull
  public final ImageView webviewExitBtn;

  private CommonWebviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull WebView cusServiceWebView,
      @NonNull ImageView webviewExitBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cusServiceWebView = cusServiceWebView;
    this.webviewExitBtn = webviewExitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the activity root comes back rather than parent. parent is used
    // only for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves with id holding the failed lookup. Example: back_btn found but no
    // cus_service_web_view means webview_exit_btn is never searched and the message names
    // cus_service_web_view.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cus_service_web_view;
      // The view under this id must be a WebView or a subclass. Any other class throws
      // ClassCastException, which is not turned into the missing-view message.
      WebView cusServiceWebView = (WebView) rootView.findViewById(id);
      if (cusServiceWebView == null) {
        break missingId;
      }

      id = R.id.webview_exit_btn;
      ImageView webviewExitBtn = (ImageView) rootView.findViewById(id);
      if (webviewExitBtn == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout root other than a ConstraintLayout fails here.
      return new CommonWebviewActivityBinding((ConstraintLayout) rootView, backBtn,
          cusServiceWebView, webviewExitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
