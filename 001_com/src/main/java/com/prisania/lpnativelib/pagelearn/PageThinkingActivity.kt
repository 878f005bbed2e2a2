/*
 * Shows a game list and launches the games picked from it. GameListFragment posts a
 * GameListItemClickEvent on the EventBus, and this activity, registered from onCreate to
 * onDestroy, receives it on the main thread. It then records a click event and either opens the
 * game through UnityPageRouter or, for a locked game, shows a VipWarningDialog whose VIP button
 * leads to the store. When the activity is reached again through onNewIntent, it records the list
 * view again with the caller's origin.
 */
package com.prisania.lpnativelib.pagelearn

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage.view.VipWarningDialog
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.pagelearn.event.GameListItemClickEvent
import com.prisania.lpnativelib.pagelearn.view.GameListFragment
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageThinkingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(R.layout.page_learn_think_activity)

        // This registration is paired with the unregister in onDestroy, because the bus holds a
        // reference to the activity for as long as it is registered.
        EventBus.getDefault().register(this)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frag_lay, GameListFragment())
            commit()
        }

        setListener()
        SPHelper.initSP(this)
        if(SPHelper.fetchMusicFlag()){
            SoundManager.openAssetMusics("lp_native_sounds/sound_lp_games.mp3")
        }

        //埋点
        TrackBean("gameList")
                .putParam("refer", getCurrentRefer("myCenter"))
                .track(this)
    }

    override fun onNewIntent(intent: Intent?) {
        // Inside apply the receiver is the Intent, so tracking needs this@PageThinkingActivity.
        // TextUtils.isEmpty treats a null backFrom like an empty one, and in that case no event is
        // sent.
        intent?.apply {
            val backFrom = getBackFrom(this)
            if(!TextUtils.isEmpty(backFrom)){
                //埋点
                TrackBean("gameList")
                        .putParam("refer", backFrom)
                        .track(this@PageThinkingActivity)
            }
        }
        super.onNewIntent(intent)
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
    fun onGameItemClick(event: GameListItemClickEvent){
        onItemClick(event.data)
    }

    private fun onItemClick(gameBean: CourseGameBean){
        TrackBean("gameListClick")
                .putParam("gameName", gameBean.title ?: "")
                .track(this)

        //商店跳转处理
        if(gameBean.serviceType != 1 && VipStateHelper.lockGames() && !CourseCacheHelper
                        .checkResLockState(gameBean.resourceId ?: ""))
        {
            VipWarningDialog
                    .createDialog(this, gameBean)
                    .setListener(object :VipWarningDialog.OnDialogClick{
                        override fun onCloseClick() {
                        }

                        override fun onVipClick() {
                            HomePageClickHelper.goToStore(this@PageThinkingActivity, "homepage_game")
                        }
                    })
                    .show()

            return
        }

        // A null resourceId is passed on as an empty string.
        UnityPageRouter.gotoGame(this, gameBean.resourceId ?: "")
    }

}
