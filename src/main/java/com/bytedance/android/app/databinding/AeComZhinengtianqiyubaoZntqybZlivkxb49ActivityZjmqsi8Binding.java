/*
 * Gives typed access to a layout with a LinearLayout root and a single required TextView. inflate
 * only creates the view tree and may attach it. bind then checks for the TextView and throws with
 * the missing id's resource name when it is absent, so a returned binding always has both views.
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

public final class AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextVaawkh;

  private AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextVaawkh) {
    this.rootView = rootView;
    this.tvTextVaawkh = tvTextVaawkh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from that
    // parent without being added to it yet.
    View root = inflater.inflate(R.layout.ae_com_zhinengtianqiyubao_zntqyb_zlivkxb49_activity_zjmqsi8, parent, false);
    // When this flag is true the parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_vaawkh;
      TextView tvTextVaawkh = rootView.findViewById(id);
      if (tvTextVaawkh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with a different root class
      // throws ClassCastException.
      return new AeComZhinengtianqiyubaoZntqybZlivkxb49ActivityZjmqsi8Binding((LinearLayout) rootView, tvTextVaawkh
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
