/*
 * Holds one parsed page message's type and content, both empty by default.
 */
package com.prisania.lpnativelib.common.referweb

class WebMsgBean {

    var msgType = ""

    var msgContent = ""

}
