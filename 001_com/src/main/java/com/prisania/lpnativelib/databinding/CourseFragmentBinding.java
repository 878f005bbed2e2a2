/*
 * Binds the course_fragment layout, which needs one RecyclerView found by id. getRoot returns the
 * private rootView_, and the public rootView field holds that same ConstraintLayout. Both inflate
 * overloads pass the new root to bind, which builds the binding or throws.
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

public final class CourseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind fills it from the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private CourseFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the fragment root with parent's layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only a missing recycler_view can reach the message below. A root of the wrong class throws
    // ClassCastException at the cast instead.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new CourseFragmentBinding((ConstraintLayout) rootView, recyclerView, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
