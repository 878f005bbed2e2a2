/*
 * Loads cached cartoon courses and shows them in a horizontal grid whose items post a click event.
 * getCourseList reads the cache on Dispatchers.IO, then, back in the launching scope, refills
 * courseList and installs a new layout manager and CartoonAdapter over that same list. initData
 * must run first, because convert passes span11 to GlideUtil.loadImg for every cover. Tapping an
 * item posts a CartoonListItemClickEvent carrying its bean to the default EventBus, so listeners
 * elsewhere handle navigation.
 */
package com.prisania.lpnativelib.pagelearn.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFragment
import com.prisania.lpnativelib.databinding.WatchListFragmentBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean
import com.prisania.lpnativelib.pagelearn.event.CartoonListItemClickEvent
import com.prisania.lpnativelib.util.GlideUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class WatchListFragment : BaseFragment() {

    private lateinit var vb: WatchListFragmentBinding
    /**
     * The same list instance is handed to CartoonAdapter, so clearing and refilling it in place
     * changes what the adapter shows.
     */
    private var courseList = ArrayList<CourseCartoonBean>()
    /**
     * Pixel offset of R.dimen.dp_11. It stays 0 until initData runs.
     */
    private var span11: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to container.
        vb = WatchListFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order keeps span11 set before any item can be bound.
        initData()
        getCourseList()
    }

    private fun getCourseList() {
        getMainScope().launch {
            // Only this local list is filled on the IO thread. courseList is changed after
            // withContext returns, so the adapter's list is never mutated from the IO thread.
            val list: ArrayList<CourseCartoonBean> = ArrayList()
            withContext(Dispatchers.IO) {
                list.addAll(CourseCacheHelper.getCartoonDataFromCache())
            }
            courseList.clear()
            courseList.addAll(list)

            // two rows once there are at least four courses
            val rows: Int = if (courseList.size >= 4) 2 else 1
            // In a horizontal grid the span count is the number of rows, so 5 courses with 2 rows
            // lay out as 3 columns.
            vb.recordsRecyclerView.layoutManager = GridLayoutManager(activity, rows, GridLayoutManager.HORIZONTAL, false)
            // A new adapter is built on each load, and it wraps courseList itself rather than a
            // copy.
            vb.recordsRecyclerView.adapter = CartoonAdapter(courseList)
            vb.recordsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        span11 = resources.getDimensionPixelOffset(R.dimen.dp_11)
    }

    inner class CartoonAdapter (content: MutableList<CourseCartoonBean>)
        : BaseQuickAdapter<CourseCartoonBean, BaseViewHolder>(R.layout.common_course_item, content) {
        override fun convert(holder: BaseViewHolder, item: CourseCartoonBean) {
            holder.setText(R.id.course_tv, item.title)
            holder.setText(R.id.course_total_count_tv, "共" + item.courseCount + "集")
            // Passing false makes the episode count view visible.
            holder.setGone(R.id.course_total_count_tv, false)
            val coverIv: ImageView = holder.getView<ImageView>(R.id.course_cover_iv)
            // A null headUrl is passed as an empty string.
            GlideUtil.loadImg(context, item.headUrl ?: "", coverIv, R.drawable.dft_cover, span11)
            // The listener is set again on each bind, so a recycled view posts the bean it
            // currently shows.
            holder.itemView.setOnClickListener {
                EventBus.getDefault().post(
                    CartoonListItemClickEvent(
                        item
                    )
                )
            }
        }
    }

}
