/*
 * Binds the upper part of a forecast day item: a temperature text view and a time text view.
 * Construction goes through inflate or bind, and bind throws rather than returning a binding with
 * missing views.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditForecastDayItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  private AuditForecastDayItemTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTemp,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditForecastDayItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditForecastDayItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is passed; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audit_forecast_day_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditForecastDayItemTopBinding bind(@NonNull View rootView) {
    int id;
    // tv_temp is looked up first, so if the layout lacked both views the exception would report
    // tv_temp.
    missingId: {
      id = R.id.tv_temp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root had another type would fail here
      // with ClassCastException.
      return new AuditForecastDayItemTopBinding((LinearLayout) rootView, tvTemp, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
