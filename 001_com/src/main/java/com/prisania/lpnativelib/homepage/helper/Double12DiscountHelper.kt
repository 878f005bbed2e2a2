/*
 * Fetches a promotion link in the background when constructed and adapts two homepage buttons to
 * the result. The network call runs on Dispatchers.IO, and any exception there yields an empty
 * link. onDataLoaded then runs back in mainScope's context. It shows the discount button and the
 * promotional VIP icon only when a link exists, and the plain VIP icon otherwise.
 */
package com.prisania.lpnativelib.homepage.helper

import android.app.Activity
import android.widget.ImageView

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage.api.ApiService
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.router.AppRouter
import com.prisania.lpnativelib.track.SensorDataUtil
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.setVisibleOrGone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Double12DiscountHelper(
    private val discountBtn: ImageView,
    private val mainScope: CoroutineScope,
    private val activityContext: Activity,
    vpBtn: ImageView
) {
    private val vipBtn:ImageView = vpBtn
    init {
        // The fetch starts as soon as the object is built; if mainScope is cancelled before it
        // finishes, onDataLoaded never runs and the buttons keep their previous state.
        checkDouble12Activity()
    }
    private fun checkDouble12Activity(){
        mainScope.launch {
            val dataObtain = withContext(Dispatchers.IO) {
                var discountLink = ""
                val call = ApiHelper.getInstance().createService(ApiService::class.java).getDouble12DiscountLink()
                try {
                    // execute blocks, which is why it sits inside the IO context; a null call,
                    // response or body leaves the link empty.
                    val response = call?.execute()
                    discountLink = response?.body()?.data?: ""
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                discountLink
            }
            onDataLoaded(dataObtain)
        }
    }

    private fun onDataLoaded(discountLink:String) {
        discountBtn.setVisibleOrGone(discountLink.isNotEmpty())
        if(discountLink.isNotEmpty())
            GlideUtil.loadImg(activityContext, R.drawable.double12_icon, discountBtn)

        if(discountLink.isNotEmpty())
            GlideUtil.loadImg(activityContext, R.drawable.double12_vip, vipBtn)
        else
            GlideUtil.loadImg(activityContext, R.drawable.vip_icon, vipBtn)

        // The listener is set whatever the result, capturing the link value passed to this call,
        // and records a tracking event after navigating.
        discountBtn.setOnClickListener {
            AppRouter.gotoWebView(discountLink)
            val bean = TrackBean("D12FlashSaleClick")
            SensorDataUtil.getInstance(activityContext).track(bean)
        }
    }
}
