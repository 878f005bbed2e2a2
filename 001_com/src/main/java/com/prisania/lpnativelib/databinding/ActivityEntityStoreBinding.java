/*
 * Holds typed references to the views of the activity_entity_store layout: a back button, a title
 * image, a RecyclerView and the LinearLayout root. inflate builds the view tree and hands it to
 * bind. bind finds each child by id and throws on the first one that is absent, so a returned
 * binding has no null fields.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ActivityEntityStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Refers to the same LinearLayout as rootView; bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvSku;

  private ActivityEntityStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout root,
      @NonNull RecyclerView rvSku) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivTitle = ivTitle;
    this.root = root;
    this.rvSku = rvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entity_store, parent, false);
    // Inflation never attaches; the view is added here instead, and addView throws when parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      // This view is cast, not searched for, so it can never take the missing-view branch. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_sku;
      RecyclerView rvSku = rootView.findViewById(id);
      if (rvSku == null) {
        break missingId;
      }

      return new ActivityEntityStoreBinding((LinearLayout) rootView, backBtn, ivTitle, root, rvSku);
    }
    // The message names only the first missing view, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
