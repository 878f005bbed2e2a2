package com.prisania.lpnativelib.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per popup: when it was last shown. popupId is the key, so showing a popup again
 * replaces its row.
 */
@Entity
class PopupEty {
    var showDate: Long = 0L
    @PrimaryKey
    var popupId: Int = 0
    var popupPriority: Int = 0
}
