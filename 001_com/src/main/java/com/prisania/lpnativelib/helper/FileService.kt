package com.prisania.lpnativelib.helper

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.pagelearn.api.PageLearnApiService
import retrofit2.Call
import kotlin.concurrent.thread

/**
 * Fetches the catalogue lists (wiki, cartoons, games) and the user's study and purchase records
 * into CourseCacheHelper, then stops. Started each time the host's splash screen resumes.
 */
class FileService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        thread {
            fetchAll()
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun fetchAll() {
        val api = ApiHelper.getInstance().createService(PageLearnApiService::class.java)
        fetch(api.getWikiList(WIKI_TYPE))?.let { CourseCacheHelper.cacheWikiData(it) }
        fetch(api.getCartoonList())?.let { CourseCacheHelper.cacheCartoonData(it) }
        fetch(api.getGames())?.let { CourseCacheHelper.cacheGameData(it) }
        // Records belong to a user, so they wait for a login.
        val kid = DataHelper.getUserId()
        if (kid.isNotEmpty()) {
            fetch(api.getStudyRecords(kid, RECORD_VERSION))?.let { CourseCacheHelper.cacheStudyRecords(it) }
            fetch(api.getBuyRecords(kid, RECORD_VERSION))?.let { CourseCacheHelper.cachePurchaseRecords(it) }
        }
    }

    /**
     * null on a network error, a non-zero code or no data, so the cache keeps its last list.
     */
    private fun <T> fetch(call: Call<RespWrapper<T>>): T? {
        return try {
            call.execute().body()?.takeIf { it.code == 0 }?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val WIKI_TYPE = "1"
        // The version StudyRecordFragment asks the buy records with.
        private const val RECORD_VERSION = "v5"
    }
}
