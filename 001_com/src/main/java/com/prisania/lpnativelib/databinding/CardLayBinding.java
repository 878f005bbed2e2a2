/*
 * Binds the card_lay layout, whose ConstraintLayout root must contain a type_icon ImageView. Both
 * inflate overloads inflate the layout and pass the root to bind, which wraps the two views or
 * throws.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class CardLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView typeIcon;

  private CardLayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card root. When attachToParent is true,
    // the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.card_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means type_icon was not found. getResourceName turns
    // that id into the text of the exception message.
    missingId: {
      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      return new CardLayBinding((ConstraintLayout) rootView, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
