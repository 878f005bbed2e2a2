/*
 * Gives typed access to the views of dialog_login_guide_layout: two image views, a rounded content
 * container, a plain View with the id tag, and a rounded text button. Both inflate overloads
 * funnel into bind, which checks the five children in a fixed order. It then either builds the
 * holder around the RelativeLayout root or throws, naming the first missing child. The holder only
 * keeps references and changes nothing about the views.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogLoginGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final View tag;

  @NonNull
  public final RoundTextView tvAgree;

  private DialogLoginGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull RoundLinearLayout layoutContent, @NonNull View tag,
      @NonNull RoundTextView tvAgree) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tag = tag;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater itself, so bind receives the layout root rather
    // than the parent. When attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.dialog_login_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so when several children are missing, only the first
    // absent one is reported.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundLinearLayout layoutContent = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tag;
      // tag is fetched as a plain View with no cast, so any view type carrying this id is
      // accepted, unlike the cast lookups around it.
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      RoundTextView tvAgree = (RoundTextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new DialogLoginGuideLayoutBinding((RelativeLayout) rootView, ivClose, ivIcon,
          layoutContent, tag, tvAgree);
    }
    // Example: if iv_close and iv_icon resolve but layout_content does not, id is
    // R.id.layout_content here, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
