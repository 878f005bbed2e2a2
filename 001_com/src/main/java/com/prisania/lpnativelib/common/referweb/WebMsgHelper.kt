/*
 * Turns a uniweb link into a WebMsgBean: the text before the first '?' picks the type, and the
 * query after it supplies the content.
 */
package com.prisania.lpnativelib.common.referweb

import android.text.TextUtils

object WebMsgHelper {

    private val msgTypes = arrayListOf(WebMsgType.weChatShareToFriend,WebMsgType.weChatShareToMoments
        ,WebMsgType.weChatShareImageUrlToFriend
        ,WebMsgType.weChatShareImageUrlToMoments
        ,WebMsgType.weblogin
    )

    fun parseMsg(msg : String):WebMsgBean{
        val bean = WebMsgBean()
        if (!TextUtils.isEmpty(msg)){
            val msgArray = msg.split("?")
            if (msgArray.size > 1){
                bean.msgType = findMsgType(msgArray[0])
                val contentStr = msgArray[1]
                val contentArray = contentStr.split("&")[0].split("=", limit = 2)
                if (contentArray.size > 1){
                    if (contentArray[0] == "image"){
                        // base64图片数据 after the comma of a data URI; an image URL has no comma and is kept whole
                        bean.msgContent = contentArray[1].substringAfter(",")
                    }
                }
                contentStr.split("&").forEach {
                    if (bean.msgType == WebMsgType.weblogin){
                        if (it.contains("taltoken")){
                            val tokenArray = it.split("=")
                            if (tokenArray.size > 1){
                                bean.msgContent = tokenArray[1]
                            }
                        }
                    }
                }

            }
        }

        return bean
    }

    /**
     * The first entry in msgTypes whose lowercase form appears anywhere in the prefix wins, so
     * list order settles overlaps; no match returns default_.
     */
    private fun findMsgType(msg : String):String{
        msgTypes.forEach {
            if (msg.lowercase().contains(it.lowercase())){
                return it
            }
        }

        return WebMsgType.default_
    }

}
