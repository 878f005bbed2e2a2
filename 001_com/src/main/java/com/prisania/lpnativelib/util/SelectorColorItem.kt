/*
 * Holds one color together with the sorted list of state values it applies to, and is built only
 * through Builder. A positive entry is a required state and a negated entry is an excluded one.
 * Adding the same entry twice keeps one copy.
 */
package com.prisania.lpnativelib.util

class SelectorColorItem private constructor(
    val color: Int,
    val states: List<Int>
) {
    class Builder {
        private var color = -1
        /**
         * Any Int, including -1, is a valid color, so a separate flag records whether color was
         * set.
         */
        private var colorSet = false
        private val states = mutableListOf<Int>()
        fun color(color:Int):Builder{
            this.color = color
            this.colorSet = true
            return this
        }

        fun addState(state: State):Builder{
            if (!states.contains(state.value)){
                states.add(state.value)
            }
            return this
        }

        fun minusState(state: State):Builder{
            // The value is stored negated, so requiring and excluding the same state give two
            // separate entries.
            if (!states.contains(-state.value)){
                states.add(-state.value)
            }
            return this
        }

        internal fun build():SelectorColorItem{
            if (!colorSet)throw IllegalArgumentException("must call color method")
            // Sorting puts the list in a fixed order that does not depend on the order of the
            // calls.
            states.sort()
            return SelectorColorItem(color,states)
        }

    }
}
