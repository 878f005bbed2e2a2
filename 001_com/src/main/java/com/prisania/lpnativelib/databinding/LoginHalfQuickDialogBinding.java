/*
 * Binds R.layout.login_half_quick_dialog, a ConstraintLayout root with a RoundTextView, two
 * CustomFontTextViews and a LoginPrivacyView. inflate builds the view tree and bind resolves the
 * four children by id, in a fixed order. A missing child becomes a NullPointerException naming its
 * id, and a successful bind yields an object whose four fields are all non-null.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.account.view.LoginPrivacyView;
import com.prisania.lpnativelib.common.roundview.RoundTextView;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class LoginHalfQuickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to do_quick_login and looked up first in bind.
   */
  @NonNull
  public final RoundTextView doQuickLogin;

  @NonNull
  public final CustomFontTextView otherLoginTv;

  /**
   * Filled from the id written as phone_number_, with its trailing underscore; renaming the field
   * or the id alone breaks the link between them.
   */
  @NonNull
  public final CustomFontTextView phoneNumber;

  /**
   * Looked up with the same privacy_view id name that LoginHalfDialogBinding uses for its
   * LoginPrivacyView.
   */
  @NonNull
  public final LoginPrivacyView privacyView;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private LoginHalfQuickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView doQuickLogin, @NonNull CustomFontTextView otherLoginTv,
      @NonNull CustomFontTextView phoneNumber, @NonNull LoginPrivacyView privacyView) {
    this.rootView = rootView;
    this.doQuickLogin = doQuickLogin;
    this.otherLoginTv = otherLoginTv;
    this.phoneNumber = phoneNumber;
    this.privacyView = privacyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHalfQuickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and attached by addView only when attachToParent is true, so a
   * null parent is fine only when that flag is false.
   */
  @NonNull
  public static LoginHalfQuickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_half_quick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHalfQuickDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.do_quick_login;
      RoundTextView doQuickLogin = (RoundTextView) rootView.findViewById(id);
      if (doQuickLogin == null) {
        break missingId;
      }

      id = R.id.other_login_tv;
      CustomFontTextView otherLoginTv = (CustomFontTextView) rootView.findViewById(id);
      if (otherLoginTv == null) {
        break missingId;
      }

      id = R.id.phone_number_;
      CustomFontTextView phoneNumber = (CustomFontTextView) rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      LoginPrivacyView privacyView = (LoginPrivacyView) rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new LoginHalfQuickDialogBinding((ConstraintLayout) rootView, doQuickLogin, otherLoginTv,
          phoneNumber, privacyView);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
