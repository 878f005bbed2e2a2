/*
 * Gives typed access to the think_learn_list_fragment layout: a ConstraintLayout root holding a
 * RecyclerView and an ImageView. The inflate overloads create the view tree and delegate to bind.
 * bind resolves both children by ID and fails with an exception naming the first one absent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ThinkLearnListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recordsRecyclerView;

  @NonNull
  public final ImageView titleIconIv;

  private ThinkLearnListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recordsRecyclerView, @NonNull ImageView titleIconIv) {
    this.rootView = rootView;
    this.recordsRecyclerView = recordsRecyclerView;
    this.titleIconIv = titleIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThinkLearnListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThinkLearnListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call even when a parent is given, so the inflater returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.think_learn_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinkLearnListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.records_recycler_view;
      RecyclerView recordsRecyclerView = rootView.findViewById(id);
      if (recordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_icon_iv;
      ImageView titleIconIv = rootView.findViewById(id);
      if (titleIconIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; getRoot returns this same
      // object.
      return new ThinkLearnListFragmentBinding((ConstraintLayout) rootView, recordsRecyclerView,
          titleIconIv);
    }
    // Reached only after a break, with id set to the missing view. The recycler view is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
