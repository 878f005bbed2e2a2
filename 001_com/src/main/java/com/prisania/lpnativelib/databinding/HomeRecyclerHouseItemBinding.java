/*
 * Binds the seven required child views of the home_recycler_house_item layout, whose root is a
 * RelativeLayout, to typed final fields. inflate builds the tree, attaches it only when asked, and
 * passes the root to bind. bind looks up each child in order and builds the instance only when all
 * are present. Otherwise it throws, naming the first missing id.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class HomeRecyclerHouseItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts the incoming view to RelativeLayout, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and non-null, because bind constructs the object only after every
   * lookup succeeds.
   */
  @NonNull
  public final ImageView houseItemIcon;

  @NonNull
  public final RelativeLayout layoutPunch;

  @NonNull
  public final RelativeLayout layoutTenYear;

  /**
   * Declared as AppCompatImageView, so the view with this id must be of that type or a subclass.
   * The implicit cast in findViewById's generic return fails otherwise.
   */
  @NonNull
  public final AppCompatImageView punchItemBtn;

  @NonNull
  public final ImageView punchItemIcon;

  @NonNull
  public final AppCompatImageView tenYearButton;

  @NonNull
  public final ImageView tenYearIcon;

  private HomeRecyclerHouseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView houseItemIcon, @NonNull RelativeLayout layoutPunch,
      @NonNull RelativeLayout layoutTenYear, @NonNull AppCompatImageView punchItemBtn,
      @NonNull ImageView punchItemIcon, @NonNull AppCompatImageView tenYearButton,
      @NonNull ImageView tenYearIcon) {
    this.rootView = rootView;
    this.houseItemIcon = houseItemIcon;
    this.layoutPunch = layoutPunch;
    this.layoutTenYear = layoutTenYear;
    this.punchItemBtn = punchItemBtn;
    this.punchItemIcon = punchItemIcon;
    this.tenYearButton = tenYearButton;
    this.tenYearIcon = tenYearIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against a container, and the view
   * stays detached.
   */
  @NonNull
  public static HomeRecyclerHouseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecyclerHouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here in every case; the parent only informs layout params, and adding is
    // done below under the caller's flag.
    View root = inflater.inflate(R.layout.home_recycler_house_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecyclerHouseItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks to the code after this labeled block. The return inside runs only
    // when all seven views were found.
    missingId: {
      // id is updated before each lookup so it always names the view currently being searched.
      id = R.id.house_item_icon;
      ImageView houseItemIcon = rootView.findViewById(id);
      if (houseItemIcon == null) {
        break missingId;
      }

      id = R.id.layout_punch;
      RelativeLayout layoutPunch = rootView.findViewById(id);
      if (layoutPunch == null) {
        break missingId;
      }

      id = R.id.layout_ten_year;
      RelativeLayout layoutTenYear = rootView.findViewById(id);
      if (layoutTenYear == null) {
        break missingId;
      }

      id = R.id.punch_item_btn;
      AppCompatImageView punchItemBtn = rootView.findViewById(id);
      if (punchItemBtn == null) {
        break missingId;
      }

      id = R.id.punch_item_icon;
      ImageView punchItemIcon = rootView.findViewById(id);
      if (punchItemIcon == null) {
        break missingId;
      }

      id = R.id.ten_year_button;
      AppCompatImageView tenYearButton = rootView.findViewById(id);
      if (tenYearButton == null) {
        break missingId;
      }

      id = R.id.ten_year_icon;
      ImageView tenYearIcon = rootView.findViewById(id);
      if (tenYearIcon == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order.
      return new HomeRecyclerHouseItemBinding((RelativeLayout) rootView, houseItemIcon, layoutPunch,
          layoutTenYear, punchItemBtn, punchItemIcon, tenYearButton, tenYearIcon);
    }
    // For example, if punch_item_btn is the first missing view, id still holds
    // R.id.punch_item_btn, and the message names it as package:id/punch_item_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
