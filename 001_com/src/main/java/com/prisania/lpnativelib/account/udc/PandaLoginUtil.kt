package com.prisania.lpnativelib.account.udc

import com.prisania.lpnativelib.account.bean.PandaLoginInfo
import com.prisania.lpnativelib.account.event.LoginEvent
import com.prisania.lpnativelib.account.event.LoginResp
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.NetConfig
import com.prisania.lpnativelib.network.RespWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Trades the TAL login code for the product's user token on the subscription host
 * (NetConfig.pandaLoginUrl). A token is posted as LoginEvent, which the login dialogs pass on to
 * Unity; anything else is posted as a failed LoginResp with the server's or the error's message.
 */
object PandaLoginUtil {

    interface PandaLoginService {
        // The full URL is passed in, because this host is not the base URL of ApiHelper's Retrofit.
        @POST
        suspend fun pandaLogin(@Url url: String, @Body info: PandaLoginInfo): RespWrapper<String>
    }

    fun pandaLogin(info: PandaLoginInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                ApiHelper.getInstance().createService(PandaLoginService::class.java)
                    .pandaLogin("${NetConfig.pandaLoginUrl}/api/user/panda-login", info)
            }.onSuccess {
                if (it.code == 0 && !it.data.isNullOrEmpty()) {
                    EventBus.getDefault().post(LoginEvent(it.data))
                } else {
                    EventBus.getDefault().post(LoginResp(false, it.message))
                }
            }.onFailure {
                EventBus.getDefault().post(LoginResp(false, it.message))
            }
        }
    }
}
