/*
 * Lists animation episodes grouped by category in a two-row horizontal grid, with a tab strip that
 * mirrors the groups. The view model's categoryData drives the page: when it arrives, the observer
 * adds one tab per category and appends each group's episodes to the adapter. It pads odd groups
 * with a spacer so every group ends on a full column, and records each group's start position in
 * chapterIndexList. Tab taps scroll the grid to a group, and when the grid settles the tab follows
 * the group in view. Tapping an episode, or an openSectionId passed in the intent, opens
 * PlayerAnimationActivity with that episode and the full category list.
 */
package com.prisania.lpnativelib.animation

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.animation.bean.AnimationData
import com.prisania.lpnativelib.animation.helper.FastScroller
import com.prisania.lpnativelib.animation.viewmodel.AnimationCategoryViewModel
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.ActivityAnimationCategoryBinding
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.pagelearn.bean.TabTitleBean
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager
import com.prisania.lpnativelib.util.fastClick
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lzx.starrysky.StarrySky

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "AnimationCategoryActivi"

class AnimationCategoryActivity : BaseActivity()  {

    private val mBinding by lazy { ActivityAnimationCategoryBinding.inflate(layoutInflater) }

    /**
     * Category resourceId from the intent extra "data"; the tab of the matching category is
     * selected once data arrives.
     */
    private var initialGroupId = ""
    private var openSectionId = ""
    /**
     * Index 0 holds the unselected tab text color and index 1 the selected one. Both are filled in
     * initView because the second needs a Context.
     */
    private val colors = intArrayOf(0, 1)
    private lateinit var mViewModel: AnimationCategoryViewModel

    /**
     * Adapter position where each group starts. It begins with 0 and holds one more entry than
     * there are groups, and tab index i maps to entry i.
     */
    private val chapterIndexList = mutableListOf<Int>()

    private var scrollBackPending = false
    private var openSectionPosition = 0

    /**
     * Type 1 rows are episodes bound in convert; type 2 rows use the spacer layout and get no
     * binding here.
     */
    private val mAdapter by lazy {
        object :
            BaseMultiItemQuickAdapter<AnimationData, BaseViewHolder>() {
            init {
                addItemType(1, R.layout.item_animation_category)
                addItemType(2, R.layout.item_animation_space)
            }

            override fun convert(holder: BaseViewHolder, item: AnimationData) {

                if (holder.itemViewType == 1) {
                    GlideUtil.loadImg(
                        context,
                        item.headUrl,
                        holder.getView(R.id.iv_cover)
                    )

                    holder.setText(R.id.tv_name, item.title)

                    // The VIP badge shows only when checkCartoonState returns false for the
                    // episode.
                    holder.setVisible(
                        R.id.iv_vip,
                        !VipStateHelper.checkCartoonState(
                            item.courseType,
                            item.resourceId
                        )
                    )

                    fastClick(holder.itemView, 600) {
                        TrackBean("cartoonListClick").putParam(
                            "cartoonName",
                            item.title
                        ).track(context)

                        StarrySky.with().pauseMusic()
                        // The player gets the tapped episode plus a copy of every category, from
                        // which it builds its own episode strip and playlist. categoryData is
                        // non-null here because rows only exist after it has been delivered.
                        val jumper = PageRouter.ActivityJumper(
                            this@AnimationCategoryActivity, PlayerAnimationActivity::class.java
                        ).withParam("data", item)
                            .withParam("data_more_1", ArrayList(mViewModel.categoryData.value!!))
                        jumper.jump(true)
                    }
                }


            }
        }
    }

    private var currentIndex = 0


    /**
     * Debounces button presses: the first call returns true and then blocks further calls for 800
     * ms through btnClickTimer.
     */
    override fun clickAble(): Boolean {
        if (clickAble) {
            btnClickTimer()
        } else {
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)

        // Intent extras are read before initData so that the observer can compare against
        // initialGroupId and openSectionId.
        parseIntent()

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()

        // Runs once after returning from the player opened via openSectionId. The flag is then
        // cleared, so later resumes do not scroll again.
        if (scrollBackPending) {
            val fastScroller = FastScroller(this)
            fastScroller.targetPosition = openSectionPosition
            mBinding.recyclerView.layoutManager?.startSmoothScroll(fastScroller)
            scrollBackPending = false
        }
    }

    override fun btnClickTimer() {
        clickAble = false
        lifecycleScope.launch {
            delay(800)
            clickAble = true
        }
    }


    private fun parseIntent() {
        intent.getStringExtra("data")?.let {
            initialGroupId = it
        }

        intent.getStringExtra("data_more_1")?.let {
            openSectionId = it
        }

    }

    private fun initView() {
        colors[0] = Color.WHITE
        colors[1] = ContextCompat.getColor(this, R.color.clr_1B5AEC)

        mBinding.segmentTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                val tabView = mBinding.segmentTab.getTabView(position)

                val title = tabView.findViewById<TextView>(R.id.tv_tab_title)
                val subTitle = tabView.findViewById<TextView>(R.id.tab_bar_subtitle_tv)

                title.setTextColor(colors[1])
                subTitle.setTextColor(colors[1])

                val fastScroller = FastScroller(this@AnimationCategoryActivity)

                if (position == 0) {
                    fastScroller.targetPosition = 0
                } else {
                    // Non-first tabs aim one past the group's start position. With groups of 4 and
                    // 3 items, tab 1 targets position 4 + 1 = 5.
                    fastScroller.targetPosition = chapterIndexList[position] + 1
                }
                mBinding.recyclerView.layoutManager?.startSmoothScroll(fastScroller)

                // Every other tab is repainted in the unselected color. The loop runs over the
                // number of categories, which equals the number of tabs added.
                for (i in 0 until (mViewModel.categoryData.value?.size ?: 0)) {
                    if (position != i) {
                        unSelect(i)
                    }
                }
                currentIndex = position
            }

            override fun onTabReselect(position: Int) {

            }
        })


        mBinding.backBtn.setOnClickListener {
            if (clickAble()) {
                onBackPressed()
            }
        }


        mBinding.recyclerView.adapter = mAdapter
        val manager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Tabs are switched off while the grid moves and back on once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val lastVisiblePosition = manager.findLastVisibleItemPosition()
                    var index = 0

                    // Finds the group that holds the last visible item. With starts [0, 4, 8, 10],
                    // a last visible position of 6 falls between 4 and 8 and gives tab 1. A
                    // position on a boundary, such as 4, matches the earlier pair first and gives
                    // tab 0. No match leaves tab 0.
                    for (i in 1 until chapterIndexList.size) {
                        val right = chapterIndexList[i]
                        val left = chapterIndexList[i - 1]
                        if (lastVisiblePosition <= right &&
                            left <= lastVisiblePosition
                        ) {
                            index = i - 1
                            break
                        }
                    }
                    if (currentIndex != index) {
                        currentIndex = index
                        // Only a changed group updates the tab, and only after 600 ms. Setting
                        // currentTab here is what makes the tab strip follow manual scrolling.
                        mBinding.segmentTab.postDelayed(
                            {
                                mBinding.segmentTab.currentTab = currentIndex
                            },
                            600
                        )
                    }
                    mBinding.segmentTab.enableTab(true)
                } else {
                    mBinding.segmentTab.enableTab(false)
                }
            }
        })

        val endSpace = resources.getDimensionPixelOffset(R.dimen.dp_30)
        // Items flagged groupEnd get an extra right margin of dp_30, which opens a gap after each
        // group's final column.
        mBinding.recyclerView.addItemDecoration(MarginDecoration { rect, i ->
            if (mAdapter.getItem(i).groupEnd) {
                rect.set(0, 0, endSpace, 0)
            }
        })


        SPHelper.initSP(this)
        // Category background music plays only when the stored music flag is on.
        if (SPHelper.fetchMusicFlag()) {
            SoundManager.openAssetMusics("lp_native_sounds/sound_cartoon.mp3")
        }
    }

    /**
     * Resets one tab's title and subtitle to the unselected color. It reaches them as the first
     * two children of the tab's LinearLayout root rather than by id.
     */
    private fun unSelect(index: Int) {
        val tabView = mBinding.segmentTab.getTabView(index)
        if (tabView is LinearLayout) {
            val child0 = tabView.getChildAt(0)
            if (child0 is TextView) {
                child0.setTextColor(colors[0])
            }

            val child1 = tabView.getChildAt(1)
            if (child1 is TextView) {
                child1.setTextColor(colors[0])
            }
        }
    }

    private fun initData() {
        // fetchCategory is called before the observer is attached. LiveData still hands its latest
        // value to an observer that attaches later, once the activity is started.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            AnimationCategoryViewModel::class.java
        ).also { model ->
            model.fetchCategory()
            model.categoryData.observe(this) {
                // Each emission appends a leading 0 and then one entry per category.
                chapterIndexList.add(0)

                var index = 0
                it.forEachIndexed { position, item ->
                    Log.e(TAG,"initData item ${item.data?.size}")

                    val tabTitleBean = TabTitleBean()
                    tabTitleBean.title = item.title
                    tabTitleBean.subTitle = item.introduce
                    mBinding.segmentTab.addTab(getTabView(tabTitleBean, position == 0))
                    // Even groups fill whole columns in a two-row grid, so the last two items,
                    // both rows of the final column, are marked as the group end. With 4 items,
                    // the next group starts at last + 4.
                    if ((item.data?.size ?: 0) % 2 == 0) {
                        chapterIndexList.add((item.data?.size ?: 1) + chapterIndexList.last())
                        item.data!![item.data!!.size - 2].groupEnd = true
                        item.data!!.last().groupEnd = true
                        mAdapter.addData(item.data ?: mutableListOf())
                    } else {
                        // Odd groups take one extra slot for the spacer appended below. With 3
                        // items starting at 4, the next start is 4 + 3 + 1 = 8.
                        chapterIndexList.add((item.data?.size ?: 1) + chapterIndexList.last() + 1)
                        item.data!!.last().groupEnd = true
                        mAdapter.addData(item.data ?: mutableListOf())

                        // spacer item that fills the empty slot of an odd-sized group
                        val animationData = AnimationData(
                            0, 0,
                            "", "", "", "",
                            0, ""
                        ).also {
                            it.groupEnd = true
                            it.spaceLayout = true
                        }
                        mAdapter.addData(animationData)

                    }

                    if (item.resourceId == initialGroupId) {
                        index = position
                    }
                }

                // Tab 0 is already styled as current by getTabView, so only another matching tab
                // needs selecting.
                if (index != 0) {
                    mBinding.segmentTab.currentTab = index
                }

                // openSectionId names a sectionId to open at once. Its adapter position is kept so
                // onResume can scroll to it when the player closes.
                if (openSectionId.isNotEmpty()) {
                    var item: AnimationData? = null
                    // This index is the adapter position of the openSectionId item and shadows the
                    // tab index above. It is -1 when no item matches, and then nothing opens.
                    val index = mAdapter.data.indexOfFirst { it.sectionId == openSectionId }
                    if (index >= 0) {
                        openSectionPosition = index
                        item = mAdapter.data[index]
                    }
                    if (item != null) {
                        StarrySky.with().pauseMusic()

                        PageRouter.ActivityJumper(
                            this, PlayerAnimationActivity::class.java
                        )
                            .withParam("data", item)
                            .withParam("data_more_1", ArrayList(mViewModel.categoryData.value!!))
                            .jump(true)

                        scrollBackPending = true
                    }
                }
            }
        }
    }

    /**
     * Back presses go to doPageExit without calling the superclass method.
     */
    override fun onBackPressed() {
        doPageExit()
    }


    /**
     * Builds one tab from the layout, painting both texts blue for the current tab and white
     * otherwise; the tab strip receives it through addTab.
     */
    private fun getTabView(bean: TabTitleBean, isCur: Boolean = false): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_title_item_layout, null, false)

        val title = view.findViewById<TextView>(R.id.tv_tab_title)
        val subTitle = view.findViewById<TextView>(R.id.tab_bar_subtitle_tv)
        subTitle.text = bean.subTitle
        title.text = bean.title
        if (isCur) {
            title.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.clr_1B5AEC
                )
            )
            subTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.clr_1B5AEC
                )
            )
        } else {
            title.setTextColor(Color.WHITE)
            subTitle.setTextColor(Color.WHITE)

        }
        return view
    }
}
