/*
 * Hosts the study-record screen with the same flow as the purchase-record page: the shared record
 * layout, a StudyRecordFragment left at its default record type, a back button, an optional sound
 * and a studyRecord tracking event.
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

class PageStudyRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(R.layout.page_record_activity)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frag_lay, StudyRecordFragment())
            commit()
        }

        setListener()
        // initSP is called before fetchMusicFlag reads the music setting, and the sound plays only
        // when that flag is true.
        SPHelper.initSP(this)
        if(SPHelper.fetchMusicFlag()){
            SoundManager.openAssetMusics("lp_native_sounds/sound_study_record.mp3")
        }

        //埋点
        TrackBean("studyRecord")
                .putParam("refer", getCurrentRefer("myCenter"))
                .track(this)
    }

    /**
     * The system back key and the on-screen back button both go through doPageExit.
     */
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
