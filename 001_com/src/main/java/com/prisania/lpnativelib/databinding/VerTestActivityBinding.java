/*
 * Binds the ver_test_activity layout, whose ConstraintLayout root holds one CustomFontTextView
 * under ver_test_tv. Both inflating and binding an existing tree end in bind, which returns the
 * root and text view together or throws if the text view cannot be found.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class VerTestActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView verTestTv;

  private VerTestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView verTestTv) {
    this.rootView = rootView;
    this.verTestTv = verTestTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params from a container and attaching
    // is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ver_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerTestActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ver_test_tv;
      // findViewById searches the root and its descendants, so the view may sit at any depth.
      CustomFontTextView verTestTv = rootView.findViewById(id);
      if (verTestTv == null) {
        break missingId;
      }

      return new VerTestActivityBinding((ConstraintLayout) rootView, verTestTv);
    }
    // Only one ID is checked, so reaching here means ver_test_tv was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
