/*
 * Binds the user_center_layout layout, a ConstraintLayout root holding an image view, three
 * RecyclerViews and a VipStateView. inflate creates the tree and passes its root to bind. bind
 * resolves the five children in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the name of the first absent ID.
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
import com.prisania.lpnativelib.usercenter.view.VipStateView;

public final class UserCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recyclerFunc;

  @NonNull
  public final VipStateView vipStateView;

  private UserCenterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2,
      @NonNull RecyclerView recyclerFunc, @NonNull VipStateView vipStateView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recyclerFunc = recyclerFunc;
    this.vipStateView = vipStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become the parent's kind of layout
    // params. Attaching stays with the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_btn, recycler_1, recycler_2, recycler_func, then vip_state_view. For
    // example, if both recycler_2 and vip_state_view are missing, the break after recycler_2
    // leaves id on it, so only recycler_2 is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler_1;
      RecyclerView recycler1 = rootView.findViewById(id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler_2;
      RecyclerView recycler2 = rootView.findViewById(id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.recycler_func;
      RecyclerView recyclerFunc = rootView.findViewById(id);
      if (recyclerFunc == null) {
        break missingId;
      }

      id = R.id.vip_state_view;
      VipStateView vipStateView = rootView.findViewById(id);
      if (vipStateView == null) {
        break missingId;
      }

      // All five children are non-null here, matching the @NonNull fields. The root must be a
      // ConstraintLayout or the cast throws.
      return new UserCenterLayoutBinding((ConstraintLayout) rootView, backBtn, recycler1, recycler2,
          recyclerFunc, vipStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
