/*
 * Binds res_list_header, a ConstraintLayout root with a background image and a custom-font name
 * text view. inflate builds the tree and passes it to bind, which looks up both views by ID and
 * either returns a binding holding them or throws, naming the first one missing.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class ResListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerBgIv;

  @NonNull
  public final CustomFontTextView headerNameTv;

  private ResListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerBgIv,
      @NonNull CustomFontTextView headerNameTv) {
    this.rootView = rootView;
    this.headerBgIv = headerBgIv;
    this.headerNameTv = headerNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent supplies the root's layout parameters, and the root
    // is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.res_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // header_bg_iv is checked first and header_name_tv second; the search ends at the first absent
    // ID, and that ID is the one reported.
    missingId: {
      id = R.id.header_bg_iv;
      ImageView headerBgIv = rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.header_name_tv;
      // A view with this ID that is not a CustomFontTextView throws ClassCastException here rather
      // than reaching the missing-view path.
      CustomFontTextView headerNameTv = rootView.findViewById(id);
      if (headerNameTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ResListHeaderBinding((ConstraintLayout) rootView, headerBgIv, headerNameTv);
    }
    // Reached only after a break, so id names the missing view, and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
