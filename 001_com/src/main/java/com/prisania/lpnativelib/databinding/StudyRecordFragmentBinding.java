/*
 * Binds the study_record_fragment layout: a ConstraintLayout root holding a NoRecordsView, a
 * RecyclerView and an ImageView. Both the NoRecordsView and the RecyclerView are bound, and
 * nothing here decides which one is visible. inflate builds the tree and calls bind, which looks
 * up the three children in order and throws for the first one missing.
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
import com.prisania.lpnativelib.pagelearn.view.NoRecordsView;

public final class StudyRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoRecordsView noDataView;

  @NonNull
  public final RecyclerView recordsRecyclerView;

  @NonNull
  public final ImageView titleIconIv;

  private StudyRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoRecordsView noDataView, @NonNull RecyclerView recordsRecyclerView,
      @NonNull ImageView titleIconIv) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recordsRecyclerView = recordsRecyclerView;
    this.titleIconIv = titleIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind receives this layout's ConstraintLayout
    // instead of the parent; a true attachToParent adds it right after.
    View root = inflater.inflate(R.layout.study_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if no_data_view is found but records_recycler_view is not, the search stops there
   * with id set to R.id.records_recycler_view, and title_icon_iv is never looked up.
   */
  @NonNull
  public static StudyRecordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.no_data_view;
      NoRecordsView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast happens only once every lookup has passed; another root type
      // throws ClassCastException here.
      return new StudyRecordFragmentBinding((ConstraintLayout) rootView, noDataView,
          recordsRecyclerView, titleIconIv);
    }
    // Resolves the failing id to its resource name for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
