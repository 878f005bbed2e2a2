/*
 * Inflates or binds item_entity_store and exposes its ConstraintLayout root with a cover
 * ImageFilterView, a price text view and a title shown in CustomFontTextView. The inflate
 * overloads end in bind, which looks up the three children in order and throws on the first
 * missing one, so every field of a returned binding is non-null.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class ItemEntityStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final CustomFontTextView tvTitle;

  private ItemEntityStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivCover,
      @NonNull AppCompatTextView tvPrice, @NonNull CustomFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached, so the root, not the
    // parent, comes back. A true attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_entity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntityStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw, with id left at the ID just tried. For
    // example, if tv_price is absent, the message names tv_price and tv_title is not looked up.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The title is cast to CustomFontTextView, so a view with this ID of any other class throws
      // ClassCastException instead of being bound.
      CustomFontTextView tvTitle = (CustomFontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Only after all three lookups succeed is the
      // constructor reached.
      return new ItemEntityStoreBinding((ConstraintLayout) rootView, ivCover, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
