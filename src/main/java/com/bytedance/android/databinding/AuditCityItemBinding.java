/*
 * Binds the city item layout, whose root is a CardView holding one text view, so callers get
 * cityName without their own lookups.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditCityItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cityName;

  private AuditCityItemBinding(@NonNull CardView rootView, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root receives layout parameters suited to that parent; it is
    // added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditCityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so a missing cityName is the only case that reaches the
      // exception below.
      id = R.id.cityName;
      TextView cityName = (TextView) rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      // The layout root must be a CardView, otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new AuditCityItemBinding((CardView) rootView, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
