package com.prisania.lpnativelib.router

import android.app.Activity
import android.util.Log
import com.google.gson.Gson

/**
 * Keeps, for each target activity's simple name, a stack of the classes that opened it. The newest
 * entry is at index 0.
 */
object ReferManager {

    private val referMap: HashMap<String, ArrayList<Class<*>>> = hashMapOf()

    fun addRefer(key: String, cls: Class<*>) {
        if (!referMap.containsKey(key)) {
            referMap.set(key, arrayListOf())
        }
        var sList = referMap.get(key)
        // Inserting at index 0 means repeated opens of the same target stack up, and the latest
        // opener is found first.
        sList?.add(0, cls)
        Log.e("ReferManager", "addRefer " + key + " " + cls.simpleName)
        Log.e("ReferManager", Gson().toJson(referMap.keys))
    }

    fun removeRefer(key: String) {
        var sList = referMap.get(key)
        if (sList != null && sList.isNotEmpty()) {
            // Pops the newest referrer. A missing or empty entry is left as it is.
            sList.removeAt(0)
        }
        Log.e("ReferManager", "removeRefer " + key)
        Log.e("ReferManager", Gson().toJson(referMap.keys))
    }

    fun findReferCls(actv: Activity): Class<*>? {
        var sList = referMap.get(actv.javaClass.simpleName)
        if (sList != null && sList.isNotEmpty()) {
            // Reads the newest referrer without removing it.
            return sList.get(0)
        }
        return null
    }

    fun clear() {
        // Drops every recorded referrer for all targets.
        referMap.clear()
    }

    fun removeRefer(actv: Activity) {
        removeRefer(actv.javaClass.simpleName)
    }

}
