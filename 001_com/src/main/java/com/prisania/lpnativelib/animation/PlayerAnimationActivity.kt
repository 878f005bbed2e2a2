package com.prisania.lpnativelib.animation

/**
 * This logging tag is exactly 23 characters, which is within the Log tag limit.
 */
private const val TAG = "PlayerAnimationActivity"
