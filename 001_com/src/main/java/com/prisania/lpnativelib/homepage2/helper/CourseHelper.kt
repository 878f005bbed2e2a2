/*
 * Maps a season name to a CourseConfig of background drawable and two colour strings, and builds
 * the '@'-joined resource parameter string from the VIP and cache lock checks. It also produces
 * random sample home records. getConfig reads three parallel enums at the same season entry. The
 * test generators chain generateBagRecordsForTesting to generateTestRecordList to
 * generateTestRecordBean, which draws from fixed title and URL pools.
 */
package com.prisania.lpnativelib.homepage2.helper

import android.text.TextUtils
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.homepage2.bean.HomeRecordWrapper
import java.util.Random

object CourseHelper {


    private val courseSeasonMap = HashMap<String, String>()

    fun getConfig(
        name: String? = ""
    ): CourseConfig {

        val config = CourseConfig()
        // Only the three exact season names pick their own entries; null, the default empty string
        // or any other name falls back to the SeasonOne values, so every returned config has a
        // drawable and both colours set.
        when (name) {
            "第一季" -> {
                config.bgResId = CourseBgRes.SeasonOne.bgResId
                config.tabBgColor = CourseBgColor.SeasonOne.color
                config.courseLtTagColor = CourseLtColor.SeasonOne.color
            }

            "第二季" -> {
                config.bgResId = CourseBgRes.SeasonTwo.bgResId
                config.tabBgColor = CourseBgColor.SeasonTwo.color
                config.courseLtTagColor = CourseLtColor.SeasonTwo.color
            }

            "第三季" -> {
                config.bgResId = CourseBgRes.SeasonThree.bgResId
                config.tabBgColor = CourseBgColor.SeasonThree.color
                config.courseLtTagColor = CourseLtColor.SeasonThree.color
            }

            else -> {
                config.bgResId = CourseBgRes.SeasonOne.bgResId
                config.tabBgColor = CourseBgColor.SeasonOne.color
                config.courseLtTagColor = CourseLtColor.SeasonOne.color
            }
        }

        // homePageTagIcon is never set here and stays 0.
        return config
    }

    /**
     * Entries of CourseBgRes, CourseBgColor and CourseLtColor line up by name, and getConfig takes
     * the same season from all three.
     */
    enum class CourseBgRes(
        var bgResId: Int
    ) {
        SeasonOne(R.drawable.page_learn_bg_animals),
        SeasonTwo(R.drawable.page_learn_bg_univers),
        SeasonThree(R.drawable.page_learn_bg_culture)
    }


    enum class CourseBgColor(
        var color: String
    ) {
        SeasonOne("#2c6010"),
        SeasonTwo("#4900d9"),
        SeasonThree("#cb6b1a")
    }


    enum class CourseLtColor(
        var color: String
    ) {
        SeasonOne("#55ab2c"),
        SeasonTwo("#6300fa"),
        SeasonThree("#eba623")
    }



    /**
     * These are the two values generateTestRecordBean can put in resourceType.
     */
    const val COURSE_TYPE_VIDEO = 1
    const val COURSE_TYPE_GAME = 2

    /**
     * These defaults last only until getConfig overwrites bgResId, tabBgColor and
     * courseLtTagColor.
     */
    class CourseConfig {
        var tabBgColor: String = "#ffffff"
        var homePageTagIcon: Int = 0
        var bgResId: Int =0
        var courseLtTagColor: String = "#ffffff"
    }


    /**
     * Returns two wrappers, recent study first and then recent purchases, and each gets its own
     * random list of zero to three records.
     */
    fun generateBagRecordsForTesting(): List<HomeRecordWrapper> {
        val list = arrayListOf<HomeRecordWrapper>()

        val record = HomeRecordWrapper()
        record.recordType = "最近学习"
        record.resourceResponses.addAll(generateTestRecordList())

        val buy = HomeRecordWrapper()
        buy.recordType = "最近购买"
        buy.resourceResponses.addAll(generateTestRecordList())

        return arrayListOf(record, buy)
    }

    private fun generateTestRecordList(): List<CourseRecordBean> {
        val list = ArrayList<CourseRecordBean>()

        // nextInt(4) gives 0 to 3, and 0 yields an empty list; otherwise the loop adds exactly
        // randomNum beans, e.g. 2 adds one at i=1 and one at i=2, then breaks.
        val randomNum = Random().nextInt(4)
        if (0 < randomNum) {
            var i = 0
            while (true) {
                i++
                list.add(generateTestRecordBean())
                if (i >= randomNum) {
                    break
                }
            }
        }
        return list
    }

    private fun generateTestRecordBean(): CourseRecordBean {
        val data = CourseRecordBean()
        data.chapterIndex = Random().nextInt(10)
        data.title = getRandomTitle()
        data.iconUrl = getRandomUrl()
        // nextInt(10) % 2 is 0 or 1, so resourceType is COURSE_TYPE_VIDEO (1) or COURSE_TYPE_GAME
        // (2), while chapterIndex ranges from 0 to 9.
        data.resourceType = Random().nextInt(10) % 2 + 1
        return data
    }

    private fun getRandomTitle(): String {
        val list = arrayListOf<String>(
            "神奇植物课程",
            "南北极冒险",
            "天文地理",
            "海底奇遇记",
            "宇宙",
            "人体小宇宙",
            "艺术课",
        )
        // nextInt(10) % 7 maps 0..9 onto 0..6, with 7, 8 and 9 wrapping to 0, 1 and 2, so the
        // first three titles come up twice as often as the rest.
        val index = Random().nextInt(10) % list.size
        return list.get(index)
    }

    private fun getRandomUrl(): String {
        val list = arrayListOf<String>(
            "https://oss-storage.example/stw/%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%E5%9B%BE/%E5%A4%A9%E6%96%87%E5%9C%B0%E7%90%86.png",
            "https://oss-storage.example/stw/%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%E5%9B%BE/%E5%AE%87%E5%AE%99.png",
            "https://oss-storage.example/stw/%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%E5%9B%BE/%E6%B5%B7%E6%B4%8B2.png",
            "https://oss-storage.example/stw/%E8%AF%BE%E7%A8%8B%E5%B0%81%E9%9D%A2%E5%9B%BE/32%E4%B8%AD%E5%8D%8E%E5%8E%86%E5%8F%B2%E5%90%8D%E4%BA%BA%E6%95%85%E4%BA%8B1.png",
            "https://static-files.example/a9e020b4-569f-45d0-a523-11ab51725bb0_DRTT-thumbnails-12-episode_57_v1.jpg",
            "https://course-files.example/lp/course/1443490189629865985.png",
            "https://course-files.example/lp/course/1443490193966776322.png"
        )
        // This uses the same modulo pick as the titles, over seven URLs.
        val index = Random().nextInt(10) % list.size
        return list.get(index)
    }


    fun generateUnityResourceParam(
        resourceId: String?,
        sectionId: String? = null
    ) : String{
        val sb =  StringBuilder()

        // The art lock check runs first; its second value becomes the flag only when its first
        // value is true.
        val status =  VipStateHelper.checkArtLock(resourceId)
        if(status.first == true) {
            sb.append("$resourceId@${status.second}")
        }else{
            sb.append("$resourceId@${!CourseCacheHelper.checkResLockState(resourceId?:"")}")
        }


        // The section part is added only for a non-null, non-empty sectionId; e.g. "r1" with a
        // cache lock result of false and section "s2" gives "r1@true@s2".
        if(!TextUtils.isEmpty(sectionId)){
            sb.append("@${sectionId?:""}")
        }
        return sb.toString()
    }

}
