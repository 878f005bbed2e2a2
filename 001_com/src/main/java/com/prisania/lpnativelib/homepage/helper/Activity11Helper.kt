/*
 * Fetches the Double Eleven activity once on construction and switches between the normal VIP icon
 * and an activity icon with a countdown label. The fetch is launched in mainScope and runs the
 * blocking Retrofit call on the IO dispatcher. It then turns the server's remaining seconds into
 * an absolute end time. If data arrived, a self-repeating one-second countdown starts, and
 * visibility is refreshed last either way. activityInfo and timeCountDown are the state shared by
 * the countdown and refreshVisibility, which callers may invoke again later.
 */
package com.prisania.lpnativelib.homepage.helper

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prisania.lpnativelib.homepage.api.ApiService
import com.prisania.lpnativelib.homepage.model.Double1ActivityInfoBean
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.util.DateUtil
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.setVisibleOrGone
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

class Activity11Helper(private val mainScope: CoroutineScope,
                       private val activityContext: Activity,
                       private val vipIcon: View,
                       private val double1VipIcon: View,
                       private val double1CountDownTv: TextView,
                       double1VipIconView: ImageView? = null,
                       double1VipText: TextView? = null) {
    private var ivBg: ImageView? = double1VipIconView
    private var tvContent: TextView? = double1VipText
    /**
     * Remaining times at or above this are shown as a whole-day count instead of HH:mm:ss.
     */
    private val timeInDay = 24 * 3600 * 1000 // 3600 * 1000为1个小时的毫秒数, 3600 * 1000 * 24为1天的毫秒数
    private var activityInfo: Double1ActivityInfoBean? = null
    private var timeCountDown: Long = 0 // 活动的结束时间

    init {
        getDouble1DiscountInfo()
    }

    /**
     * 获取双十一 优惠信息
     */
    private fun getDouble1DiscountInfo() {
        mainScope.launch {
            // Clearing the state first means a failed fetch leaves the activity icon hidden.
            activityInfo = null
            timeCountDown = 0
            // 接口
            withContext(Dispatchers.IO) {
                try {
                    val ser = ApiHelper.getInstance().createService(ApiService::class.java)
                    val resCall: Call<RespWrapper<Double1ActivityInfoBean>> = ser.getDouble1ActivityInfo()
                    val response = resCall.execute()
                    if (response != null) {
                        val respWrapper = response.body()
                        activityInfo = respWrapper?.data
                        activityInfo?.apply {
                            // laveTime is in seconds: 90 gives an end time 90,000 ms from now. A
                            // null laveTime counts as 0, so refreshVisibility treats the activity
                            // as not running.
                            timeCountDown = System.currentTimeMillis() + (laveTime ?: 0L) * 1000
                        }
                    }
                } catch (e: Exception) {
                    // A thrown call leaves activityInfo null, so no countdown starts.
                    e.printStackTrace()
                }
            }

            if (activityInfo != null) { // 开始倒计时
                startCountDown()
            }

            refreshVisibility() // 根据不同情形  显示内容
        }
    }

    /**
     * Each run renders one frame, waits one second, then launches itself again. It keeps ticking
     * until mainScope is cancelled, even after the end time.
     */
    private fun startCountDown() {
        mainScope.launch {
            val timeDt = timeCountDown - System.currentTimeMillis()
            Log.d("Activity11Helper", "******timeDt:$timeDt  " +
                    "timeCountDown:$timeCountDown " +
                    "currentTime:Current ${System.currentTimeMillis()}")
            val timeDtStr = when {
                // Integer division: 2.5 days remaining shows as 2.
                timeDt >= timeInDay -> {
                    "剩" + (timeDt / timeInDay) + "天"
                }
                timeDt > 0 -> {
                    getTimeDtStr(timeDt)
                }
                else -> {
                    // Past the end time the label stays at 00:00:00 instead of going negative.
                    getTimeDtStr(0)
                }
            }
            double1CountDownTv.text = timeDtStr

            delay(1000)
            startCountDown()
        }
    }


    /**
     * Adds the duration to today's local midnight and passes that instant to DateUtil.longToString
     * with HH:mm:ss. For example, 3,723,000 ms lands at 01:02:03.
     */
    private fun getTimeDtStr(dtLong: Long): String {
        val instance = Calendar.getInstance()
        // 或者只是获取当天零点的时间
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.MILLISECOND] = 0

        return "剩" + DateUtil.longToString(instance.timeInMillis + dtLong, "HH:mm:ss")
    }

    fun refreshVisibility() {
        // 1,当前有活动(返回来的数据不为空) 且没有解封时，显示 双十一优惠图片， 不显示普通的折扣按钮
        val showLinkAct: Boolean = activityInfo != null && timeCountDown > System.currentTimeMillis()
        vipIcon.setVisibleOrGone(!showLinkAct)

        // 双十一优惠icon，活动不为空时 展示
        double1VipIcon.setVisibleOrGone(showLinkAct)
        double1CountDownTv.setVisibleOrGone(showLinkAct)
        tvContent?.text = activityInfo?.content

        // The image loads only when an ImageView was supplied and the activity has an image URL.
        ivBg?.apply {
            activityInfo?.imgUrl?.apply {
                GlideUtil.loadImg(activityContext, this, this@Activity11Helper.ivBg!!)
            }
        }

    }

}
