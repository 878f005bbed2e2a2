/*
 * Holds a tab's title and subtitle text, both starting empty.
 */
package com.prisania.lpnativelib.pagelearn.bean

class TabTitleBean {
    var title: String = ""
    var subTitle: String = ""
}
