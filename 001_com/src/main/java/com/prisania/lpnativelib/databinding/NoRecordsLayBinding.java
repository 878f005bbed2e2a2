/*
 * Binds the no_records_lay layout: inflate builds the tree and passes its LinearLayout root to
 * bind, which finds the image and two custom-font text views by ID and stores them in final
 * fields. The fields are set once in the private constructor, so a binding always reflects the
 * single tree it was built from.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.view.CustomFontTextView;

public final class NoRecordsLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView noRecordsClickCtv;

  @NonNull
  public final ImageView noRecordsIv;

  @NonNull
  public final CustomFontTextView noRecordsTitleTv;

  private NoRecordsLayBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView noRecordsClickCtv, @NonNull ImageView noRecordsIv,
      @NonNull CustomFontTextView noRecordsTitleTv) {
    this.rootView = rootView;
    this.noRecordsClickCtv = noRecordsClickCtv;
    this.noRecordsIv = noRecordsIv;
    this.noRecordsTitleTv = noRecordsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecordsLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRecordsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; parent is still passed so the root's layout
    // parameters match it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.no_records_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRecordsLayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that was
    // missing. The first absent view in the order click text, image, title ends the search.
    missingId: {
      id = R.id.no_records_click_ctv;
      // findViewById searches rootView and its descendants; if a view with this ID exists but is
      // not a CustomFontTextView, the assignment throws ClassCastException rather than reaching
      // the missing-view path.
      CustomFontTextView noRecordsClickCtv = rootView.findViewById(id);
      if (noRecordsClickCtv == null) {
        break missingId;
      }

      id = R.id.no_records_iv;
      ImageView noRecordsIv = rootView.findViewById(id);
      if (noRecordsIv == null) {
        break missingId;
      }

      id = R.id.no_records_title_tv;
      CustomFontTextView noRecordsTitleTv = rootView.findViewById(id);
      if (noRecordsTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NoRecordsLayBinding((LinearLayout) rootView, noRecordsClickCtv, noRecordsIv,
          noRecordsTitleTv);
    }
    // Reached only after a break, so id is always the ID that was not found, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
