/*
 * Event that carries the clicked resource entry, which may be null.
 */
package com.prisania.lpnativelib.homepage.event

import com.prisania.lpnativelib.homepage.model.LpResInfoDetail

data class ItemClickEvent(var item: LpResInfoDetail? = null) {
}
