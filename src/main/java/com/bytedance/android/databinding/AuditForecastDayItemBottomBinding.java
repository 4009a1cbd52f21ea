/*
 * Binds the lower part of a forecast day item: cloud, extra details, severity level and
 * temperature text views. inflate builds the layout and calls bind. bind checks each child in a
 * fixed order and builds the binding only when all four are found.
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

public final class AuditForecastDayItemBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvExtraDetails;

  @NonNull
  public final TextView tvSevLevel;

  @NonNull
  public final TextView tvTemp;

  private AuditForecastDayItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCloud, @NonNull TextView tvExtraDetails, @NonNull TextView tvSevLevel,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.tvCloud = tvCloud;
    this.tvExtraDetails = tvExtraDetails;
    this.tvSevLevel = tvSevLevel;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditForecastDayItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditForecastDayItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters at this point, so a null parent with
    // attachToParent false still inflates a detached root.
    View root = inflater.inflate(R.layout.audit_forecast_day_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditForecastDayItemBottomBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: tv_cloud, tv_extra_details, tv_sev_level, tv_temp. If the last
    // two were both missing, the message would name tv_sev_level, because the block exits at the
    // first null.
    missingId: {
      id = R.id.tv_cloud;
      TextView tvCloud = (TextView) rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_extra_details;
      TextView tvExtraDetails = (TextView) rootView.findViewById(id);
      if (tvExtraDetails == null) {
        break missingId;
      }

      id = R.id.tv_sev_level;
      TextView tvSevLevel = (TextView) rootView.findViewById(id);
      if (tvSevLevel == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // Both casts must hold: the root must be a LinearLayout and each ID must belong to a
      // TextView, or ClassCastException is thrown.
      return new AuditForecastDayItemBottomBinding((LinearLayout) rootView, tvCloud,
          tvExtraDetails, tvSevLevel, tvTemp);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
