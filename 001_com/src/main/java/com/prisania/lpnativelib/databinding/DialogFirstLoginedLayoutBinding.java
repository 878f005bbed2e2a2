/*
 * Wraps the dialog_first_logined_layout view tree in a holder whose fields give typed access to
 * its close button and two image views. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every child by id and either returns a filled holder or throws naming the first child it could
 * not find.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class DialogFirstLoginedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView lpActiveIv;

  @NonNull
  public final ImageView tvKnow;

  private DialogFirstLoginedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView lpActiveIv,
      @NonNull ImageView tvKnow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lpActiveIv = lpActiveIv;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogFirstLoginedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstLoginedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false so the inflater can build layout params
    // that suit that container. Attaching is done separately below so that bind always receives
    // the layout's own root. When attachToParent is true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_first_logined_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstLoginedLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names exactly the child that was
    // absent.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lp_active_iv;
      ImageView lpActiveIv = (ImageView) rootView.findViewById(id);
      if (lpActiveIv == null) {
        break missingId;
      }

      id = R.id.tv_know;
      ImageView tvKnow = (ImageView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new DialogFirstLoginedLayoutBinding((RelativeLayout) rootView, ivClose, lpActiveIv,
          tvKnow);
    }
    // Example: if iv_close is found but lp_active_iv is not, id still holds R.id.lp_active_iv, and
    // the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
