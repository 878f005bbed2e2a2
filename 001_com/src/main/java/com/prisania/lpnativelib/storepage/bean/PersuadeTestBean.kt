/*
 * Subclass whose init block runs after the parent's defaults, setting hasPersuade to 1 and a fixed
 * image.
 */
package com.prisania.lpnativelib.storepage.bean

class PersuadeTestBean : PersuadeBean() {

    init {
        this.hasPersuade = 1
        this.persuadeImg =
            "https://preview-web.store.example/resource/assets/images/awards@2x.png"
    }
}
