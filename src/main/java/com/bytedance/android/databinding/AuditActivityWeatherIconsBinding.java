/*
 * Binds a layout whose NestedScrollView root holds a required ImageView and a RecyclerView. bind
 * looks them up in that order and throws with the first missing id's name. The inflate overloads
 * only build the tree, and may attach it, before calling bind.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityWeatherIconsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView rvIcons;

  private AuditActivityWeatherIconsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull RecyclerView rvIcons) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.rvIcons = rvIcons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityWeatherIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityWeatherIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params; it is not attached here.
    View root = inflater.inflate(R.layout.audit_activity_weather_icons, parent, false);
    // A true flag requires a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityWeatherIconsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      // Example: if back_img is found but rv_icons is not, id is R.id.rv_icons at the break and
      // the message names rv_icons.
      id = R.id.rv_icons;
      RecyclerView rvIcons = rootView.findViewById(id);
      if (rvIcons == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout with another root class throws
      // ClassCastException here.
      return new AuditActivityWeatherIconsBinding((NestedScrollView) rootView, backImg, rvIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
