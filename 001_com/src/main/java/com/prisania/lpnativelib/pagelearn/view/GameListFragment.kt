/*
 * Lists cached course games in a horizontal grid, reloading them every time the fragment resumes.
 * getGames reads CourseCacheHelper on an IO thread, then, back on the main scope, replaces the
 * shared games list and installs a fresh layout manager and GameAdapter. GameAdapter shows each
 * game's title, cover and VIP tag. It posts taps to the default EventBus as GameListItemClickEvent
 * rather than handling them here.
 */
package com.prisania.lpnativelib.pagelearn.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFragment
import com.prisania.lpnativelib.databinding.ThinkLearnListFragmentBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.pagelearn.event.GameListItemClickEvent
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.fastClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class GameListFragment : BaseFragment() {

    private lateinit var vb: ThinkLearnListFragmentBinding
    private val games = arrayListOf<CourseGameBean>()
    /**
     * Pixel size of R.dimen.dp_11, which GlideUtil.loadImg receives for every cover. initData sets
     * it in onViewCreated, so it is ready before onResume builds the first adapter.
     */
    private var span11 = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = ThinkLearnListFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun onResume() {
        getGames()
        super.onResume()
    }

    private fun getGames() {
        getMainScope().launch {
            // Loads into a local list on the IO thread so that the shared games list is cleared
            // and refilled only on the main scope, after loading has finished.
            val cache = arrayListOf<CourseGameBean>()
            withContext(Dispatchers.IO){
                cache.addAll(CourseCacheHelper.getGameDataFromCache())
            }
            games.clear()
            games.addAll(cache)
            // Span count depends on the size: 5 games give 2 horizontal rows, 3 games give 1. Each
            // resume replaces both the layout manager and the adapter.
            vb.recordsRecyclerView.layoutManager =
                GridLayoutManager(activity, if (games.size >= 4) 2 else 1, RecyclerView.HORIZONTAL, false)
            vb.recordsRecyclerView.adapter =
                GameAdapter(games)
        }
    }

    private fun initData() {
        span11 = resources.getDimensionPixelOffset(R.dimen.dp_11)
    }

    private fun initView() {

    }

    inner class GameAdapter(
        content: MutableList<CourseGameBean>
    ) : BaseQuickAdapter<CourseGameBean, BaseViewHolder>(
        R.layout.common_course_item, content
    ) {
        override fun convert(holder: BaseViewHolder, item: CourseGameBean) {
            holder.setText(R.id.course_tv, item.title)
            GlideUtil.loadImg(
                context,
                item.headUrl ?: "",
                holder.getView(R.id.course_cover_iv),
                R.drawable.dft_cover,
                span11
            )
            // The click does nothing locally; whichever EventBus subscriber receives
            // GameListItemClickEvent decides what opening a game means.
            holder.itemView.fastClick(600) {
                EventBus.getDefault().post(GameListItemClickEvent(item))
            }
            // The VIP tag is shown only for locked VIP games
            val isVip = item.serviceType == 2 && VipStateHelper.lockGames() &&
                    !CourseCacheHelper.checkResLockState(item.resourceId ?: "")
            // Hides the tag unless serviceType is 2, VipStateHelper.lockGames() is true and
            // checkResLockState reports the resource as not unlocked. A null resourceId is checked
            // as an empty string.
            holder.setGone(
                R.id.course_vip_tag,
                !isVip
            )
        }
    }

}
