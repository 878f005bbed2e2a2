/*
 * Binds one course row of the home list: a banner, a season tag image and a two-row horizontal
 * grid of course cells, all filled from the row's course wrapper. convert picks the tag through
 * refreshTagView, which asks isLearnCourse which of two tag views to show and getBgImgBySeason
 * which drawable to put in them. The inner CourseItemAdapter draws each cell, and its season name
 * must be set through setSeason before the cells bind, because every cell click posts it. Banner
 * and cell taps are not acted on here but posted as HomeItemClickEvent on the default EventBus.
 */
package com.prisania.lpnativelib.homepage2.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.homepage2.bean.HomeCourseBean
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeItemClickEvent
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.setVisibleOrGone
import org.greenrobot.eventbus.EventBus
import java.util.Random
import com.prisania.lpnativelib.homepage2.enums.CourseConstant

class RecyclerCourseItemProvider : BaseItemProvider<RecyclerItemBeanV2>() {

    /**
     * Pixel size of dp_15, read from resources on the first bind and reused after that for every
     * banner image load.
     */
    private var span15 = 0 //15dp

    /**
     * Seasons whose tag goes in the season image view; any other season uses the other image view
     * instead.
     */
    private val learnCourse = arrayListOf("第一季","第一季","第二季","第三季","推荐")

    override val itemViewType: Int
        get() = ItemTypeV2.TYPE_COURSE.index

    override val layoutId: Int
        get() = R.layout.home_course_container_view

    override fun convert(helper: BaseViewHolder, item: RecyclerItemBeanV2) {
        if (span15 == 0) { span15 = context.resources.getDimensionPixelOffset(R.dimen.dp_15) }
        val index = Random().nextInt(4)

        val cells = ArrayList<String>() //生成数据大小
        for (i in 0..index + 1) {
            cells.add(i.toString())
        }

        val bannerImg = helper.getView<ImageView>(R.id.course_banner_iv)
        val courseRecycler = helper.getView<RecyclerView>(R.id.course_recycler_view)
        // Span count 2 with horizontal orientation gives two rows that scroll sideways, so cells
        // fill each column top then bottom; a new manager is set on every bind.
        courseRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)

        val seasonImg = helper.getView<ImageView>(R.id.season_img)

        val otherImg = helper.getView<ImageView>(R.id.other_img)

        // A missing wrapper gives an empty season, which is neither a learn season nor a map key,
        // so the other image shows with the cartoon tag.
        refreshTagView(seasonImg,otherImg,item.courseWrapper?.season ?: "")

        // For the recommended category the first course heads the row. Its title becomes the season
        // label, and the grid shows the rest, so 5 courses give 4 cells.
        item.courseWrapper?.let { wrapper ->
            val list = if(wrapper.categoryType == CourseConstant.CategoryRecommend)  wrapper.courseHomes.subList(1, wrapper.courseHomes.size) else wrapper.courseHomes
            // Like the sub-list above, first() needs at least one course in a recommended wrapper.
            val season = if(wrapper.categoryType == CourseConstant.CategoryRecommend) wrapper.courseHomes.first().title else wrapper.season
            // setSeason returns the adapter itself so it chains onto the constructor; a null
            // season or title becomes an empty string.
            courseRecycler.adapter = CourseItemAdapter(list).setSeason(season ?: "")
            // The name label shows only for the recommended category and is hidden for every other
            // category.
            helper.setGone(R.id.item_name_rtv,if(wrapper.categoryType == CourseConstant.CategoryRecommend) false else true)
            GlideUtil.loadImg(context, wrapper.banner ?: "", bannerImg, R.drawable.dft_cover, span15)
        }

        bannerImg.fastClick(1000) {
            // For the recommended category the banner opens that first course directly, with the last flag
            // true. Otherwise it posts only the season, with the second flag true.
            if (item.courseWrapper != null && item.courseWrapper!!.categoryType == CourseConstant.CategoryRecommend) {
                // A null resource id or title of the first course is posted as an empty string.
                item.courseWrapper?.courseHomes?.first()?.let { first ->
                    EventBus.getDefault().post(HomeItemClickEvent(false,false,"",first.resourceId ?: "",
                            first.title ?: "",true))
                }
            } else {
                EventBus.getDefault().post(HomeItemClickEvent(false,true,item.courseWrapper?.season ?: "","","",false))
            }
        }
    }

    /**
     * 刷新首页item标签样式
     */
    private fun refreshTagView(courseTag: ImageView, otherImgView: ImageView, season: String) {
        // Example: "动脑筋" maps to the think tag but is not a learn season, so only the other image
        // shows, holding that tag; "推荐" maps to the recommend tag and shows in the season image.
        val tagResId = getBgImgBySeason(season)
        courseTag.setVisibleOrGone(isLearnCourse(season))
        otherImgView.setVisibleOrGone(!isLearnCourse(season))

        // Both views get the same drawable, so whichever one is visible already has the right tag.
        courseTag.setImageResource(tagResId)
        otherImgView.setImageResource(tagResId)
    }

    /**
     * 判断是否为学习季课程
     **/
    private fun isLearnCourse(season: String) : Boolean {
        return learnCourse.contains(season)
    }

    /**
     * 根据季名获取相应的背景图
     */
    private fun getBgImgBySeason(season: String) : Int {
        // The map is rebuilt on each call, so every bind builds it anew.
        val seasonTagMap = HashMap<String, Int>().apply {
            put("第一季", R.drawable.home_season1_tag)
            put("第二季", R.drawable.home_season2_tag)
            put("第三季", R.drawable.home_season3_tag)
            put("看动画", R.drawable.home_cartoon_tag)
            put("动脑筋", R.drawable.home_think_tag)
            put("推荐", R.drawable.home_recommend_tag)
        }
        // Any season not in the map, including an empty one, falls back to the cartoon tag.
        return seasonTagMap[season] ?: R.drawable.home_cartoon_tag
    }

    /**
     * Cell adapter for the grid; it keeps its own dp_15 cache and the season name set through
     * setSeason.
     */
    inner class CourseItemAdapter(dataList: MutableList< HomeCourseBean >)
        : BaseQuickAdapter< HomeCourseBean, BaseViewHolder>(R.layout.course_item_view_homepage, dataList) {

        private var span15 = 0 //15dp
        /**
         * Posted with every cell click; for the recommended category it holds the first course's
         * title rather than a season.
         */
        var seasonName : String = ""
        
        fun setSeason(se : String): CourseItemAdapter {
            seasonName = se
            return this
        }

        override fun convert(holder : BaseViewHolder, item: HomeCourseBean) {
            if (span15 == 0) { span15 = context.resources.getDimensionPixelOffset(R.dimen.dp_15) }

            holder.setText(R.id.item_name_rtv,item.title)
            val ratioImg = holder.getView<ImageView>(R.id.cover_img)
            // A null cover URL is loaded as an empty string.
            GlideUtil.loadImg(context, item.headUrl ?: "", ratioImg, R.drawable.dft_cover, span15)

            holder.itemView.fastClick(1000) {
                // Cell clicks carry the season name plus the cell's resource id and title, with
                // the first two flags and the last flag all false.
                EventBus.getDefault().post(HomeItemClickEvent(false,false,seasonName,item.resourceId ?: "", item.title ?: "",false))
            }
        }
    }
}
