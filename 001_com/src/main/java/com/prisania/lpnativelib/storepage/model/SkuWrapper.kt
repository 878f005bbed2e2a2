/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.prisania.lpnativelib.storepage.model

class SkuWrapper
