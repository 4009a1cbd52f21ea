/*
 * Wraps an inflated layout whose root is a LinearLayout holding one required TextView, and gives
 * typed access to both. Both inflate overloads end in bind, which looks the TextView up by its id
 * and either builds the binding or throws with the name of the missing id.
 */
package com.bytedance.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zhinengtianqiyubao.zntqyb.R;

public final class AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextRiertb;

  private AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextRiertb) {
    this.rootView = rootView;
    this.tvTextRiertb = tvTextRiertb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.ae_com_zhinengtianqiyubao_zntqyb_zlivkxb49_activity_yomjjd3, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_riertb;
      TextView tvTextRiertb = rootView.findViewById(id);
      if (tvTextRiertb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityYomjjd3Binding((LinearLayout) rootView, tvTextRiertb
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
