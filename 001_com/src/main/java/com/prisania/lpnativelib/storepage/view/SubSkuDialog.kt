/*
 * A bottom-sheet dialog that lists a goods item's subPackage entries in a two-column grid. The
 * header shows the selected entry's title, price and cover, and the finish button posts the chosen
 * entry on EventBus. The private constructor's init builds the views and listeners; getInstance
 * then calls setData, which must run before any click or refresh because skuBean is lateinit.
 * currentSelectSku holds the chosen index or -1, and the header falls back to entry 0 when it is
 * -1.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.StoreSubSkuDialogBinding
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.storepage.PreViewActivity
import com.prisania.lpnativelib.storepage.adapter.SkuAdapterItemBean
import com.prisania.lpnativelib.storepage.adapter.SubSkuRecyclerAdapter
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.FormatUtil
import com.prisania.lpnativelib.util.GlideUtil
import org.greenrobot.eventbus.EventBus

class SubSkuDialog private constructor(context: Context) : Dialog(
    context, R.style.ActionSheetDialogStyle
) {

    private val vb: StoreSubSkuDialogBinding =
        StoreSubSkuDialogBinding.inflate(layoutInflater)
    private lateinit var skuBean: GoodsInfoFromUnity
    private lateinit var skuAdapter: SubSkuRecyclerAdapter
    /**
     * An index into skuBean.subPackage, or -1 while nothing is selected.
     */
    private var currentSelectSku = -1
    companion object {
        fun getInstance(context: Context, skuBean: GoodsInfoFromUnity): SubSkuDialog {
            val dialog = SubSkuDialog(context)
            dialog.setData(skuBean)
            return dialog
        }
    }

    init {
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        setContentView(vb.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        initView()
        setListener()
    }

    private fun setListener() {
        vb.exitIv.setOnClickListener {
            dismiss()
        }
        vb.subskuSelectFinish.setOnClickListener {
            dismiss()
            // dismiss runs before this check, so the dialog closes even with nothing selected;
            // only an actual selection is posted.
            if (currentSelectSku == -1) return@setOnClickListener
            val bean = skuBean.subPackage?.get(currentSelectSku)
            EventBus.getDefault().post(bean)
        }
        vb.mainSkuCover.setOnClickListener {
            // With no selection, the cover click acts on entry 0, matching what
            // refreshSelectedSkuView shows in the header.
            val index: Int = if (currentSelectSku == -1) {
                0
            } else {
                currentSelectSku
            }
            skuBean.subPackage?.get(index)?.run {
                TrackBean("ProductPicture_Click")
                    .putParam("productName", this.titleText ?: "")
                    .putParam("ProductID", this.referenceProductId.toString())
                    .track(context)
                // The preview opens, and the view event is tracked, only when the entry has a
                // non-blank head image; the click event is tracked either way.
                goodsDetailHeadImg?.takeIf { it.isNotBlank() }?.let {
                    PreViewActivity.start(context, it)
                    TrackBean("ProductPicture_View")
                        .putParam("productName", this.titleText ?: "")
                        .putParam("ProductID", this.referenceProductId.toString())
                        .track(context)
                }
            }
        }
    }

    private fun setData(data: GoodsInfoFromUnity) {
        skuBean = data
        // Selects the first entry whose referenceProductId fails checkStoreMainSkuState. If the
        // check returns true for index 0 and false for index 1, currentSelectSku becomes 1. If
        // every entry passes the check, or the list is null or empty, it stays -1.
        for (i in data.subPackage?.indices ?: emptyList()) {
            val referenceProductId = data.subPackage?.get(i)?.referenceProductId ?: ""
            if (VipStateHelper.checkStoreMainSkuState(referenceProductId)) continue
            currentSelectSku = i
            break
        }
        refreshView()
    }

    private fun refreshView() {
        val list = mutableListOf<SkuAdapterItemBean>()
        val subPackage = skuBean.subPackage ?: emptyList()
        for (i in subPackage.indices) {
            list.add(SkuAdapterItemBean(false, subPackage[i]))
        }
        // A fresh adapter is built with every item unchecked; the checked item is set afterwards
        // through onCheckChange.
        skuAdapter = SubSkuRecyclerAdapter(list)
        vb.subSkuList.adapter = skuAdapter
        refreshSelectedSkuView()
        skuAdapter.setOnItemClickListener { _, _, position ->
            val skuBean = subPackage[position]
            // Entries with goodsSkuType 1 are always selectable; other entries are ignored when
            // checkStoreMainSkuState is true, the same test setData uses to skip them.
            if (skuBean.goodsSkuType != 1 &&
                VipStateHelper.checkStoreMainSkuState(skuBean.referenceProductId ?: "")
            ) return@setOnItemClickListener
            // Tapping the current selection does nothing, so onCheckChange and the header refresh
            // run only when the selection actually changes.
            if (currentSelectSku != position) {
                currentSelectSku = position
                skuAdapter.onCheckChange(currentSelectSku)
                refreshSelectedSkuView()
            }
        }
        // Marks the initial pick from setData in the grid; with -1, every item stays unchecked.
        if (currentSelectSku != -1) {
            skuAdapter.onCheckChange(currentSelectSku)
        }
    }

    private fun refreshSelectedSkuView() {
        val index: Int = if (currentSelectSku == -1) {
            0
        } else {
            currentSelectSku
        }
        val skuBean = skuBean.subPackage?.get(index)
        skuBean?.apply {
            vb.mainSkuTitleTv.text = titleText
            val formatter = FormatUtil.getNumberFormatter(2, false)
            vb.mainSkuPriceTv.text = "$currencySymbol${formatter.format(packagePrice)}"
            GlideUtil.loadImg(context, goodsDetailHeadImg ?: "", vb.mainSkuCover, R.drawable.dft_cover)
        }
    }

    private fun initView() {
        vb.subSkuList.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    }
}
