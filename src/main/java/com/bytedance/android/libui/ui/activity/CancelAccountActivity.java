/*
 * Activity screen offering cache clearing and account cancellation. onCreate sets the layout and
 * status bar, then initView shows the current cache size read from CacheUtils and hooks the two
 * buttons to doClean. Cancellation first stores a logged-out flag in the default SPUtils
 * preferences, then clears the cache and shows a toast. The cache-size and clean-button labels are
 * the only shared state, passed as TextView arguments to each handler rather than kept in fields.
 */
package com.bytedance.android.libui.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.android.libui.R;
import com.bytedance.android.libui.utils.CacheUtils;
import com.gyf.immersionbar.ImmersionBar;

public class CancelAccountActivity extends AppCompatActivity {

    /**
     * Preference key under which onCancelAccountClicked stores the boolean true.
     */
    public static String LOGGED_OUT = "logged_out";


    private void onBackClicked(View view) {
        this.finish();
    }


    /**
     * Clears the cache, then updates the labels only if the size read afterwards is exactly "0".
     * Each of the two try blocks catches and prints its own exceptions, so a failure while
     * clearing still lets the second read run, and no exception reaches the click handler.
     */
    @SuppressLint("SetTextI18n")
    private void doClean(TextView clean, TextView cacheSize) {

        try {

            String size = CacheUtils.getCacheSize(this);

            // Skips the clear only when the cache is already "0" and the button still shows its
            // initial label; once the label has changed, a later click clears again even at zero
            // size.
            if (size.equals("0") && clean.getText().equals("清理")) {
                return;
            }
            CacheUtils.clearCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            String size = CacheUtils.getCacheSize(this);

            // Any nonzero size after clearing leaves both labels unchanged, so the screen keeps
            // the size shown before the click.
            if (size.equals("0")) {

                cacheSize.setText(size + "MB");
                clean.setText("已清理");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCleanClicked(TextView clean, TextView cacheSize, View view) {
        doClean(clean, cacheSize);
    }

    private void onCancelAccountClicked(TextView clean, TextView cacheSize, View view) {
        // The flag is written before doClean, so it is stored even if clearing fails, since
        // doClean swallows its exceptions.
        SPUtils.getInstance().put(LOGGED_OUT, true);

        doClean(clean, cacheSize);

        Toast.makeText(this, "已注销", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        findViewById(R.id.back_img).setOnClickListener(this::onBackClicked);

        TextView copyText = findViewById(R.id.copyText);
        copyText.setText("缓存是使用" + getResources().getString(R.string.app_other_name) + "中产生的临时数据，清理缓存\n不影响" + getResources().getString(R.string.app_other_name) + "的正常使用");
        TextView cacheSize = findViewById(R.id.cache_size);
        TextView clean = findViewById(R.id.clean);
        TextView cancelAccount = findViewById(R.id.cancel_account);
        //缓存大小
        try {
            String size = CacheUtils.getCacheSize(this);
            int megabytes;
            String sizeText;
            // The size string is parsed as an integer. Above 1024, the label is built as quotient
            // "." tenths of the remainder, for example 1536 becomes "1.5MB". At 1024 or below, the
            // raw value is shown. A non-numeric string throws NumberFormatException, which is
            // caught here, and the label keeps its layout text.
            if (Integer.parseInt(size) > 1024) {
                megabytes = Integer.parseInt(size) / 1024;
                int remainder = Integer.parseInt(size) % 1024;
                // A second case: 2100 gives 2 with remainder 52, and 52 * 10 / 1024 is 0, so the
                // label reads "2.0MB". Only one digit of tenths is produced, and it is truncated
                // rather than rounded.
                sizeText = megabytes + "." + remainder * 10 / 1024;
            } else {
                sizeText = size;
            }
            cacheSize.setText(sizeText + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        clean.setOnClickListener((view) -> {
            onCleanClicked(clean, cacheSize, view);
        });
        cancelAccount.setOnClickListener((view) -> {
            onCancelAccountClicked(clean, cacheSize, view);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById call there needs the
        // layout in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_lib);
        ImmersionBar.with(this).init();
        initView();
    }


}
