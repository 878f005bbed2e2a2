package com.prisania.lpnativelib.animation

/**
 * The tag is cut to 23 characters, the tag length limit that Android Log enforces on older API
 * levels.
 */
private const val TAG = "AnimationCategoryActivi"
