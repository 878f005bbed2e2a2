/*
 * Gives typed access to the nine child views of the activity_home_scan layout under a
 * ConstraintLayout root: a back button, four cover views, two images, a ScanView1 and a TextView.
 * inflate builds the view tree and calls bind. bind resolves every child by id in a fixed order
 * and throws on the first one missing, so each field of a built binding is non-null.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

import me.devilsen.czxing.view.ScanView1;

public final class ActivityHomeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The four cover views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View coverBottom;

  @NonNull
  public final View coverEnd;

  @NonNull
  public final View coverStart;

  @NonNull
  public final View coverTop;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivGif;

  /**
   * bind assigns the generic findViewById result to this type, so a view of another class under
   * surface_view_scan throws ClassCastException there.
   */
  @NonNull
  public final ScanView1 surfaceViewScan;

  @NonNull
  public final TextView tvQrcodeRaz;

  private ActivityHomeScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull View coverBottom, @NonNull View coverEnd, @NonNull View coverStart,
      @NonNull View coverTop, @NonNull AppCompatImageView ivCover, @NonNull ImageView ivGif,
      @NonNull ScanView1 surfaceViewScan, @NonNull TextView tvQrcodeRaz) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.coverBottom = coverBottom;
    this.coverEnd = coverEnd;
    this.coverStart = coverStart;
    this.coverTop = coverTop;
    this.ivCover = ivCover;
    this.ivGif = ivGif;
    this.surfaceViewScan = surfaceViewScan;
    this.tvQrcodeRaz = tvQrcodeRaz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters from the root's XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_home_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Checks follow field order. If iv_gif and tv_qrcode_raz are both missing, the search stops
      // at iv_gif, so the message names only iv_gif.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cover_bottom;
      View coverBottom = rootView.findViewById(id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.cover_end;
      View coverEnd = rootView.findViewById(id);
      if (coverEnd == null) {
        break missingId;
      }

      id = R.id.cover_start;
      View coverStart = rootView.findViewById(id);
      if (coverStart == null) {
        break missingId;
      }

      id = R.id.cover_top;
      View coverTop = rootView.findViewById(id);
      if (coverTop == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.surface_view_scan;
      ScanView1 surfaceViewScan = rootView.findViewById(id);
      if (surfaceViewScan == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_raz;
      TextView tvQrcodeRaz = rootView.findViewById(id);
      if (tvQrcodeRaz == null) {
        break missingId;
      }

      return new ActivityHomeScanBinding((ConstraintLayout) rootView, backBtn, coverBottom,
          coverEnd, coverStart, coverTop, ivCover, ivGif, surfaceViewScan, tvQrcodeRaz);
    }
    // getResourceName returns the package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
