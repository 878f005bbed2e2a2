package com.prisania.lpnativelib.helper

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.bean.LocalRecordBean
import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGroupBean

/**
 * In-memory cache of the catalogue lists and the user's records. FileService fills it from the
 * server; Unity adds its local game records through cacheLocalRecord.
 */
object CourseCacheHelper {

    /**
     * One catalogue entry found by resource id. data is the original bean (a CourseGameBean for
     * games).
     */
    class CacheItem(val resId: String?, val category: String?, val title: String?, val data: Any?)

    private const val CATEGORY_GAME = "动脑筋"
    private const val CATEGORY_CARTOON = "看动画"

    @Volatile
    private var wikiList: List<CourseGroupBean> = emptyList()
    @Volatile
    private var gameList: List<CourseGameBean> = emptyList()
    @Volatile
    private var cartoonList: List<CourseCartoonBean> = emptyList()
    @Volatile
    private var studyRecords: List<CourseRecordBean> = emptyList()
    @Volatile
    private var purchaseRecords: List<CourseRecordBean> = emptyList()
    @Volatile
    private var localRecords: List<CourseRecordBean> = emptyList()

    fun cacheWikiData(list: List<CourseGroupBean>) { wikiList = list }
    fun cacheGameData(list: List<CourseGameBean>) { gameList = list }
    fun cacheCartoonData(list: List<CourseCartoonBean>) { cartoonList = list }
    fun cacheStudyRecords(list: List<CourseRecordBean>) { studyRecords = list }
    fun cachePurchaseRecords(list: List<CourseRecordBean>) { purchaseRecords = list }

    fun getWikiDataFromCache(): List<CourseGroupBean> = wikiList
    fun getGameDataFromCache(): List<CourseGameBean> = gameList
    fun getCartoonDataFromCache(): List<CourseCartoonBean> = cartoonList
    fun getPurchaseRecords(): List<CourseRecordBean> = purchaseRecords

    /**
     * Unity's local records come first, then the server's records of other resources.
     */
    fun getStudyRecords(): List<CourseRecordBean> {
        val local = localRecords
        val localIds = local.map { it.resourceId }.toSet()
        return local + studyRecords.filter { it.resourceId !in localIds }
    }

    /**
     * true = unlocked: the id (a resource or its bundle) is owned per Unity's unlock data or the
     * server's purchase records. An empty id is never unlocked.
     */
    fun checkResLockState(resId: String): Boolean {
        if (resId.isEmpty()) {
            return false
        }
        return VipStateHelper.checkSpecialResource(resId) ||
                purchaseRecords.any { it.resourceId == resId || it.bundleId == resId }
    }

    /**
     * Unity's game records: a JSON array of LocalRecordBean (a single object is taken as a list of
     * one). They replace the previous local records; unparsable input is ignored.
     */
    fun cacheLocalRecord(gameRecord: String) {
        try {
            val json = JsonParser.parseString(gameRecord)
            val items = if (json.isJsonArray) json.asJsonArray.toList() else listOf(json)
            localRecords = items.map { Gson().fromJson(it, LocalRecordBean::class.java) }
                .filter { !it.resourceId.isNullOrEmpty() }
                .map { local ->
                    CourseRecordBean().apply {
                        resourceId = local.resourceId
                        sectionId = local.sectionId
                        title = local.title
                        iconUrl = local.iconUrl
                        resourceType = local.resourceType
                        chapterIndex = local.chapterIndex
                        isFinished = if (local.isFinish) 1 else 0
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findCacheItem(resId: String): CacheItem? {
        if (resId.isEmpty()) {
            return null
        }
        gameList.firstOrNull { it.resourceId == resId }?.let {
            return CacheItem(it.resourceId, CATEGORY_GAME, it.title, it)
        }
        cartoonList.firstOrNull { it.resourceId == resId }?.let {
            return CacheItem(it.resourceId, CATEGORY_CARTOON, it.title, it)
        }
        for (group in wikiList) {
            group.courseList.firstOrNull { it.resourceId == resId }?.let {
                return CacheItem(it.resourceId, group.name, it.title, it)
            }
        }
        return null
    }
}
