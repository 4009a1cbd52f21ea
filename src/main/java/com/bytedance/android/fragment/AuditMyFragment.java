/*
 * Fragment screen that wires five entries of its FragmentHomeMyAuditBinding layout to navigation.
 * init registers the fragment itself as the click listener for four rows, which onClick tells
 * apart by view id, and a method reference for the fifth, which sends a fixed web address to the
 * system as an ACTION_VIEW intent. init returns early when getBinding yields null, leaving every
 * row without a listener.
 */
package com.bytedance.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.R;
import com.bytedance.android.databinding.FragmentHomeMyAuditBinding;
import com.bytedance.android.libui.ui.activity.LibAboutUsActivity;
import com.bytedance.android.libui.ui.activity.LibHelpAndFeedbackActivity;
import com.bytedance.android.libui.ui.activity.LibWebViewActivity;
import com.bytedance.android.libui.ui.fragment.AppBaseFragment;
import com.bytedance.android.libui.utils.ProtocolUrls;

public class AuditMyFragment extends AppBaseFragment<FragmentHomeMyAuditBinding> implements View.OnClickListener {
    private static final String TAG = "MyFragment";

    /**
     * Bound as a method reference in init rather than handled in onClick; the view parameter is
     * there only to match the listener signature.
     */
    private void openBeianWebsite(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        startActivity(intent);
    }

    @Override
    public void init() {
        if (getBinding() == null) {
            return;
        }
        getBinding().aboutUsLayout.setOnClickListener(this);
        getBinding().userServiceAgreementLayout.setOnClickListener(this);
        getBinding().privacyPolicyLayout.setOnClickListener(this);
        getBinding().helpAndFeedbackLayout.setOnClickListener(this);
        getBinding().goICP.setOnClickListener(this::openBeianWebsite);
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in a chain, and a click from any view other than the four registered
        // rows falls through with no action. The two agreement rows open LibWebViewActivity with a
        // URL that ProtocolUrls resolves for the context and a fixed title.
        if (view.getId() == R.id.about_us_layout) {
            Intent intent = new Intent(getContext(), LibAboutUsActivity.class);
            requireContext().startActivity(intent);
        } else if (view.getId() == R.id.user_service_agreement_layout) {
            LibWebViewActivity.start(requireContext(), ProtocolUrls.instance.getUserProtocolUrl(requireContext()), "用户服务");
        } else if (view.getId() == R.id.privacy_policy_layout) {
            LibWebViewActivity.start(requireContext(), ProtocolUrls.instance.getPrivacyProtocolUrl(requireContext()), "隐私政策");
        } else if (view.getId() == R.id.help_and_feedback_layout) {
            Intent intent = new Intent(getContext(), LibHelpAndFeedbackActivity.class);
            requireContext().startActivity(intent);
        }
    }

    @NonNull
    @Override
    public FragmentHomeMyAuditBinding inflateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The container argument is ignored, so the layout is inflated without a parent and gets
        // no layout params from it.
        return FragmentHomeMyAuditBinding.inflate(inflater);
    }
}
