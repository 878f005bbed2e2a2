/*
 * Hosts the purchase-record screen. onCreate lays out the record page, places a
 * StudyRecordFragment set to RECORD_TYPE_BUY in frag_lay, wires the back button, may play a page
 * sound, and reports a purchaseRecord tracking event. Both the back button and the system back key
 * end in doPageExit.
 */
package com.prisania.lpnativelib.pagelearn

import android.os.Bundle
import android.view.View

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.pagelearn.view.StudyRecordFragment
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager

class PageBuyRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(R.layout.page_record_activity)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the earlier one itself and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frag_lay, StudyRecordFragment().setRecordType(StudyRecordFragment.RECORD_TYPE_BUY))
            commit()
        }

        setListener()
        SPHelper.initSP(this)
        if(SPHelper.fetchMusicFlag()){
            SoundManager.openAssetMusics("lp_native_sounds/sound_buy_records.mp3")
        }

        //埋点
        TrackBean("purchaseRecord")
                .putParam("refer", getCurrentRefer("myCenter"))
                .putParam("ROUTER_STORE", "DpMyCenter")
                .track(this)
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

}
