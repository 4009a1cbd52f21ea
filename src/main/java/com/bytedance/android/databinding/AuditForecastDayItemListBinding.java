/*
 * Binds a forecast list row with cloud, date and temperature text views. The inflate overloads
 * create the row and delegate to bind, which resolves the three children by ID and fails with the
 * name of the first one absent.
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

public final class AuditForecastDayItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemp;

  private AuditForecastDayItemListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCloud, @NonNull TextView tvDate, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.tvCloud = tvCloud;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditForecastDayItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditForecastDayItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the root is added to the parent only through
    // addView and only when asked.
    View root = inflater.inflate(R.layout.audit_forecast_day_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditForecastDayItemListBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so the three text views may sit at any
    // depth under the LinearLayout.
    missingId: {
      id = R.id.tv_cloud;
      TextView tvCloud = (TextView) rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // Each field is final and set only here, so a binding always refers to the same views it was
      // built with.
      return new AuditForecastDayItemListBinding((LinearLayout) rootView, tvCloud, tvDate, tvTemp);
    }
    // The message carries the resolved resource name, not the raw integer, for example the tv_date
    // entry when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
