/*
 * Binds the dialog_confirm_address_layout resource to fifteen typed fields, so callers can fill in
 * and wire up the dialog's labels, values, buttons and background pieces directly. inflate creates
 * the tree and passes its root to bind. bind resolves every child by ID in a fixed sequence and
 * builds the binding only when all of them are present. If a child is missing, bind throws instead
 * of returning a partly filled binding, so each public field is non-null once construction
 * returns. The fields are assigned once and never change.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class DialogConfirmAddressLayoutBinding implements ViewBinding {
  /**
   * Private so the root can be reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Layer is a ConstraintLayout helper view. It is found with findViewById like any child and must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final Layer layerBg;

  @NonNull
  public final View maskA;

  @NonNull
  public final View maskB;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvDetailsValue;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvReceiver;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Called only by bind once all fifteen lookups have returned non-null views. It just stores the
   * references.
   */
  private DialogConfirmAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitle, @NonNull Layer layerBg, @NonNull View maskA,
      @NonNull View maskB, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvAddressValue, @NonNull AppCompatTextView tvBack,
      @NonNull RoundTextView tvConfirm, @NonNull AppCompatTextView tvDetails,
      @NonNull AppCompatTextView tvDetailsValue, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneNumber, @NonNull AppCompatTextView tvReceiver,
      @NonNull AppCompatTextView tvReceiverName, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.layerBg = layerBg;
    this.maskA = maskA;
    this.maskB = maskB;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvDetails = tvDetails;
    this.tvDetailsValue = tvDetailsValue;
    this.tvPhone = tvPhone;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReceiver = tvReceiver;
    this.tvReceiverName = tvReceiverName;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attach. The caller must add getRoot to a
   * container or dialog window itself.
   */
  @NonNull
  public static DialogConfirmAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When parent is non-null, it only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.dialog_confirm_address_layout, parent, false);
    // When attaching, the view is added after inflation, so bind still receives the layout's own
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also serves callers that already hold an inflated root, for example one created outside
    // these overloads.
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAddressLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the ID that was not
    // found.
    int id;
    // A break from any check below jumps past the return to the exception code. Only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layer_bg;
      Layer layerBg = rootView.findViewById(id);
      if (layerBg == null) {
        break missingId;
      }

      id = R.id.mask_a;
      View maskA = rootView.findViewById(id);
      if (maskA == null) {
        break missingId;
      }

      id = R.id.mask_b;
      View maskB = rootView.findViewById(id);
      if (maskB == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = rootView.findViewById(id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_details_value;
      AppCompatTextView tvDetailsValue = rootView.findViewById(id);
      if (tvDetailsValue == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      AppCompatTextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      AppCompatTextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Another type
      // fails here with ClassCastException.
      return new DialogConfirmAddressLayoutBinding((ConstraintLayout) rootView, ivTitle, layerBg,
          maskA, maskB, tvAddress, tvAddressValue, tvBack, tvConfirm, tvDetails, tvDetailsValue,
          tvPhone, tvPhoneNumber, tvReceiver, tvReceiverName, tvTip);
    }
    // getResourceName gives a readable name for the missing ID, which is easier to match against
    // the layout file than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a layout mismatch as a failure at bind time
    // rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
