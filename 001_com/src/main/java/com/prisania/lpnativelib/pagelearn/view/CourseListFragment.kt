/*
 * Shows one CourseGroupBean's courses in a horizontal RecyclerView. setCourseGroup has to run
 * before the view is created, because onViewCreated reads the group once. At that point it fetches
 * the group's config from CourseHelper, builds the adapter and then marks the fragment ready.
 * resetPosition does nothing until then. Binding an item uses the config's tag color, and tapping
 * it posts a LearnListItemClickEvent.
 */
package com.prisania.lpnativelib.pagelearn.view

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFragment
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.databinding.CourseFragmentBinding
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.pagelearn.bean.CourseBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGroupBean
import com.prisania.lpnativelib.pagelearn.event.LearnListItemClickEvent
import com.prisania.lpnativelib.util.GlideUtil
import org.greenrobot.eventbus.EventBus

class CourseListFragment : BaseFragment() {

    private var fragReady = false
    private var currentCourseGroup: CourseGroupBean? = null

    private lateinit var vb: CourseFragmentBinding

    private var span15 = 0

    private fun initView() {
        vb.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // With no group set, no adapter is attached and the list stays empty.
        currentCourseGroup?.let { courseGroup ->
            vb.recyclerView.adapter = CourseListAdapter(courseGroup.courseList)
        }

        // Stored in a field so the adapter can pass the same pixel value to GlideUtil.loadImg.
        span15 = resources.getDimensionPixelOffset(R.dimen.dp_15)
        vb.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only positions above 0 get a left gap, so the first card sits flush and gaps
                // appear between items; a detached view (position -1) gets none.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = span15
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = CourseFragmentBinding.inflate(layoutInflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before any item binds, since the lateinit config is read in convert and
        // would otherwise throw UninitializedPropertyAccessException.
        config = CourseHelper.getConfig(currentCourseGroup?.name)

        initView()
        // Set after initView so resetPosition never touches vb or the list before they exist.
        fragReady = true
    }

    fun resetPosition(end: Boolean) {
        if (!fragReady) {
            return
        }

        // With 6 courses and end true, it scrolls to index 5.
        val count = (currentCourseGroup?.courseList?.size ?: 0)
        if (end) {
            vb.recyclerView.scrollToPosition(count - 1)
        } else {
            vb.recyclerView.scrollToPosition(0)
        }
    }

    private lateinit var config: CourseHelper.CourseConfig


    /**
     * Later calls change the stored group but do not rebuild an adapter that is already attached.
     */
    fun setCourseGroup(gp: CourseGroupBean) {
        currentCourseGroup = gp
    }


    /**
     * Declared inner so convert can read the fragment's config and span15.
     */
    inner class CourseListAdapter(data: MutableList<CourseBean>) :
        BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.course_item_view, data) {

        override fun convert(holder: BaseViewHolder, item: CourseBean) {
            val imageView = holder.getView<ImageView>(R.id.cover_img)
            val ltTv = holder.getView<RoundTextView>(R.id.lt_round_tv)
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // parsable color.
            ltTv.delegate.backgroundColor = Color.parseColor(config.courseLtTagColor)
            // A courseCount of 8 shows "8" followed by the suffix character.
            ltTv.text = "${item.courseCount}节"
            holder.setText(R.id.item_name_rtv, item.title)
            GlideUtil.loadImg(
                context, item.iconUrl ?: "", imageView, R.drawable.dft_cover,
                span15
            )

            // The listener is set again on each bind, so a recycled holder posts the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                EventBus.getDefault().post(LearnListItemClickEvent(item))
            }
        }

    }
}
