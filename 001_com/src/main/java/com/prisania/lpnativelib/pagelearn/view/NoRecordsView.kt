/*
 * Shows an empty-state message with a single action button inside a RelativeLayout, inflating its
 * binding directly into itself. setType chooses study-specific or purchase-specific text and
 * attaches the button's click action. Study records send the user to a Unity submenu built from
 * the "video3000" resource parameter. Any other type opens the store. Until setType is called, the
 * button has no listener.
 */
package com.prisania.lpnativelib.pagelearn.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.prisania.lpnativelib.databinding.NoRecordsLayBinding
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter

class NoRecordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :  RelativeLayout(context, attrs, defStyleAttr){

    private val vb = NoRecordsLayBinding.inflate(LayoutInflater.from(context), this, true)
    private var recordType = StudyRecordFragment.RECORD_TYPE_STUDY

    /**
     * RECORD_TYPE_STUDY means learning records; any other value means purchase records.
     */
    fun setType(type: Int){
        // Stored so that the click listener decides its route from the current type when the tap
        // happens. Each call to setType also replaces the listener.
        recordType = type

        if (type == StudyRecordFragment.RECORD_TYPE_STUDY){
            vb.noRecordsTitleTv.text = "还没有学习记录哦～"
            vb.noRecordsClickCtv.text = "去学知识"
        }else{
            vb.noRecordsTitleTv.text = "还没有购买记录哦～"
            vb.noRecordsClickCtv.text = "去逛商店"
        }

        // The view's context is cast to Activity only when the button is clicked, so the view must
        // be created with an Activity context.
        vb.noRecordsClickCtv.setOnClickListener {
            if (recordType == StudyRecordFragment.RECORD_TYPE_STUDY){
                UnityPageRouter.gotoSubMenu(
                context as Activity,
                CourseHelper.generateUnityResourceParam("video3000"))
            }else{
                HomePageClickHelper.goToStore(context as Activity)
            }
        }
    }
}
