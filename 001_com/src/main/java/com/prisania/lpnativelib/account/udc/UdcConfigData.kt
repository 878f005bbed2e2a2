/*
 * Holds two compile-time string constants, PRIVACY_POLICY and TERMS_OF_SERVICE, both set to empty.
 */
package com.prisania.lpnativelib.account.udc

object UdcConfigData {
    const val PRIVACY_POLICY = ""
    const val TERMS_OF_SERVICE = ""


}
