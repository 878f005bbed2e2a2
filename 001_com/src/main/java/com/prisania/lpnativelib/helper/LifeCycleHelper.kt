/*
 * Keeps a process-wide set of activities that callers register and unregister, so closeAll can
 * finish every registered one and empty the set.
 */
package com.prisania.lpnativelib.helper

import android.app.Activity

import java.util.HashSet

object LifeCycleHelper {
    private val activitySet = HashSet<Activity>()

    fun addActivity(act: Activity) {
        activitySet.add(act)
    }

    fun removeActivity(act: Activity) {
        activitySet.remove(act)
    }

    fun closeAll() {
        activitySet.forEach { act ->
            act.finish()
        }
        activitySet.clear()
    }
}
