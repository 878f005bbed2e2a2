/*
 * Lists store SKUs in a two-column grid and opens an item's web URL through a VIEW intent.
 * onCreate sets the layout and configures the list, then creates the view model and observes two
 * LiveData values. requestEnd drives the waiting dialog and the error toast, and the entity list
 * replaces the adapter's contents. The adapter calls back into jumpWeb when an item is clicked.
 * jumpWeb adds install flags, a bundle id and, for a logged-in user, the token to the query
 * string. onStart hides the navigation bar once the layout has been posted.
 */
package com.prisania.lpnativelib.storepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.ActivityEntityStoreBinding
import com.prisania.lpnativelib.helper.WeChatHelper
import com.prisania.lpnativelib.storepage.model.EntityStoreViewModel
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.makeWaitingDialog
import com.tal.user.fusion.util.TalAccToastUtil

class EntityStoreActivity : BaseActivity() {

    /**
     * Created on first access, which is the setContentView call in onCreate.
     */
    private val mBinding: ActivityEntityStoreBinding by lazy {
        ActivityEntityStoreBinding.inflate(layoutInflater)
    }

    private val mAdapter: StoreSkuAdapter by lazy {
        StoreSkuAdapter(this, R.layout.item_entity_store)
    }

    private lateinit var mViewModel: EntityStoreViewModel

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance and outlives any
         * single activity.
         */
        private var bgResource: String? = null

        fun setBgResource(background: String?) {
            bgResource = background
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        mBinding.backBtn.fastClick(1000){
            onBackPressed()
        }
        // Without an item animator, replacing the whole list through setNewInstance redraws the
        // items without change animations.
        mBinding.rvSku.itemAnimator = null
        mBinding.rvSku.adapter = mAdapter
        mBinding.rvSku.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        val dimen_6 = resources.getDimensionPixelSize(R.dimen.dp_6)
        val dimen_16 = resources.getDimensionPixelSize(R.dimen.dp_16)
        val dimen_15 = resources.getDimensionPixelSize(R.dimen.dp_15)
        mBinding.rvSku.addItemDecoration(MarginDecoration { outRect, viewPosition ->
            if (viewPosition % 2 == 0) {
                outRect.set(0, 0, dimen_6, dimen_16)
            } else {
                outRect.set(dimen_6, 0, 0, dimen_16)
            }
        })
    }

    private fun initData() {
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(EntityStoreViewModel::class.java)

        val waitingDialog = makeWaitingDialog(this, false)
        mViewModel.requestEnd.observe(this) {
            // first true means a request is running. false means it ended, so the dialog is
            // dismissed and the second value, when it is non-empty, is toasted as a message.
            if (it.first) {
                waitingDialog.show()
            } else {
                if (waitingDialog.isShowing) {
                    waitingDialog.dismiss()
                }
                if(!it.second.isNullOrEmpty()){
                    TalAccToastUtil.showToast(this, it.second)
                }
            }
        }
        mViewModel.fetchEntityList().observe(this) {
            // The list is copied into a mutable one, and each emission replaces all rows.
            mAdapter.setNewInstance(it.toMutableList())
        }

    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the root has been laid out. The controller can be null, and then
        // nothing is hidden.
        mBinding.root.post {
            val insetsController =
                ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))
            insetsController?.apply {
                hide(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * 是否安装支付宝
     */
    private fun isAliPayAvailable() = try {
        // Looked up by reflection and invoked as a static method with a null receiver. A missing
        // class or method, or any other exception, gives false, and so does a result that is not
        // exactly true.
        val alipayClazz = application.classLoader.loadClass(
            "com.prisania.dpalipay.DPAlipay"
        )
        val isInstalledMethod = alipayClazz.getMethod(
            "IsAliPayAppInstalled"
        )
        isInstalledMethod.invoke(null) == true
    } catch (e: Exception) {
        false
    }

    internal fun jumpWeb(url:String) {
        try {
            WeChatHelper.initLoader(this)
            // A url without "?" gets "?isWeChatInstalled=…" and one that already has "?" gets
            // "&isWeChatInstalled=…". The AliPay flag and bundleId follow, then dptoken only when
            // the user is logged in.
            val stringBuffer = StringBuffer(url)
                .append((if (url.contains("?")) "&" else "?") + "isWeChatInstalled=${WeChatHelper.isWeChatAppInstalled()}")
                .append("&isAliPayInstalled=${isAliPayAvailable()}")
                .append("&bundleId=com.prisania.encyclopedia")
                .append(if (DataHelper.isUserLogin()) "&dptoken=${DataHelper.getUserToken()}" else "")

            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse(stringBuffer.toString())
            )
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // Any failure, such as no app handling the VIEW intent, is only printed and the user
            // sees nothing.
            e.printStackTrace()
        }
    }


    private fun getStatusBarHeight(): Int {
        //获取status_bar_height资源的ID
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is not found, so the height falls back to 0.
        return if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

}
