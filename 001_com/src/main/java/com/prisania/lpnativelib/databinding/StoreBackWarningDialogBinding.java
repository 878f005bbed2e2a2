/*
 * Binds store_back_warning_dialog, a RelativeLayout root holding a cover image, an inner
 * ConstraintLayout, two rounded buttons and a Guideline. inflate builds the tree and passes it to
 * bind, which finds all five views by ID in a fixed order. A binding is returned only when every
 * one is present; otherwise a NullPointerException names the first missing ID. The button fields
 * are the handles callers use to attach click handling.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class StoreBackWarningDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backWarningCoverIv;

  @NonNull
  public final ConstraintLayout dialogActiveLayout;

  @NonNull
  public final RoundTextView giveUpBtn;

  @NonNull
  public final RoundTextView goOnBtn;

  /**
   * The Guideline is also a required view: bind fails if its ID is absent, even though it only
   * positions other children inside the inner ConstraintLayout.
   */
  @NonNull
  public final Guideline middleGuideLine;

  private StoreBackWarningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backWarningCoverIv, @NonNull ConstraintLayout dialogActiveLayout,
      @NonNull RoundTextView giveUpBtn, @NonNull RoundTextView goOnBtn,
      @NonNull Guideline middleGuideLine) {
    this.rootView = rootView;
    this.backWarningCoverIv = backWarningCoverIv;
    this.dialogActiveLayout = dialogActiveLayout;
    this.giveUpBtn = giveUpBtn;
    this.goOnBtn = goOnBtn;
    this.middleGuideLine = middleGuideLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBackWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied; the root's size and placement
    // are then left to whatever container later holds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBackWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only shapes the root's layout parameters, and
    // attachToParent true requires it to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.store_back_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBackWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover image, inner layout, give-up button, go-on button, guideline, and stop at
    // the first absent ID. If go_on_btn is missing, id holds R.id.go_on_btn at the break and
    // middle_guide_line is never searched.
    missingId: {
      id = R.id.back_warning_cover_iv;
      ImageView backWarningCoverIv = rootView.findViewById(id);
      if (backWarningCoverIv == null) {
        break missingId;
      }

      id = R.id.dialog_active_layout;
      // This ID must be on a ConstraintLayout; any other view type with the same ID throws
      // ClassCastException at this assignment.
      ConstraintLayout dialogActiveLayout = rootView.findViewById(id);
      if (dialogActiveLayout == null) {
        break missingId;
      }

      id = R.id.give_up_btn;
      RoundTextView giveUpBtn = rootView.findViewById(id);
      if (giveUpBtn == null) {
        break missingId;
      }

      id = R.id.go_on_btn;
      RoundTextView goOnBtn = rootView.findViewById(id);
      if (goOnBtn == null) {
        break missingId;
      }

      id = R.id.middle_guide_line;
      Guideline middleGuideLine = rootView.findViewById(id);
      if (middleGuideLine == null) {
        break missingId;
      }

      // All five views were found; the outer root must be a RelativeLayout for this cast, separate
      // from the inner ConstraintLayout found above.
      return new StoreBackWarningDialogBinding((RelativeLayout) rootView, backWarningCoverIv,
          dialogActiveLayout, giveUpBtn, goOnBtn, middleGuideLine);
    }
    // getResourceName gives the full name of the missing ID, for example one ending in
    // id/give_up_btn, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
