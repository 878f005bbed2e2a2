/*
 * Binds the type_choose_view layout, whose ConstraintLayout root must contain a single
 * RecyclerView under type_rv. Callers inflate through one of the overloads or bind an existing
 * view. Either way they receive the root and that list view, or an exception if the list is
 * missing.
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

public final class TypeChooseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView typeRv;

  private TypeChooseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.typeRv = typeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached root with no parent layout params; callers attach
    // it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeChooseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.type_rv;
      RecyclerView typeRv = rootView.findViewById(id);
      if (typeRv == null) {
        break missingId;
      }

      return new TypeChooseViewBinding((ConstraintLayout) rootView, typeRv);
    }
    // With only one lookup, id here is always type_rv, and getResourceName renders it as its full
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
