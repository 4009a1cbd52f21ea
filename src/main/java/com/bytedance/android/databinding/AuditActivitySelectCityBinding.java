/*
 * Binds a NestedScrollView layout with nine required views: three ImageViews, four TextViews, an
 * EditText and a RecyclerView. inflate builds the tree and may attach it to a parent, then bind
 * checks each id in field order. bind returns a binding only when all nine are found. Otherwise it
 * throws NullPointerException naming the first id that is missing, and ignores any later ones.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnAddLocation;

  @NonNull
  public final TextView btnObtainLocation;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView tvPermDesc;

  @NonNull
  public final TextView tvSelLocation;

  private AuditActivitySelectCityBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull TextView btnAddLocation,
      @NonNull TextView btnObtainLocation, @NonNull EditText edtSearch, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvLocations, @NonNull TextView tvPermDesc,
      @NonNull TextView tvSelLocation) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnAddLocation = btnAddLocation;
    this.btnObtainLocation = btnObtainLocation;
    this.edtSearch = edtSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvLocations = rvLocations;
    this.tvPermDesc = tvPermDesc;
    this.tvSelLocation = tvSelLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params, and attaching is left to the flag
    // check below.
    View root = inflater.inflate(R.layout.audit_activity_select_city, parent, false);
    // Callers passing true must also pass a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivitySelectCityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_add_location;
      TextView btnAddLocation = rootView.findViewById(id);
      if (btnAddLocation == null) {
        break missingId;
      }

      id = R.id.btn_obtain_location;
      TextView btnObtainLocation = rootView.findViewById(id);
      if (btnObtainLocation == null) {
        break missingId;
      }

      id = R.id.edt_search;
      // findViewById infers its return type from this assignment. If the id belongs to a view that
      // is not an EditText, a ClassCastException is thrown instead of the missing-id exception.
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      // Example: if every earlier view exists but rv_locations does not, id is R.id.rv_locations
      // at the break, and the message names that entry even if tv_perm_desc is also missing.
      RecyclerView rvLocations = rootView.findViewById(id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.tv_perm_desc;
      TextView tvPermDesc = rootView.findViewById(id);
      if (tvPermDesc == null) {
        break missingId;
      }

      id = R.id.tv_sel_location;
      TextView tvSelLocation = rootView.findViewById(id);
      if (tvSelLocation == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast requires a NestedScrollView.
      return new AuditActivitySelectCityBinding((NestedScrollView) rootView, backImg,
          btnAddLocation, btnObtainLocation, edtSearch, ivClear, ivSearch, rvLocations, tvPermDesc,
          tvSelLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
