/*
 * Fetches popup definitions from the server, keeps the ones meant for this user and page, and
 * decides which popup to show and when. loadPopupData fetches on the IO dispatcher, runs the
 * result through prepareData to attach each popup's last local show time from the database and
 * sort by priority, then sets dataReady. showPopup(callback) waits for that flag, picks a popup
 * whose frequency cycle allows it, and only fires the callback on the call that reaches its
 * showOpportunity count. showPopup(popupInfo) records the show in the database and opens the
 * dialog, which autoDismiss closes. The check counters live in the companion object, so every
 * instance shares them.
 */
package com.prisania.lpnativelib.view.popup

import android.app.Activity
import android.app.Dialog
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.db.AppDataBase
import com.prisania.lpnativelib.db.entity.PopupEty
import com.prisania.lpnativelib.homepage.api.ApiService
import com.prisania.lpnativelib.homepage.enums.ShowFrequency
import com.prisania.lpnativelib.homepage.enums.ToastPage
import com.prisania.lpnativelib.homepage.model.PopupInfoBean
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.util.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//弹窗操作管理类
class PopupShowManager(private val actv: Activity, private val mainScope: CoroutineScope, private val currentToastPage:ToastPage) {

    private var userType = 0
    private var db: AppDataBase? = AppDataBase.getInstance(actv)

    fun setUserType(type: Int):PopupShowManager {
        userType = type
        return this
    }

    private var currentDialog: Dialog? = null
    private var currentPagePopShowList = ArrayList<PopupInfoBean>()
    private var currentPopupShowing:PopupInfoBean? = null
    private var dataReady = false
    /**
     * dataReady is set to true even when the request throws; if that happens before the clear, the
     * list keeps its previous contents.
     */
    fun loadPopupData(){
        mainScope.launch {
            dataReady = false
            withContext(Dispatchers.IO) {
                try {
                    val response = ApiHelper.getInstance().createService(ApiService::class.java).getPopupList()?.execute()
                    val allPopups = response?.body()?.data ?: arrayListOf()
                    currentPagePopShowList.clear()
                    currentPagePopShowList.addAll(prepareData(allPopups))
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dataReady = true
        }
    }

    /**
     * Only the first popup in priority order that passes checkShowCycle is taken, and only while
     * none is held. Once held, it is returned unchanged until checkShowTime clears it. For
     * example, with [A, B] where A fails its cycle check, B is held on every later call.
     */
    internal fun pickCurrentPopup():PopupInfoBean?{
        for (popup in currentPagePopShowList) {
            if(currentPopupShowing == null && checkShowCycle(popup))
                currentPopupShowing = popup
        }
        return currentPopupShowing
    }

    fun showPopup(callback: ((PopupInfoBean)->Unit)){
        mainScope.launch {
            if(dataReady) {
                withContext(Dispatchers.Main){
                    pickCurrentPopup()?.let {
                        if(checkShowTime(it))
                            callback(it)
                    }
                }
            } else {
                // Polls once a second until loading finishes, launching a new coroutine for each
                // retry.
                delay(1000)
                showPopup(callback)
            }
        }
    }

    fun showPopup(popupInfo:PopupInfoBean){
        mainScope.launch {
            // The show time is also copied into lastShowDateLocalUse, so checkShowCycle sees the
            // popup as already shown without a reload.
            withContext(Dispatchers.IO) {
                //insert db
                db?.popupDao?.insertAll(PopupEty().apply { popupId = popupInfo.activityId;showDate = System.currentTimeMillis();popupPriority = popupInfo.priority ?: 0 ;popupInfo.lastShowDateLocalUse = showDate})
            }
            currentDialog = CommonDialogHor(actv).setPopupInfo(popupInfo)
            currentDialog?.show()
        }
    }

    fun autoDismiss() {
        currentDialog?.dismiss()
    }

    /**
     * Reads the database on the caller's thread, which is why loadPopupData calls it inside the IO
     * context. Only the first toastPage matching the current page is stored. Popups with no
     * database record keep their existing lastShowDateLocalUse.
     */
    internal fun prepareData(popupList: List<PopupInfoBean>): List<PopupInfoBean> {
        val dbPopups = db?.popupDao?.all ?: emptyList()
        val dbMaps = hashMapOf<Int,PopupEty>().apply {
            dbPopups.forEach { put(it.popupId,it) }
        }
        val popups = arrayListOf<PopupInfoBean>()
        for (popup in popupList) {
            //只显示符合条件的弹窗
            if(DataHelper.fetchUserTag(popup.bundleIds?.toHashSet()?.map { it.toInt() } ?: emptyList())){
                for (toastPage in popup.toastPages ?: emptyList()) {
                    if(toastPage.showPage == currentToastPage.index) {
                        if(dbMaps.containsKey(popup.activityId))
                            popup.lastShowDateLocalUse = dbMaps[popup.activityId]?.showDate?: 0
                        popup.toastPageLocalUse = toastPage
                        popups.add(popup)
                        break
                    }
                }
            }
        }
        //弹窗排序
        popups.sortBy { it.priority }
        return popups
    }

    /**
     * A showOpportunity of 3 always shows, without touching the counter. Other positive values
     * count calls per activityId and show only when the count equals the value. For example, with
     * a value of 2: the first call gives 1 and returns false, the second gives 2 and returns true,
     * and later calls never match again. A match also releases currentPopupShowing. Null, zero or
     * negative values always return false.
     */
    internal fun checkShowTime(popupInfoBean: PopupInfoBean):Boolean = if(popupInfoBean.showOpportunity == 3) {
        true
    } else if (popupInfoBean.showOpportunity?:0 > 0) {
        val currentCheckCounter = popupCheckCounter[popupInfoBean.activityId]
        val nextIndex = if (currentCheckCounter == null) 1 else currentCheckCounter+1
        popupCheckCounter[popupInfoBean.activityId] = nextIndex
        if (popupInfoBean.showOpportunity!= null && nextIndex == popupInfoBean.showOpportunity){
            currentPopupShowing = null
            if(popupInfoBean.showFrequency != null && popupInfoBean.showFrequency == ShowFrequency.SHOW_EVERY_TIME.index)
                popupInfoBean.popupThisTimeShowLocalUse = true
            true
        } else {
            false
        }
    } else {
        false
    }

    /**
     * Any unrecognised frequency returns false, so that popup is never picked.
     */
    private fun checkShowCycle(popupInfoBean: PopupInfoBean):Boolean =
        if(popupInfoBean.showFrequency == ShowFrequency.SHOW_EVERY_TIME.index) {
            !popupInfoBean.popupThisTimeShowLocalUse
        } else if(popupInfoBean.showFrequency == ShowFrequency.SHOW_EVERY_DAY.index) {
            !DateUtil.isSameDay(popupInfoBean.lastShowDateLocalUse,System.currentTimeMillis())
        } else if(popupInfoBean.showFrequency == ShowFrequency.SHOW_EVERY_WEEK.index) {
            !DateUtil.isSameWeek(popupInfoBean.lastShowDateLocalUse,System.currentTimeMillis())
        } else {
            false
        }

    companion object {
        /**
         * Keyed by activityId. The counts persist across instances and pages for the life of the
         * process.
         */
        val popupCheckCounter = hashMapOf<Int,Int>()
    }
}
