/*
 * Shows a centered popup that asks the user to accept the user agreement and privacy policy, with
 * the app's name colored inside the prompt text. Two link views open each document in a web view
 * page. Consent stores a true flag in SPUtils preferences and runs the callback, while refusal
 * finishes the activity and ends the process. The view lookups in init depend on BasePopup having
 * set the content view in its constructor first.
 */
package com.bytedance.android.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.android.app.ui.base.BasePopup;
import com.bytedance.android.libui.ui.activity.LibWebViewActivity;
import com.bytedance.android.libui.utils.ProtocolUrls;
import com.zhinengtianqiyubao.zntqyb.R;

/**
 * 协议通知 Popup
 */
public class AgreementPopup extends BasePopup {

    /**
     * May be null; onAgreeClicked checks it before calling.
     */
    private final AgreementCallback mICallBack;

    public AgreementPopup(Activity context, AgreementCallback callBack) {
        super(context);
        mICallBack = callBack;

        init(context);
    }

    private void openUserAgreement(Activity context, View v) {
        LibWebViewActivity.start(mActivity, ProtocolUrls.instance.getUserProtocolUrl(context), "用户协议");
    }

    private void openPrivacyPolicy(Activity context, View v) {
        LibWebViewActivity.start(mActivity, ProtocolUrls.instance.getPrivacyProtocolUrl(context), "隐私政策");
    }

    private void onAgreeClicked(View v) {
        //同意
        dismiss();
        // The flag is stored before the callback runs, so code reached from onAgreed already sees
        // it set under this key.
        SPUtils.getInstance().put("sp_is_agree_policy", true);

        if (mICallBack != null) {
            mICallBack.onAgreed();
        }
    }

    private void onRefuseClicked(Activity context, View v) {
        //拒绝
        dismiss();
        // The activity is finished before System.exit(0) ends the whole process.
        context.finish();
        System.exit(0);
    }

    private void init(Activity context) {
        TextView spannableText = findViewById(R.id.spannable_text);
        TextView tvRefused = findViewById(R.id.tv_refused);
        TextView tvConsent = findViewById(R.id.tv_consent);
        TextView userAgreement = findViewById(R.id.user_private_uri);
        TextView privatePolicy = findViewById(R.id.privacy_policy_uri);

        String string = context.getString(R.string.user_agreement_and_privacy_policy_context, context.getString(R.string.app_other_name));
        SpannableString ss = new SpannableString(string);
        // indexOf finds the first occurrence, so if the template text already contains the app
        // name before the inserted copy, that earlier copy is the one colored.
        int start = string.indexOf(context.getString(R.string.app_other_name));
        int end = start + context.getString(R.string.app_other_name).length();
        //设置选中内容的颜色
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8b5cff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setText(ss);


        userAgreement.setOnClickListener(view -> openUserAgreement(context, view));
        privatePolicy.setOnClickListener(view -> openPrivacyPolicy(context, view));
        tvConsent.setOnClickListener(this::onAgreeClicked);
        tvRefused.setOnClickListener(view -> onRefuseClicked(context, view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_user_and_privacy_agreement;
    }

    public interface AgreementCallback {
        void onAgreed();
    }
}
