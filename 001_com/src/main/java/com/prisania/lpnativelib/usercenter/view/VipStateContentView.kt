/*
 * A compound row holding a title text and a button, inflated into this LinearLayout. Callers
 * configure it through chained setters that each return the same view. setBtnClickListener returns
 * nothing, so it has to be the last call in a chain.
 */
package com.prisania.lpnativelib.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.prisania.lpnativelib.databinding.VipStateContentViewBinding
import com.prisania.lpnativelib.util.setVisibleOrGone

class VipStateContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned in init before any setter can run, so the setters never see it
     * uninitialized.
     */
    private lateinit var bd: VipStateContentViewBinding

    init {
        VipStateContentViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            bd = this
            initView()
        }
    }
    fun showBtn(show: Boolean): VipStateContentView{
        // True shows the button, false removes it from the layout.
        bd.btnTv.setVisibleOrGone(show)
        return this
    }

    fun setContent(title: CharSequence):VipStateContentView{
        bd.titleTv.text = title
        return this
    }
    fun setContentTxtSize(size: Float):VipStateContentView{
        // The size is taken as raw pixels, so callers pass an already converted dimension, such as
        // the result of Resources.getDimension.
        bd.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        return this
    }

    fun setBtnTxt( txt: CharSequence):VipStateContentView{
        bd.btnTv.text = txt
        return this
    }
    fun setBtnClickListener(lis: View.OnClickListener){
        bd.btnTv.setOnClickListener(lis)
    }

    private fun initView() {

    }
}
