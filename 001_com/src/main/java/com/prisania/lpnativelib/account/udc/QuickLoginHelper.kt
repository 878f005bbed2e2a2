/*
 * Keeps one-tap login state for the whole process. initQuickLogin stores the protocol name, URL
 * and phone number, and resetState sets all three to empty strings.
 */
package com.prisania.lpnativelib.account.udc

import android.text.TextUtils

object QuickLoginHelper {
    fun initQuickLogin(protocolName:String? = "", protocolUrl:String? = "", phoneNumber:String? = ""){
        quickLoginProtocolName = protocolName
        quickLoginProtocolUrl = protocolUrl
        quickLoginPhoneNumber = phoneNumber
    }

    fun resetState(){
        quickLoginPhoneNumber = ""
        quickLoginProtocolName = ""
        quickLoginProtocolUrl = ""
    }


    /**
     * True only when the stored phone number is neither null nor empty, so a null stored by
     * initQuickLogin also counts as unavailable.
     */
    fun quickLoginAvailable() = !TextUtils.isEmpty(quickLoginPhoneNumber)


    var quickLoginProtocolName: String? = ""
        private set
    var quickLoginProtocolUrl: String? = ""
        private set
    var quickLoginPhoneNumber: String? = ""
        private set

}
