/*
 * Opens activities and records, through ReferManager, which activity opened each target, so back
 * navigation can return to that opener. Routes given as names are resolved by
 * RouterConstant.findClsByRouterName. Launches add FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
 * instance of the target is brought forward instead of created again. ActivityJumper collects
 * extras and starts the launch on jump. onBackPress and buildBack pop the current activity's
 * referrer before going back.
 */
package com.prisania.lpnativelib.router

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.util.SPHelper
import com.google.gson.GsonBuilder
import java.io.Serializable

object PageRouter {

    fun openUnityViewActivity(activity: Activity) {
        openActivity(activity, "DPUnityPlayerActivity")
    }

    fun openActivity(activity: Activity, router: String) {
        var c = RouterConstant.findClsByRouterName(router)
        // A route name with no matching class opens nothing.
        if (c != null) {
            openActivity(activity, c)
        }
    }

    fun openActivity(activity: Activity, cls: Class<*>) {
        try {
            // The opener is recorded under the target's simple name before startActivity, and it
            // stays recorded even if the start throws.
            ReferManager.addRefer(cls.simpleName, activity.javaClass)
            val mIntent = Intent(activity, cls)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(mIntent)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openActivity(activity: Activity, cls: Class<*>, data: Parcelable) {
        // runCatching catches any Throwable from the launch and prints it instead of rethrowing.
        kotlin.runCatching {
            ReferManager.addRefer(cls.simpleName, activity.javaClass)
            val mIntent = Intent(activity, cls)
            mIntent.putExtra("data", data)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(mIntent)
        }.exceptionOrNull()?.printStackTrace()
    }

    fun build(activity: Activity, router: String): ActivityJumper {
        // If the name is unknown, cls is null, so the jumper has no intent and every withParam and
        // jump call does nothing.
        return ActivityJumper(activity, RouterConstant.findClsByRouterName(router))
    }

    /**
     * Pops the referrer of actv and returns a jumper aimed at it, with withRefer off. Example: A
     * opens B, so "B" maps to [A]; buildBack(B) removes A from that entry and then jumps to A
     * without recording B as A's opener.
     */
    fun buildBack(actv: Activity): ActivityJumper {
        val c = ReferManager.findReferCls(actv)
        ReferManager.removeRefer(actv.javaClass.simpleName)
        val aj = ActivityJumper(actv, c)
        aj.withRefer(false)
        return aj
    }

    /**
     * Returns true when a referrer was found and started, and false when none is recorded for
     * actv.
     */
    fun onBackPress(actv: Activity): Boolean {
        val c = ReferManager.findReferCls(actv)
        ReferManager.removeRefer(actv.javaClass.simpleName)
        if (c != null) {
            Log.e("PageRouter", "----onBackPress----" + c.simpleName)
            val mIntent = Intent(actv, c)
            // For ExpandDetailsActivity, the ExpandCategory saved as JSON under
            // "save_ExpandCategory" is passed as "data" and then removed, so it is delivered only
            // once. A missing or empty value adds no extra.
            if (c.simpleName == "ExpandDetailsActivity") {
                SPHelper.initSP(actv)
                val tempData = SPHelper.sp.getString("save_ExpandCategory", "")
                val expandCategory = if (tempData.isNullOrEmpty()) null else GsonBuilder().create().fromJson(tempData, ExpandCategory::class.java)
                if (expandCategory != null) {
                    mIntent.putExtra("data", expandCategory)
                    SPHelper.removeValue("save_ExpandCategory")
                }
            }
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            actv.startActivity(mIntent)
            // When leaving DPUnityPlayerActivity, the target's fully qualified class name, not its
            // simple name, is stored under "Activity-Target-key".
            if (actv.javaClass.simpleName == "DPUnityPlayerActivity") {
                SPHelper.initSP(actv)
                SPHelper.putStringValue("Activity-Target-key", c.name)
                Log.e("PageRouter", "DPUnityPlayerActivity back Press " + c.simpleName)
            }
            return true
        }
        else {
            Log.e("PageRouter", "----onBackPress----false")
            return false
        }
    }

    class ActivityJumper(actv: Activity, cls: Class<*>?) {
        private var actv: Activity? = null
        private var cls: Class<*>? = null
        private var mIntent: Intent? = null
        /**
         * Defaults to true, so jump records the opener unless withRefer(false) was called.
         */
        private var withRefer: Boolean = true

        init {
            this.actv = actv
            this.cls = cls
            if (cls != null) {
                // An intent exists only when a class was resolved. The null-safe calls below rely
                // on this.
                mIntent = Intent(actv, cls)
            }
        }

        fun withParam(key: String, value: String): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun withParam(key: String, value: Boolean): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun withParam(key: String, value: Parcelable): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun withParam(key: String, value: ArrayList<Parcelable>): ActivityJumper {
            // Lists need putParcelableArrayListExtra, since putExtra has no overload for
            // ArrayList<Parcelable>.
            mIntent?.putParcelableArrayListExtra(key, value)
            return this
        }

        /**
         * A String argument still resolves to the more specific String overload above.
         */
        fun withParam(key: String, value: Serializable): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun withRefer(with: Boolean): ActivityJumper {
            withRefer = with
            return this
        }

        fun withParam(key: String, value: Int): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun withParam(key: String, value: Long): ActivityJumper {
            mIntent?.putExtra(key, value)
            return this
        }

        fun jump(withFlag: Boolean = true) {
            // Nothing happens when no class was resolved.
            if (mIntent != null) {
                try {
                    if (withRefer) {
                        ReferManager.addRefer(cls?.simpleName ?: "-", actv!!.javaClass)
                    }
                    if (withFlag) {
                        mIntent?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                    actv?.startActivity(mIntent!!)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

}
