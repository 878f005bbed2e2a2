/*
 * Base fragment that gives subclasses a main-thread coroutine scope, a 200 ms click debounce, a
 * reusable waiting dialog and a Retrofit call helper. The debounce flag and the dialog live in
 * instance fields, so each fragment has its own.
 */
package com.prisania.lpnativelib.base

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.util.makeWaitingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

open class BaseFragment : Fragment() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in mainScope.
     */
    private val mainJob: Job = SupervisorJob()
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + mainJob)

    fun getMainJob() = mainJob

    fun getMainScope() = mainScope
    private var clickAble = true

    // Debounces clicks: returns true at most once per 200 ms window.
    fun clickAble(): Boolean {
        return if (clickAble) {
            btnClickTimer()
            true
        } else {
            false
        }
    }

    private fun btnClickTimer() {
        // The flag is cleared when this coroutine starts on Main. It is restored after the 200 ms
        // delay on the IO dispatcher.
        mainScope.launch {
            clickAble = false
            withContext(Dispatchers.IO) {
                delay(200)
                clickAble = true
            }
        }
    }

    private var waitingDialog: Dialog? = null

    fun showWaitDialog() {
        if (waitingDialog == null) {
            // The dialog is built once and reused; requireContext throws if the fragment is not
            // attached.
            waitingDialog = makeWaitingDialog(requireContext(), true)
        }
        waitingDialog?.show()

    }

    fun cancelDialog() {
        waitingDialog?.cancel()
    }

    suspend fun <T : Any> Call<RespWrapper<T>>.requestCall(): T? {
        // execute() runs synchronously on the caller's thread; any exception, a missing body or
        // null data yields null.
        return try {
            this.execute().body()?.data
        } catch (e: Exception) {
            null
        }
    }

}
