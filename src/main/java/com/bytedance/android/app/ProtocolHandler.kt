/*
 * Copies the agreement and policy URLs into the given ProtocolUrls on success. Warnings and errors
 * are only logged, so the URLs keep their earlier values, or null if none has arrived.
 */
package com.bytedance.android.app

import com.bytedance.android.libui.utils.ProtocolUrls
import com.evtelin.connect.core.Callback
import com.evtelin.connect.util.ConnectLogUtil
import com.evtelin.connect.vo.response.ProductProtocolResponse

/**
 * Callback of ConnectProduct.getProtocols: hands the user-agreement and privacy-policy URLs to
 * ProtocolUrls.
 */
class ProtocolHandler(private val protocolUrls: ProtocolUrls) : Callback<ProductProtocolResponse> {

    override fun success(data: ProductProtocolResponse) {
        protocolUrls.userProtocolUrl = data.userProtocolUrl
        protocolUrls.privacyProtocolUrl = data.privacyProtocolUrl
    }

    /**
     * Neither failure callback touches the URLs, so the getters keep returning the last fetched
     * values, or "" if none arrived.
     */
    override fun warn(status: Int?, message: String?) {
        ConnectLogUtil.output("get protocols warn: $status $message")
    }

    override fun error(status: Int?, message: String?) {
        ConnectLogUtil.output("get protocols error: $status $message")
    }
}
