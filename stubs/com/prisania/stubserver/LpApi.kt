// Stand-in for the app's lp-api server (and the platform-config STS host): content from stubs/server-data/lp-api.json
// picked by the request's parameters, and the study records the app uploads, kept per kid. Run by StubServer.
package com.prisania.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object LpApi {
    /** An uploaded study record: the video (resourceId + sectionId) a kid watched. */
    private class Record(val kid: String, val resourceId: String, val sectionId: String, val createTime: Long, val token: String?)

    private val records = CopyOnWriteArrayList<Record>()

    fun register(routes: MutableMap<String, (Req) -> Any?>, data: JsonObject) {
        fun get(path: String, block: (Req) -> Any?) { routes["GET $path"] = block }
        fun pick(key: String, id: String, what: String): JsonElement =
            data.getAsJsonObject(key).get(id) ?: throw Refused(1001, "unknown $what $id")
        val sudokuVideos = data.getAsJsonObject("sudokuVideos")
        val animationVideos = data.getAsJsonObject("animationVideos")

        // A category's videos carry the category's resourceId; records name a video by it and its sectionId
        fun video(resourceId: String, sectionId: String): JsonObject? =
            listOf(sudokuVideos, animationVideos).firstNotNullOfOrNull { videos ->
                videos.getAsJsonArray(resourceId)?.map { it.asJsonObject }?.firstOrNull { it.get("sectionId").asString == sectionId }
            }

        fun category(resourceId: String): JsonObject? =
            (data.getAsJsonArray("sudokuCategories") + data.getAsJsonArray("animationCategories"))
                .map { it.asJsonObject }.firstOrNull { it.get("resourceId").asString == resourceId }

        // One record shape for CourseRecordBean (study/buy/bag) and LpResInfoDetail (study/record); Gson reads the keys each has
        fun courseRecord(resourceId: String, sectionId: String?): Map<String, Any?> {
            val cat = category(resourceId) ?: throw Refused(1001, "unknown resource $resourceId")
            val item = sectionId?.let { video(resourceId, it) }
            val isSudoku = sudokuVideos.has(resourceId)
            return mapOf(
                "bundleId" to (cat.get("bundleId") ?: item?.get("bundleId"))?.asString,
                "resourceId" to resourceId, "sectionId" to sectionId,
                "title" to (item ?: cat).get("title").asString, "introduce" to cat.get("title").asString,
                "iconUrl" to (item?.get("headUrl") ?: cat.get("headUrl") ?: cat.get("iconUrl")).asString, "resourceType" to 1,
                "videoType" to if (isSudoku) 3 else 2, "isFinished" to if (item == null) 0 else 1,
                "chapterIndex" to (item?.get("chapterIndex")?.asInt ?: 0),
                "serviceType" to 1, "style" to 1
            )
        }

        // Newest first, one per video
        fun studyRecords(kid: String) = records.filter { it.kid == kid }.sortedByDescending { it.createTime }
            .distinctBy { it.resourceId to it.sectionId }.map { courseRecord(it.resourceId, it.sectionId) }

        fun buyRecords(kid: String) = data.getAsJsonObject("purchases").getAsJsonArray(kid).orEmpty()
            .map { courseRecord(it.asString, null) }

        get("/lp-api/lp-resource/info") { data.get("resources") }
        get("/lp-api/lp-resource/category") { data.get("categories") }
        get("/lp-api/ns/activity/toast/get") {
            val now = System.currentTimeMillis()
            data.getAsJsonArray("popups").filter { it.asJsonObject.get("endDate").asLong > now }
        }
        get("/lp-api/s/user/study/record") { studyRecords(it.param("kid")) }
        get("/lp-api/ns/activity/seckill") { data.get("seckillLink") }
        get("/lp-api/ns/activity/seckill/11") {
            val info = data.getAsJsonObject("activity11").deepCopy()
            // laveTime: seconds left (Activity11Helper counts it in seconds)
            info.addProperty("laveTime", maxOf(0L, info.get("androidEndTime").asLong - System.currentTimeMillis()) / 1000)
            info
        }

        get("/lp-api/lp-resource/v4/course/index") { data.get("homeCourses") }
        get("/lp-api/s/user/bag") {
            val kid = it.param("kid")
            it.param("version")
            listOf(
                mapOf("recordType" to "最近学习", "resourceResponses" to studyRecords(kid)),
                mapOf("recordType" to "最近购买", "resourceResponses" to buyRecords(kid))
            )
        }
        get("/lp-api/ns/punch/getPunchEntry") { it.param("userId"); data.get("punchEntry") }
        get("/lp-api/ns/punch/getPunchList") { data.getAsJsonObject("punchDays").getAsJsonArray(it.param("userId")).orEmpty() }
        get("/lp-api/ns/pdConfig/list") { data.get("drainage") }
        get("/lp-api/ns/pdConfig/ten-years") {
            val info = data.getAsJsonObject("tenYears").deepCopy()
            info.addProperty("open", data.getAsJsonArray("tenYearsUsers").any { u -> u.asString == it.param("userId") })
            info
        }
        get("/lp-api/ns/product/getProductConfig") { data.get("productConfig") }
        get("/lp-api/ns/product/getList") { data.get("products") }

        get("/lp-api/ns/wiki/list") { pick("wiki", it.param("type"), "wiki type") }
        get("/lp-api/ns/animation/category") { data.get("cartoons") }
        get("/lp-api/s/user/study/info") { it.param("version"); studyRecords(it.param("kid")) }
        get("/lp-api/s/user/buy/info") { it.param("version"); buyRecords(it.param("kid")) }
        get("/lp-api/ns/consider/list") { data.get("games") }

        get("/lp-api/ns/sudoku/getSudoku") { data.get("sudokuShow") }
        get("/lp-api/ns/sudoku/category") { data.get("sudokuCategories") }
        get("/lp-api/ns/sudoku/detail") { pick("sudokuVideos", it.param("resourceId"), "resource") }
        // Whether this signed-in user has watched any speed-calc video
        get("/lp-api/s/user/checkSudoku") { req -> records.any { it.token == req.token && sudokuVideos.has(it.resourceId) } }
        get("/lp-api/ns/sudoku/checkSudoku") { data.getAsJsonObject("sudokuShow").get("open") }
        routes["POST /lp-api/s/user/study/info/upload"] = { req ->
            val list = (req.body as? JsonArray)?.takeIf { it.size() > 0 } ?: throw Refused(1002, "missing record list")
            val added = list.map { element ->
                val one = Req(req.exchange, emptyMap(), element)
                val resourceId = one.field("resourceId").asString
                val sectionId = one.field("sectionId").asString
                video(resourceId, sectionId) ?: throw Refused(1001, "unknown section $resourceId/$sectionId")
                Record(one.field("kid").asString, resourceId, sectionId, one.field("createTime").asLong, req.token)
            }
            records.addAll(added)
            added.size
        }

        get("/lp-api/ns/animation/3d/category") { data.get("animationCategories") }
        get("/lp-api/ns/animation/3d/detail") { it.param("version"); pick("animationVideos", it.param("resourceId"), "resource") }

        // Story albums and their audio; the app's StoryApiService names these paths
        get("/lp-api/ns/story/list") { data.get("stories") }
        get("/lp-api/ns/story/detail") {
            val resourceId = it.param("resourceId")
            pick("storyAudios", resourceId, "story").asJsonArray.map { audio ->
                audio.asJsonObject.deepCopy().apply { addProperty("resourceId", resourceId) }
            }
        }

        // Short-lived upload credentials (com.dalvitix ConfigUtil), made fresh for a known app_id
        get("/platform-config/v1/get_sts_token") {
            val appId = it.param("app_id")
            if (data.getAsJsonArray("stsApps").none { a -> a.asString == appId }) throw Refused(1001, "unknown app_id $appId")
            // Token and TmpSecretKey are fresh random UUIDs and TmpSecretId is just stub- plus the
            // app_id, so a storage service would reject uploads signed with them, unlike
            // credentials that a real STS service issues. Only the 1800 s (30 min) expiry is real:
            // ExpiredTime is now in epoch seconds plus 1800, and Expiration is that same moment in
            // ISO form.
            val expiredTime = System.currentTimeMillis() / 1000 + 1800
            mapOf("Response" to mapOf(
                "Credentials" to mapOf("Token" to UUID.randomUUID().toString(), "TmpSecretId" to "stub-$appId",
                    "TmpSecretKey" to UUID.randomUUID().toString().replace("-", "")),
                "ExpiredTime" to expiredTime, "Expiration" to java.time.Instant.ofEpochSecond(expiredTime).toString(),
                "RequestId" to UUID.randomUUID().toString()
            ))
        }
    }

    private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()
}
