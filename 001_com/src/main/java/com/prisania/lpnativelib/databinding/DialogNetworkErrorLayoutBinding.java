/*
 * Binds the dialog_network_error_layout tree, a RelativeLayout root with a rounded content
 * container, a plain View with the id tag, and a rounded retry-style text view, to typed fields.
 * inflate creates the tree and hands it to bind, which finds each child by id in turn. bind either
 * returns the holder or throws a NullPointerException naming the first id it could not find.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundLinearLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogNetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutContent;

  @NonNull
  public final View tag;

  @NonNull
  public final RoundTextView tvAgain;

  private DialogNetworkErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout layoutContent, @NonNull View tag,
      @NonNull RoundTextView tvAgain) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tag = tag;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens afterwards and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      RoundLinearLayout layoutContent = (RoundLinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tag;
      // No cast is applied, so any view type with the tag id satisfies this lookup.
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_again;
      RoundTextView tvAgain = (RoundTextView) rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogNetworkErrorLayoutBinding((RelativeLayout) rootView, layoutContent, tag,
          tvAgain);
    }
    // Example: with layout_content and tag present but tv_again absent, id holds R.id.tv_again and
    // the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
