/*
 * RelativeLayout that inflates the bag container layout into itself when constructed and keeps the
 * binding. The JvmOverloads constructor lets it be created from code or from XML attributes.
 */
package com.prisania.lpnativelib.homepage2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.prisania.lpnativelib.databinding.HomeBagContainerViewBinding

class BagItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private var vb: HomeBagContainerViewBinding = HomeBagContainerViewBinding.inflate(LayoutInflater.from(context), this, true)

}
