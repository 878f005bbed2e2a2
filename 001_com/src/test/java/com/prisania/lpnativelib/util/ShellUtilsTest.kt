package com.prisania.lpnativelib.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Commands run through sh, on this machine's own shell. */
class ShellUtilsTest {

    // Both outputs are far larger than a pipe holds: the shell must not wait on a reader
    @Test(timeout = 20_000)
    fun longOutputOnBothStreamsIsReturnedWhole() {
        val result = ShellUtils.execCmd(listOf("head -c 300000 /dev/zero | tr '\\0' a", "head -c 300000 /dev/zero | tr '\\0' b >&2"), false)
        assertEquals(Triple(0, 300000, 300000), Triple(result.result, result.successMsg.length, result.errorMsg.length))
    }
}
