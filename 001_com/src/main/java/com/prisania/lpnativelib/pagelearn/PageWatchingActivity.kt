/*
 * Shows a cartoon list and opens a second-level menu for the chosen item. WatchListFragment posts
 * a CartoonListItemClickEvent on the EventBus, and this activity, registered between onCreate and
 * onDestroy, receives it on the main thread. It logs a cartoonListClick event and hands the
 * resource id to UnityPageRouter.gotoSubMenu. It reuses the game-list layout
 * page_learn_think_activity.
 */
package com.prisania.lpnativelib.pagelearn

import android.os.Bundle
import android.view.View

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean
import com.prisania.lpnativelib.pagelearn.event.CartoonListItemClickEvent
import com.prisania.lpnativelib.pagelearn.view.WatchListFragment
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageWatchingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(R.layout.page_learn_think_activity)

        // The activity stays registered until onDestroy so that clicks from the fragment arrive,
        // and the matching unregister there stops delivery to a destroyed activity.
        EventBus.getDefault().register(this)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frag_lay, WatchListFragment())
            commit()
        }

        setListener()
        SPHelper.initSP(this)
        if(SPHelper.fetchMusicFlag()){
            SoundManager.openAssetMusics("lp_native_sounds/sound_cartoon.mp3")
        }

        //埋点
        TrackBean("cartoonList")
                .putParam("refer", getCurrentRefer("myCenter"))
                .track(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        doPageExit()
    }

    private fun setListener(){
        findViewById<View>(R.id.back_btn)
                .setOnClickListener {
                    onBackPressed()
                }
    }

    ////EventBus 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartoonItemClick(event: CartoonListItemClickEvent){
        onItemClick(event.data)
    }

    private fun onItemClick(cartoonBean: CourseCartoonBean){
        //埋点
        TrackBean("cartoonListClick")
                .putParam("cartoonName", cartoonBean.title ?: "")
                .track(this)

        //进入二级页
        UnityPageRouter.gotoSubMenu(this, CourseHelper.generateUnityResourceParam(cartoonBean.resourceId ?: ""))
    }

}
