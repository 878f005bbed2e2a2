/*
 * Shows a user-center screen of three icon-menu grids and sends their taps, the back button and
 * scan events to other screens. onCreate builds the grids and registers with EventBus. onResume
 * then rebuilds the account menu on every visit and asks the punch-list service on an IO coroutine
 * whether to add a Punch item. After that it picks recycler2's column count back on the main
 * thread. EventBus delivers ScanSuccess and ReScan on the main thread until onDestroy unregisters
 * the activity, and an intent extra decides whether back leaves through doPageExit or returns to
 * LpNativeMain.
 */
package com.prisania.lpnativelib.usercenter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.LpNativeMain
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.animation.AnimationCategoryActivity
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.UserCenterLayoutBinding
import com.prisania.lpnativelib.homepage2.ScanActivity
import com.prisania.lpnativelib.homepage2.api.HomePageApiServiceV2
import com.prisania.lpnativelib.homepage2.event.ReScan
import com.prisania.lpnativelib.homepage2.event.ScanSuccess
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.usercenter.adapter.MenuItemType
import com.prisania.lpnativelib.usercenter.adapter.MenuRecyclerBean
import com.prisania.lpnativelib.usercenter.helper.MenuClickHelper
import com.prisania.lpnativelib.util.MediaControl
import com.prisania.lpnativelib.util.fastClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterActivity : BaseActivity() {
    internal val vb by lazy { UserCenterLayoutBinding.inflate(layoutInflater) }

    /**
     * Backing list handed to recycler2's adapter in onCreate; refreshView clears and refills it in
     * place and then calls notifyDataSetChanged on that adapter.
     */
    var dataList2 = arrayListOf<MenuRecyclerBean>()

    /**
     * Becomes true when refreshView switches recycler2 to four columns; the layout choice in
     * refreshView depends on it.
     */
    var extend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        hideNavigationBar()
        setContentView(vb.root)

        setListener()

        TrackBean("Mycenter_Enter").track(this)

        mediaHelper = MediaControl(this)

        // Study and function menus get fixed 2-column grids, while recycler2 starts at 3 columns
        // and refreshView may change that.
        vb.recycler1.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        vb.recycler2.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        vb.recycler1.adapter = MenuRecyclerAdapter(MenuRecyclerBean.getStudyManageMenus().toMutableList())
        vb.recycler2.adapter = MenuRecyclerAdapter(dataList2)

        vb.recyclerFunc.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        vb.recyclerFunc.adapter = MenuRecyclerAdapter(MenuRecyclerBean.getFuncManageMenus().toMutableList())

        // When the "centerFormKey" extra is true, the Scan menu action runs at once and back later
        // calls doPageExit.
        exitOnBack = intent.getBooleanExtra("centerFormKey", false)
        if(exitOnBack){
            MenuClickHelper.itemClick(this, MenuItemType.Scan)
        }
    }

    private var exitOnBack = false
    /**
     * Covers a launch that reuses this instance, so a fresh "centerFormKey" can trigger Scan
     * again; a null intent keeps the old exitOnBack.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            exitOnBack = intent.getBooleanExtra("centerFormKey", false)
            if(exitOnBack){
                MenuClickHelper.itemClick(this, MenuItemType.Scan)
            }
        }
    }

    private var mediaHelper: MediaControl? = null

    private fun refreshView() {
        vb.vipStateView.refreshView()

        dataList2.clear()
        dataList2.addAll(MenuRecyclerBean.getMyAccountMenus(this))
        vb.recycler2.adapter?.notifyDataSetChanged()
        // The punch-list request runs on the IO dispatcher, and all changes to dataList2 and the
        // views happen after the switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val resp = requestCall(ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                .getPunchList(DataHelper.getUserId()))

            withContext(Dispatchers.Main) {
                // Punch is added only for a non-null, non-empty response, and only when no Punch
                // item is already present, so repeated resumes don't duplicate it.
                if(!resp.isNullOrEmpty() && dataList2.none { it.itemType == MenuItemType.Punch }) {
                    dataList2.add(MenuRecyclerBean(MenuItemType.Punch, R.drawable.menu_item_punch))
                }
                when {
                    dataList2.size > 6 && !extend -> {
                        vb.recycler2.layoutManager =
                            GridLayoutManager(this@UserCenterActivity, 4, GridLayoutManager.VERTICAL, false)
                        extend = true
                    }
                    dataList2.size > 6 && extend -> {
                    }
                    dataList2.size > 4 && !extend -> {
                        vb.recycler2.layoutManager =
                            GridLayoutManager(this@UserCenterActivity, 3, GridLayoutManager.VERTICAL, false)
                    }
                    dataList2.size <= 4 && extend -> {
                        vb.recycler2.layoutManager =
                            GridLayoutManager(this@UserCenterActivity, 2, GridLayoutManager.VERTICAL, false)
                    }
                    dataList2.size <= 8 -> {

                    }
                }

                vb.recycler2.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * refreshView is called before super.onResume, so the menus and punch check rebuild on every
     * return to this screen.
     */
    override fun onResume() {
        refreshView()
        mediaHelper?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mediaHelper?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mediaHelper?.onDestroy()
        super.onDestroy()
        // Unregistering after super.onDestroy still stops EventBus from delivering further
        // ScanSuccess or ReScan events to this instance.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Normal entry replaces this screen with LpNativeMain; an entry flagged by "centerFormKey"
        // exits through doPageExit instead.
        if (!exitOnBack) {
            startActivity(Intent(this, LpNativeMain::class.java))
            finish()
        } else {
            doPageExit()
        }
    }

    private fun setListener() {
        vb.backBtn.fastClick(600) {
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanResult(data: ScanSuccess) {
        // "video2005" opens AnimationCategoryActivity with a fixed parameter, and every other
        // resource id goes to a Unity sub-menu built by CourseHelper.
        if(data.resourceId == "video2005") {
            PageRouter.ActivityJumper(this, AnimationCategoryActivity::class.java)
                .withParam("data_more_1", "1440")
                .jump(true)
        } else {
            UnityPageRouter.gotoSubMenu(
                this,
                CourseHelper.generateUnityResourceParam(data.resourceId)
            )
        }

        // The event is tracked after routing, with the course name from getCourseName, which is
        // empty for unknown ids.
        TrackBean("ScanSuccess")
            .putParam("CodeName", data.resourceId)
            .putParam("CourseName", getCourseName(data.resourceId))
            .track(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReScan(data: ReScan) {
        Log.e("Tag", "onReScan1")
        // lifecycleScope cancels the coroutine if the activity is destroyed during the 300 ms
        // delay, so ScanActivity is not started in that case.
        lifecycleScope.launch {
            //稍作延迟后再打开扫码页
            delay(300)
            Log.e("Tag", "onReScan2")
            startActivity(
                Intent(
                    this@UserCenterActivity,
                    ScanActivity::class.java
                ).putExtra("scanFormKey", false)
            )
            Log.e("Tag", "onReScan3")
        }
    }

    /**
     * Maps known resource ids to display names for tracking only, and returns an empty string for
     * any other id.
     */
    private fun getCourseName(resourceId: String): String {
        return when (resourceId) {
            "video2005" -> "胡帕的发明"
            "video3000" -> "恐龙历险记"
            "video3019" -> "海底奇遇记"
            "video3029" -> "有趣的国家"
            "video3100" -> "畅游成语世界"
            "video3105" -> "传奇史诗神话"
            else -> ""
        }
    }

    /**
     * Inner class so click handlers can pass the enclosing activity to MenuClickHelper; all three
     * grids share it.
     */
    inner class MenuRecyclerAdapter(dataList: MutableList<MenuRecyclerBean>) :
        BaseQuickAdapter<MenuRecyclerBean, BaseViewHolder>(R.layout.user_center_menu_item, dataList) {
        /**
         * Binds the item's icon and sends its itemType to MenuClickHelper when tapped, with 500
         * passed to fastClick.
         */
        override fun convert(holder: BaseViewHolder, item: MenuRecyclerBean) {
            holder.setImageResource(R.id.menu_icon_iv, item.iconResId)

            holder.itemView.fastClick(500) {
                MenuClickHelper.itemClick(this@UserCenterActivity, item.itemType)
            }
        }
    }
}
