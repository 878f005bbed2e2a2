/*
 * Lists the message types a page may send. WebMsgHelper compares them ignoring case, so their
 * mixed spelling does not matter, and default_ marks an unmatched message.
 */
package com.prisania.lpnativelib.common.referweb

object WebMsgType {

    const val default_ = ""

    // 内置类型，登录
    const val weblogin = "weblogin"

    /**
     * 分享到好友
     */
    const val weChatShareToFriend = "wechatsharetofriend"


    /**
     * 分享到朋友圈
     */
    const val weChatShareToMoments = "weChatShareToMoments"


    /**
     * 分享图片链接到好友
     */
    const val weChatShareImageUrlToFriend = "weChatShareImageUrlToFriend"


    /**
     * 分享图片链接到朋友圈
     */
    const val weChatShareImageUrlToMoments = "weChatShareImageUrlToMoments"

}
