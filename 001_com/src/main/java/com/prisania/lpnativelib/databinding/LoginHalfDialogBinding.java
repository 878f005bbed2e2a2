/*
 * Binds R.layout.login_half_dialog, a ConstraintLayout root with a RoundTextView, two EditTexts, a
 * LoginPrivacyView and a SmsSendingView, and exposes each as a public final field. Callers get an
 * instance only through inflate or bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException naming the first absent id. The two EditTexts are separate fields
 * bound to different ids, phone_number_etv and sms_etv.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.account.view.LoginPrivacyView;
import com.prisania.lpnativelib.account.view.SmsSendingView;
import com.prisania.lpnativelib.common.roundview.RoundTextView;

public final class LoginHalfDialogBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView loginRtv;

  @NonNull
  public final EditText phoneNumberEtv;

  @NonNull
  public final LoginPrivacyView privacyView;

  @NonNull
  public final EditText smsEtv;

  @NonNull
  public final SmsSendingView smsSendingView;

  /**
   * Private so that every instance passes through bind's null checks; the argument order matches
   * the order in which bind looks the views up.
   */
  private LoginHalfDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView loginRtv, @NonNull EditText phoneNumberEtv,
      @NonNull LoginPrivacyView privacyView, @NonNull EditText smsEtv,
      @NonNull SmsSendingView smsSendingView) {
    this.rootView = rootView;
    this.loginRtv = loginRtv;
    this.phoneNumberEtv = phoneNumberEtv;
    this.privacyView = privacyView;
    this.smsEtv = smsEtv;
    this.smsSendingView = smsSendingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHalfDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, so any attachment is the explicit addView below, done only
   * when attachToParent is true. Passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LoginHalfDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_half_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHalfDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_rtv;
      RoundTextView loginRtv = (RoundTextView) rootView.findViewById(id);
      if (loginRtv == null) {
        break missingId;
      }

      id = R.id.phone_number_etv;
      EditText phoneNumberEtv = (EditText) rootView.findViewById(id);
      if (phoneNumberEtv == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      // The cast to LoginPrivacyView throws ClassCastException if the view with this id is of
      // another type, which is a separate failure from a missing view.
      LoginPrivacyView privacyView = (LoginPrivacyView) rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.sms_etv;
      EditText smsEtv = (EditText) rootView.findViewById(id);
      if (smsEtv == null) {
        break missingId;
      }

      id = R.id.sms_sending_view;
      SmsSendingView smsSendingView = (SmsSendingView) rootView.findViewById(id);
      if (smsSendingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LoginHalfDialogBinding((ConstraintLayout) rootView, loginRtv, phoneNumberEtv,
          privacyView, smsEtv, smsSendingView);
    }
    // Looks up the resource name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
