/*
 * Binds the activity_lp_native_main layout, whose root is a ConstraintLayout holding one required
 * FrameLayout, frag_lay. The inflate overloads inflate the layout and delegate to bind, which
 * looks up that child and either builds the binding or throws.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityLpNativeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragLay;

  private ActivityLpNativeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragLay) {
    this.rootView = rootView;
    this.fragLay = fragLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLpNativeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLpNativeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, then attaches by hand only when asked. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_lp_native_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLpNativeMainBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; the error below names that id.
    int id;
    missingId: {
      // This is the only lookup, so a missing frag_lay is the only way this method can throw a
      // NullPointerException.
      id = R.id.frag_lay;
      FrameLayout fragLay = rootView.findViewById(id);
      if (fragLay == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new ActivityLpNativeMainBinding((ConstraintLayout) rootView, fragLay);
    }
    // id still holds R.id.frag_lay here. It is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
