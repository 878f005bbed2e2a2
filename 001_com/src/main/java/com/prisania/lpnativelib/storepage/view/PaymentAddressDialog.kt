/*
 * Bottom-sheet dialog that lets the user pick an address level by level from lists that
 * StoreViewModel supplies. Each submit pushes the chosen item onto addressList and fetches the
 * children of its code. The third pick hands the whole path to setAddress and closes the dialog.
 * The back icon and the back key pop one level and refetch. The view model is obtained in
 * onCreate, which must run before onStart begins observing.
 */
package com.prisania.lpnativelib.storepage.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.DialogPaymentAddressLayoutBinding
import com.prisania.lpnativelib.storepage.bean.AddressBean
import com.prisania.lpnativelib.storepage.model.StoreViewModel
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.setVisibleOrInvisible

class PaymentAddressDialog(private val context: BaseActivity) :
    Dialog(context, R.style.ActionSheetDialogStyle) {

    private val mBinding = DialogPaymentAddressLayoutBinding.inflate(layoutInflater)
    private lateinit var mViewModel: StoreViewModel
    /**
     * Path of picked addresses, at most three entries; the code of its last element is the parent
     * of the list on screen.
     */
    private val addressList = mutableListOf<AddressBean>()
    /**
     * Adapter position of the marked item, or -1 when nothing is marked.
     */
    private var selectIndex = -1

    private val mAdapter = object :
        BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address_sheet_layout) {
        override fun convert(holder: BaseViewHolder, item: AddressBean) {
            holder.setText(R.id.tv_address, item.value)
                .setImageResource(
                    R.id.iv_states,
                    if (item.selected) R.drawable.payment_selected else R.drawable.payment_normal2
                )
        }
    }

    private val addressObserver = Observer<List<AddressBean>> { list ->
        selectIndex = -1
        list.forEach { bean ->
            bean.selected = false
        }
        mAdapter.setNewInstance(list.toMutableList())
    }

    override fun onStart() {
        super.onStart()
        // Observes with the activity as lifecycle owner only while the dialog is started; onStop
        // removes the observer so a stopped dialog gets no updates.
        mViewModel.addressInfo.observe(context, addressObserver)
    }

    override fun onStop() {
        mViewModel.addressInfo.removeObserver(addressObserver)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
        setContentView(mBinding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = context.resources.getDimensionPixelOffset(R.dimen.dp_500)
        }

        // Scoped to the activity, so this dialog shares the StoreViewModel instance that other
        // code in that activity obtains the same way.
        mViewModel = ViewModelProvider(context, ViewModelProvider.NewInstanceFactory())
            .get(StoreViewModel::class.java)
        mBinding.ivBack.setOnClickListener {
            // With two picks, dropping the second and fetching the first one's children shows the
            // second level again; with one pick, the top level is reloaded and the back icon is
            // hidden.
            if (addressList.size > 1) {
                addressList.removeLast()
                mViewModel.fetchAddressInfo(addressList.last().code)
            } else {
                addressList.clear()
                mViewModel.fetchAddressInfo()
                mBinding.ivBack.gone()
            }
        }
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.rvAddress.apply {
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mAdapter.apply {
            addChildClickViewIds(R.id.iv_states)
            setOnItemChildClickListener { _, _, position ->
                if (selectIndex != -1) {
                    getItem(selectIndex).selected = false
                    notifyItemChanged(selectIndex)
                }
                getItem(position).selected = true
                notifyItemChanged(position)
                selectIndex = position
            }
        }
        mBinding.tvSubmit.setOnClickListener {
            // Nothing happens until an item is marked. Example: after picks 1 and 2 the size is 1
            // and then 2, both under 3, so the next level is fetched; pick 3 brings the size to 3
            // and submits the path.
            if (selectIndex != -1) {
                addressList.add(mAdapter.getItem(selectIndex))
                if (addressList.size < 3) {
                    mViewModel.fetchAddressInfo(addressList.last().code)
                    mBinding.ivBack.setVisibleOrInvisible(true)
                } else {
                    mViewModel.setAddress(addressList)
                    dismiss()
                }
            }
        }
        mViewModel.fetchAddressInfo()

        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Unlike the back icon, the back key closes the dialog when no pick has been made
                // yet.
                if (addressList.isNotEmpty()) {
                    if (addressList.size > 1) {
                        addressList.removeLast()
                        mViewModel.fetchAddressInfo(addressList.last().code)
                    } else {
                        addressList.clear()
                        mViewModel.fetchAddressInfo()
                        mBinding.ivBack.gone()
                    }
                } else {
                    dismiss()
                }
                // Consuming the key release stops the dialog's default back handling from also
                // acting on it.
                return@setOnKeyListener true
            }
            false
        }
    }
}
