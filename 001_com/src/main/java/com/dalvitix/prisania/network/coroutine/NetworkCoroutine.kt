/*
 * Launches network request coroutines on the main thread, with optional start, completion and
 * error callbacks. Both dispatchLaunch overloads build a new scope with a fresh SupervisorJob on
 * each call and pass it to requestWithParams. That function runs onStart synchronously on the
 * caller's thread, launches the block with a handler that routes uncaught failures to onError, and
 * reports the end through onComplete.
 */
package com.dalvitix.prisania.network.coroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 网络使用的协程Job
 */
fun getNetworkJob() = SupervisorJob()

/**
 * 网络使用的协程Scope，默认主线程
 */
fun getNetworkCoroutineScope() = CoroutineScope(Dispatchers.Main + getNetworkJob())

/**
 * 网络最简便的请求方式
 *
 * [block]                  在协程中执行的请求体
 */
fun dispatchLaunch(block: suspend CoroutineScope.() -> Unit){
    // With every callback left null, an exception from block still reaches the installed handler,
    // which does nothing with it.
    return requestWithParams(CoroutineScope(Dispatchers.Main + getNetworkJob()), block = block)
}

/**
 * 网络带有参数版本的请求
 *
 * [start]                  控制协程开启的类型
 * [coroutineContext]       协程的线程，默认主线程
 * [onStart]                开始请求的回调
 * [onComplete]             结束请求的回调
 * [onError]                捕获结果内的异常
 * [block]                  在协程中执行的请求体
 */
fun dispatchLaunch(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onStart: (() -> Unit)? = null,
    onComplete: ((Throwable?) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = requestWithParams(
    CoroutineScope(Dispatchers.Main + getNetworkJob()),
    start,
    coroutineContext,
    onStart,
    onComplete,
    onError,
    block
)

/**
 * 网络请求协程的统一入口
 *
 * [start]                  控制协程开启的类型
 * [coroutineContext]       协程的线程，默认主线程
 * [onStart]                开始请求的回调
 * [onComplete]             结束请求的回调
 * [onError]                捕获结果内的异常
 * [block]                  在协程中执行的请求体
 *
 */
fun requestWithParams(
    scope: CoroutineScope,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onStart: (() -> Unit)? = null,
    onComplete: ((Throwable?) -> Unit)? = null,    //请求结束只做显示控制，逻辑相关的在 block 内完成
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    //开始开启协程直接回调
    onStart?.invoke()
    // Because this handler is in the launch context of a child of a SupervisorJob, an uncaught
    // exception from block goes to onError instead of the thread's default handler.
    val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke(exception)
        }
    }
    // The handler is added after coroutineContext, so it replaces any handler passed there; the
    // scope's Main dispatcher applies unless coroutineContext names another.
    val job = scope.launch(coroutineContext + exceptionHandler, start, block)
    // Receives null on normal completion, the thrown exception on failure, or a
    // CancellationException on cancellation.
    job.invokeOnCompletion {
        //请求结束回调
        onComplete?.invoke(it)
    }
}
