/*
 * Binds the watch_list_fragment layout to a holder with a ConstraintLayout root, a RecyclerView
 * and an ImageView. inflate always inflates without attaching, adds the root to parent only on
 * request, and hands the root to bind. bind either finds both children by id or throws an
 * exception that names the first one missing.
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

public final class WatchListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recordsRecyclerView;

  @NonNull
  public final ImageView titleIconIv;

  private WatchListFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static WatchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view while still letting a non-null
    // parent supply layout params; attaching then requires parent to be non-null.
    View root = inflater.inflate(R.layout.watch_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still names that view.
    // For example, if records_recycler_view is missing, title_icon_iv is never looked up.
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

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException.
      return new WatchListFragmentBinding((ConstraintLayout) rootView, recordsRecyclerView,
          titleIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
