/*
 * Gives typed access to the four children of the pollutant item layout. The inflate overloads
 * build the view tree from the layout resource and optionally add it to a parent. They then
 * delegate to bind, which looks up each required child by ID and passes them with the root to the
 * private constructor. After that single call, callers read the public final fields. A missing
 * child stops binding with an exception that names the resource.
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

public final class AuditAirPollutantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivValue;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeCn;

  @NonNull
  public final TextView tvValue;

  private AuditAirPollutantItemBinding(@NonNull LinearLayout rootView, @NonNull View ivValue,
      @NonNull TextView tvType, @NonNull TextView tvTypeCn, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivValue = ivValue;
    this.tvType = tvType;
    this.tvTypeCn = tvTypeCn;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditAirPollutantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditAirPollutantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout parameters from
    // the parent without adding the view, so the attach decision is made once, just below.
    View root = inflater.inflate(R.layout.audit_air_pollutant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditAirPollutantItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so after a break it holds the ID that
    // failed; for example, if tv_type is absent, id equals R.id.tv_type and the message names that
    // entry.
    missingId: {
      id = R.id.iv_value;
      View ivValue = rootView.findViewById(id);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_cn;
      TextView tvTypeCn = (TextView) rootView.findViewById(id);
      if (tvTypeCn == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout and each looked-up child a TextView (ivValue only a View),
      // otherwise a cast throws ClassCastException.
      return new AuditAirPollutantItemBinding((LinearLayout) rootView, ivValue, tvType, tvTypeCn,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
