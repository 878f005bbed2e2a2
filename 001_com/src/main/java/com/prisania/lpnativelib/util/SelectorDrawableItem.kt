/*
 * Pairs a drawable with a list of state values, positive for required and negated for excluded,
 * built only through Builder. Entries stay in the order they were added and are not duplicated.
 */
package com.prisania.lpnativelib.util

import android.graphics.drawable.Drawable

class SelectorDrawableItem private constructor(
    val drawable: Drawable,
    val states: List<Int>
) {
    class Builder {
        /**
         * Calling build before drawable throws UninitializedPropertyAccessException.
         */
        private lateinit var drawable: Drawable
        private val states = mutableListOf<Int>()
        fun drawable(drawable:Drawable):Builder{
            this.drawable = drawable
            return this
        }

        fun addState(state: State):Builder{
            if (!states.contains(state.value)){
                states.add(state.value)
            }
            return this
        }

        fun minusState(state: State):Builder{
            if (!states.contains(-state.value)){
                states.add(-state.value)
            }
            return this
        }

        internal fun build():SelectorDrawableItem{
            // The item gets the builder's own mutable list, unsorted, so later addState or
            // minusState calls on the same builder change this item.
            return SelectorDrawableItem(drawable,states)
        }

    }
}
