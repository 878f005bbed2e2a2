/*
 * Mutable holder of nullable login fields; each stays null until a caller assigns it.
 */
package com.prisania.lpnativelib.account.bean

class PandaLoginInfo {
    var clientId: String? = null
    var loginCode: String? = null
    var bindingData: String? = null
    var bundleId: String? = null
    var platformName: String? = null
}
