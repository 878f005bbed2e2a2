/*
 * A popup whose only change is supplying the common_popup_hor layout to the base dialog.
 */
package com.prisania.lpnativelib.view.popup

import android.content.Context

import com.prisania.lpnativelib.R

class CommonDialogHor (context: Context) : CommonBaseDialog(context) {

    override fun getLayoutId() : Int = R.layout.common_popup_hor

}
