/*
 * Binds the animation_category_fragment layout, which needs one RecyclerView found by id. The root
 * view is stored twice, in the private rootView_ that getRoot returns and in the public rootView
 * field, so both refer to the same ConstraintLayout. inflate passes the new root to bind, which
 * returns the binding or throws.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class AnimationCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView_ and getRoot(). It is taken from the root itself, not looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private AnimationCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView2) {
    this.rootView_ = rootView;
    this.recyclerView = recyclerView;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AnimationCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animation_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only recycler_view can take the break. The root cast below throws ClassCastException on a
    // wrong type instead, so any missing-view message names recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new AnimationCategoryFragmentBinding((ConstraintLayout) rootView, recyclerView,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
