/*
 * Binds a group item made of a header text and a nested RecyclerView. inflate creates the layout
 * and hands its root to bind, which finds both children by ID or throws for the first one missing.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditCityGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final TextView tvHeader;

  private AuditCityGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCities, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.rvCities = rvCities;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditCityGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditCityGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching first keeps the parent's layout parameters on the root while
    // leaving the add to the explicit addView call.
    View root = inflater.inflate(R.layout.audit_city_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditCityGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // rv_cities is checked before tv_header, so when both are absent the error names rv_cities.
    missingId: {
      id = R.id.rv_cities;
      RecyclerView rvCities = (RecyclerView) rootView.findViewById(id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // bind sets no adapter on rvCities; the caller configures the returned RecyclerView before
      // it shows items.
      return new AuditCityGroupItemBinding((LinearLayout) rootView, rvCities, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
