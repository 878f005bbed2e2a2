/*
 * Walks the permissions that were denied, one at a time, from a shared iterator. A permission that
 * needs no rationale, or whose rationale callback is missing or returns false, moves the walk
 * straight on. A callback that returns true pauses the walk until it calls process or cancel on
 * the chain it was given. Reaching the end reports true, and cancel reports false.
 */
package com.prisania.lpnativelib.util

import java.util.Iterator

internal class RationalChain(
    private val denies: Iterator<String>,
    private val fragment: PermissionFragment,
    private val rational: ((permission: String, chain: RationalChain) -> Boolean)?,
    private val result: (result: Boolean) -> Unit
) {
    fun process() {
        if (!denies.hasNext()) {
            noticeAccept(true)
            return
        }
        val next = denies.next()
        // The new chain shares the same iterator, so calling process on it resumes at the
        // permission after this one.
        val chain = RationalChain(denies, fragment, rational, result)
        if (!fragment.shouldShowRequestPermissionRationale(next)) {
            chain.process()
        } else if (rational == null || !rational.invoke(next, chain)) {
            chain.process()
        }
    }

    fun cancel() {
        noticeAccept(false)
    }

    private fun noticeAccept(accept: Boolean) {
        result.invoke(accept)
    }
}
