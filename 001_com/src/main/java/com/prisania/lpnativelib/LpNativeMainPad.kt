/*
 * Pad-screen subclass of LpNativeMain that adds no behavior of its own.
 */
package com.prisania.lpnativelib

class LpNativeMainPad: LpNativeMain() {
}
