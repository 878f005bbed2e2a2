/*
 * Stores and reads the last animation section chosen for each resource id through SPHelper, which
 * initSP must set up before any put or get.
 */
package com.prisania.lpnativelib.animation.helper

import android.content.Context
import com.prisania.lpnativelib.util.SPHelper

object CacheUtil {

    fun initSP(context: Context){
        SPHelper.initSP(context)
    }

    fun putAnimation(resourceId: String, sectionId: String){
        SPHelper.putStringValue(resourceId, sectionId)
    }

    fun getLastAnimation(resourceId: String): String{
        return SPHelper.getStringValueOrDefault(resourceId,"")
    }
}
