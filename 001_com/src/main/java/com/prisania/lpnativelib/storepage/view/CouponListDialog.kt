/*
 * Shows a bottom sheet listing coupons, where exactly one can be selected, and reports the chosen
 * coupon when the user submits. The adapter keeps its own mutable copy of the list in the same
 * order, but it holds the same CouponBean objects. Changing selected through the adapter therefore
 * changes the beans in data too. selectIndex holds the selected row. onCreate marks row 0 as
 * selected, so data must not be empty. Submit dismisses the sheet and passes data[selectIndex] to
 * callback.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogCouponChooseLayoutBinding
import com.prisania.lpnativelib.storepage.bean.CouponBean
import com.prisania.lpnativelib.util.CodeColorStateList
import com.prisania.lpnativelib.util.CodeGradientDrawable
import com.prisania.lpnativelib.util.Corner

class CouponListDialog(
    context: Context,
    private val data: List<CouponBean>,
    private val callback: (CouponBean) -> Unit
) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private val mBinding = DialogCouponChooseLayoutBinding.inflate(layoutInflater)
    /**
     * Starts at 0 to match the row that onCreate marks as selected.
     */
    private var selectIndex = 0
    private val mAdapter = object :
        BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_sheet_layout, data.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: CouponBean) {
            // For type 0, value is shown divided by 100 as an amount off; for example, 1500 shows
            // "减15.0元". For any other type, value is shown as it is, followed by 折.
            if (item.type == 0) {
                holder.setText(
                    R.id.tv_type,
                    "减${(item.value).toInt() / 100f}元"
                )
            } else {
                holder.setText(
                    R.id.tv_type,
                    "${item.value}折"
                )
            }
            holder.setText(
                R.id.tv_threshold,
                if (item.threshold == 0) "无门槛" else "满${item.threshold / 100f}元"
            )
            holder.setImageResource(
                R.id.iv_states,
                if (item.selected) R.drawable.payment_selected
                else R.drawable.payment_normal2
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiFlags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window?.decorView?.systemUiVisibility = uiFlags
        setContentView(mBinding.root)
        // Places the sheet at the bottom, full width and with no decor padding, so it spans the
        // screen edge to edge.
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        val bgDrawableBuilder = CodeGradientDrawable.Builder(context)
        bgDrawableBuilder.solidColor(CodeColorStateList.valueOf(Color.WHITE))
        val corner = Corner.Builder(context)
            .radii(20f, 0, 20f, 0, 0f, 0, 0f, 0)
        bgDrawableBuilder.corner(corner)//设置根布局的背景
        mBinding.root.background = bgDrawableBuilder.build()

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // Tells the RecyclerView that its size does not change with the adapter's contents, so
        // single-row updates do not trigger a relayout.
        mBinding.rvCoupon.setHasFixedSize(true)
        mBinding.rvCoupon.adapter = mAdapter
        // Clicking the row that is already selected does nothing. Otherwise the old row is cleared
        // and the new one is set, and both rows are redrawn. For example, with selectIndex 0,
        // tapping row 2 unchecks row 0, checks row 2 and sets selectIndex to 2.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (selectIndex != position) {
                mAdapter.getItem(selectIndex).selected = false
                mAdapter.notifyItemChanged(selectIndex)
                mAdapter.getItem(position).selected = true
                mAdapter.notifyItemChanged(position)
                selectIndex = position
            }
        }
        // Selects the first coupon by default, so submitting without a tap returns data[0].
        mAdapter.getItem(0).selected = true
        mAdapter.notifyItemChanged(0)

        mBinding.tvSubmit.setOnClickListener {
            dismiss()
            // Indexing data works because the adapter's copy has the same order and nothing here
            // reorders it.
            callback(data[selectIndex])
        }
    }

}
