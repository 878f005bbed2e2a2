/*
 * Binds the user_center_menu_item layout, a RelativeLayout root around one ImageView found under
 * menu_icon_iv. The inflate overloads build the tree and defer to bind, which either returns a
 * binding with both views set or throws naming the missing ID.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class UserCenterMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuIconIv;

  private UserCenterMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuIconIv) {
    this.rootView = rootView;
    this.menuIconIv = menuIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_center_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a view inflated here and one bound later from an existing tree go
    // through the same checks.
    return bind(root);
  }

  @NonNull
  public static UserCenterMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_icon_iv;
      ImageView menuIconIv = rootView.findViewById(id);
      if (menuIconIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new UserCenterMenuItemBinding((RelativeLayout) rootView, menuIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
