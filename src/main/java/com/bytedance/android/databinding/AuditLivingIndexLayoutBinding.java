/*
 * Wraps a living index layout whose root is a LinearLayout and exposes no child fields, so the
 * binding only carries the root.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditLivingIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuditLivingIndexLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditLivingIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditLivingIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflation never attaches by itself; the addView call does so when
    // requested.
    View root = inflater.inflate(R.layout.audit_living_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditLivingIndexLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself: a null root is rejected
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout fails this cast with ClassCastException.
    return new AuditLivingIndexLayoutBinding((LinearLayout) rootView);
  }
}
