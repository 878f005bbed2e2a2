package com.prisania.lpnativelib.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission requests: EasyPermissions.create(...).callback { granted -> }.request(activity).
 */
object EasyPermissions {

    fun isPermissionGranted(permission: String, ctx: Context): Boolean {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun create(vararg permissions: String) = Builder(arrayOf(*permissions))

    class Builder internal constructor(private val permissions: Array<String>) {
        private var callback: ((granted: Boolean) -> Unit)? = null
        private var alwaysDenyNotifier: PermissionAlwaysDenyNotifier? = null

        /**
         * Called with true only when every permission is granted.
         */
        fun callback(callback: (granted: Boolean) -> Unit): Builder {
            this.callback = callback
            return this
        }

        fun alwaysDenyNotifier(notifier: PermissionAlwaysDenyNotifier): Builder {
            this.alwaysDenyNotifier = notifier
            return this
        }

        /**
         * The activity must be a FragmentActivity: the request runs in a headless fragment added to
         * it.
         */
        fun request(activity: Activity) {
            val denied = permissions.filter { !isPermissionGranted(it, activity) }
            if (denied.isEmpty()) {
                callback?.invoke(true)
                return
            }
            val fragment = PermissionFragment()
            fragment.setRequest(denied.toTypedArray()) { grantedAll, alwaysDenied ->
                if (alwaysDenied.isNotEmpty()) {
                    alwaysDenyNotifier?.onAlwaysDeny(alwaysDenied, activity)
                }
                callback?.invoke(grantedAll)
            }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitAllowingStateLoss()
        }
    }
}

/**
 * Headless fragment that asks the system for the permissions once added, reports the result and
 * removes itself.
 */
internal class PermissionFragment : Fragment() {
    private var permissions: Array<String> = emptyArray()
    private var result: ((grantedAll: Boolean, alwaysDenied: Array<String>) -> Unit)? = null

    fun setRequest(permissions: Array<String>, result: (grantedAll: Boolean, alwaysDenied: Array<String>) -> Unit) {
        this.permissions = permissions
        this.result = result
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored by the system has lost its request, so it only removes itself.
        if (result == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        // Denied without a rationale to show means "don't ask again" was chosen.
        val alwaysDenied = denied.filter { !shouldShowRequestPermissionRationale(it) }
        result?.invoke(denied.isEmpty() && permissions.isNotEmpty(), alwaysDenied.toTypedArray())
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "PermissionFragment"
        private const val REQUEST_CODE = 0x5A
    }
}
