package com.prisania.lpnativelib.helper

import android.app.Activity
import com.prisania.lpnativelib.listener.story.ListenerActivity
import com.prisania.lpnativelib.listener.story.StoryListActivity

/**
 * Every live activity of the process in creation order, fed by the Application's lifecycle
 * callbacks. The current activity is the newest one.
 */
object ActivityHelper {
    private val activityList = ArrayList<Activity>()

    /**
     * Throws when no activity is alive, so callers check isClosed first.
     */
    val currentActivity: Activity
        get() = activityList.last()

    val isClosed: Boolean
        get() = activityList.isEmpty()

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Finishes the story screens (list and player), used when story audio stops.
     */
    fun closeStoryList() {
        activityList.filter { it is StoryListActivity || it is ListenerActivity }.forEach { it.finish() }
    }
}
