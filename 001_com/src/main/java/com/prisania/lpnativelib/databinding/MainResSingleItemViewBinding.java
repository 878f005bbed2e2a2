/*
 * Wraps the main_res_single_item_view layout. inflate builds the view tree and hands its root to
 * bind, which finds five child views by ID and keeps them in public final fields beside the
 * ConstraintLayout root. bind can also be called directly on a tree already inflated from this
 * layout. The references are fixed when the binding is built, so each inflated tree needs its own
 * binding object.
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
import com.prisania.lpnativelib.common.roundview.RoundRelativeLayout;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class MainResSingleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImgView;

  @NonNull
  public final RoundTextView itemNameRtv;

  @NonNull
  public final ImageView itemTagTl;

  @NonNull
  public final ImageView itemTagTr;

  @NonNull
  public final RoundRelativeLayout tagVideo;

  private MainResSingleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImgView, @NonNull RoundTextView itemNameRtv,
      @NonNull ImageView itemTagTl, @NonNull ImageView itemTagTr,
      @NonNull RoundRelativeLayout tagVideo) {
    this.rootView = rootView;
    this.coverImgView = coverImgView;
    this.itemNameRtv = itemNameRtv;
    this.itemTagTl = itemTagTl;
    this.itemTagTr = itemTagTr;
    this.tagVideo = tagVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainResSingleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have no container to
    // resolve against, so the root gets no layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainResSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a non-null parent is passed only so the root's
    // layout parameters are built for it, and the view is added afterwards. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main_res_single_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainResSingleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. Views are checked in field order and the search stops at the first missing one;
    // if item_tag_tl is absent, item_tag_tr and tag_video are never looked up.
    missingId: {
      id = R.id.cover_img_view;
      ImageView coverImgView = rootView.findViewById(id);
      if (coverImgView == null) {
        break missingId;
      }

      id = R.id.item_name_rtv;
      RoundTextView itemNameRtv = rootView.findViewById(id);
      if (itemNameRtv == null) {
        break missingId;
      }

      id = R.id.item_tag_tl;
      ImageView itemTagTl = rootView.findViewById(id);
      if (itemTagTl == null) {
        break missingId;
      }

      id = R.id.item_tag_tr;
      ImageView itemTagTr = rootView.findViewById(id);
      if (itemTagTr == null) {
        break missingId;
      }

      id = R.id.tag_video;
      RoundRelativeLayout tagVideo = rootView.findViewById(id);
      if (tagVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, for
      // example a view from a different layout.
      return new MainResSingleItemViewBinding((ConstraintLayout) rootView, coverImgView,
          itemNameRtv, itemTagTl, itemTagTr, tagVideo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing cover
    // image produces a message ending in id/cover_img_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
