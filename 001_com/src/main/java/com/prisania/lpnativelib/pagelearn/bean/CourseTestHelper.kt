/*
 * Builds three fake course groups from a JSON menu bundled in assets. readMenuFromCache flattens
 * the asset's models into one list of details, and getRandomItems picks a fresh subset of it for
 * each group. generateCourse turns each picked detail into a CourseBean with a random course
 * count. Every call to generateTestData reads and parses the asset again.
 */
package com.prisania.lpnativelib.pagelearn.bean

import android.content.Context
import android.util.Log
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.homepage.model.LpResInfoModel
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.util.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random

object CourseTestHelper {

    private var minItemCount = 3
    private var maxItemCount = 15


    /**
     * All three groups draw from the same parsed menuList, so one group's selection can repeat
     * another's details.
     */
    fun generateTestData(ctx: Context): List<CourseGroupBean> {

        val menuList = readMenuFromCache(ctx)

        val cg1 = CourseGroupBean().apply {
            name = "第一季"
            intro = "自然百科"
            courseList.addAll(
                generateCourses(
                    getRandomItems(
                        menuList
                    )
                )
            )
        }
        val cg2 = CourseGroupBean().apply {
            name = "第二季"
            intro = "人类宇宙百科"
            courseList.addAll(
                generateCourses(
                    getRandomItems(
                        menuList
                    )
                )
            )
        }
        val cg3 = CourseGroupBean().apply {
            name = "第三季"
            intro = "人文百科"
            courseList.addAll(
                generateCourses(
                    getRandomItems(
                        menuList
                    )
                )
            )
        }

        return arrayListOf(cg1, cg2, cg3)
    }

    private fun generateCourses(details: List<LpResInfoDetail>) = mutableListOf<CourseBean>().apply {
        details.forEach { courseDetail ->
            add(generateCourse(courseDetail))
        }
    }

    /**
     * Copies id, title and icon from the detail; courseCount is nextInt(10) + 5, so it falls in
     * 5..14.
     */
    private fun generateCourse(detail: LpResInfoDetail) = CourseBean().apply {
        resourceId = detail.resourceId
        title = detail.title
        iconUrl = detail.iconUrl
        courseCount = (Random().nextInt(10) + 5)
    }


    // Picks count + 1 items, spaced by a random step
    private fun getRandomItems(total: List<LpResInfoDetail>): List<LpResInfoDetail> {
        // nextInt(12) gives 0..11, so count is 3..14, and the inclusive loop below yields 4..15
        // items.
        val count = ((Random().nextInt(maxItemCount - minItemCount)) + minItemCount)
        // Step is 0..3. With step 0 every pick is total[0]; with count 5 and step 2 the indices
        // read are 0, 2, 4, 6, 8, 10.
        val step = Random().nextInt(4)
        val ret = mutableListOf<LpResInfoDetail>()
        for (i in 0..count) {
            // total needs more than count * step entries (up to 42 for 14 * 3), otherwise this
            // throws IndexOutOfBoundsException.
            ret.add(total[i * step])
        }
        return ret
    }


    private fun readMenuFromCache(ctx: Context): List<LpResInfoDetail> {
        Log.d("******", "******  readMenuFromCache  ****** before")
        val jsonStr = FileUtil.readFromAsset(ctx, "dft_menu.txt")
        // The anonymous TypeToken subclass keeps the generic type
        // RespWrapper<List<LpResInfoModel>> for Gson, which erasure would otherwise lose.
        val respWrapper: RespWrapper<List<LpResInfoModel>> = Gson().fromJson(
            jsonStr,
            object : TypeToken<RespWrapper<List<LpResInfoModel>>>() {}.type
        )

        val allDetails = mutableListOf<LpResInfoDetail>()
        // A null data or a null resourceInfo is skipped, so a sparse menu yields a shorter or
        // empty list.
        respWrapper.data?.forEach {
            it.resourceInfo?.forEach { detail ->
                allDetails.add(detail)
            }
        }

        Log.d("******", "******  readMenuFromCache  ****** ${allDetails.size}")

        return allDetails
    }


}
