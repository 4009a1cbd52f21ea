/*
 * Sets up routing and the connect SDK when the process starts. ARouter is initialised in
 * attachBaseContext, which runs before onCreate. onCreate then publishes the application context,
 * configures the SDK, registers a ProtocolHandler and turns off sp units in AutoSize.
 */
package com.bytedance.android.app

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.utils.ProtocolUrls
import com.bytedance.android.libui.utils.SdkConfig
import com.evtelin.connect.ConnectApplication
import com.evtelin.connect.ConnectProduct
import com.evtelin.connect.enums.ServeEnum
import me.jessyan.autosize.AutoSizeConfig

class App : MultiDexApplication() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
    }

    private fun initArouter() {
        ARouter.init(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        initArouter()
    }

    override fun onCreate() {
        super.onCreate()
        // sContext is lateinit, so reading it before onCreate runs throws.
        sContext = this
        SdkConfig.appId = "YOUR_APP_ID"
        //初始化SDK
        val starter = ConnectApplication.starter(this)
        // Both literals are equal, so ServeEnum.AD is always chosen.
        starter.setApp(if (TextUtils.equals("ad", "ad")) ServeEnum.AD else ServeEnum.WZ,"YOUR_APP_ID")
        //协议声明内部实现类
        ConnectProduct.getProtocols(ProtocolHandler(ProtocolUrls.instance))
        AutoSizeConfig.getInstance().unitsManager.isSupportSP = false
        SPUtils.getInstance().getBoolean("sp_is_agree_policy",false)
    }
}
