/*
 * Shows a season course screen: a ViewPager holding one CourseListFragment per cached course
 * group, linked to a segment tab bar, with a background image, tab colour, background sound and
 * price buttons that follow the selected season. onCreate reads the starting season, fills the
 * background map and wires listeners. Every onResume rebuilds the fragments and tabs from
 * CourseCacheHelper on the IO dispatcher, then jumps to currentPage. currentPage is shared state
 * that indexes colorArray, the track-name array and pageBgResMap, so it must stay within 0..2.
 * Course item clicks arrive through EventBus on the main thread and are routed to the Unity sub
 * menu.
 */
package com.prisania.lpnativelib.pagelearn

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.PageLearnActivityBinding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.SkuHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage2.helper.CourseHelper
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.pagelearn.adapter.FragPagerAdapter
import com.prisania.lpnativelib.pagelearn.bean.CourseBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGroupBean
import com.prisania.lpnativelib.pagelearn.bean.TabTitleBean
import com.prisania.lpnativelib.pagelearn.event.LearnListItemClickEvent
import com.prisania.lpnativelib.pagelearn.view.CourseListFragment
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.FormatUtil
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.SoundManager
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.getScreenHight
import com.prisania.lpnativelib.util.getScreenWidth
import com.prisania.lpnativelib.util.setVisibleOrGone
import com.prisania.lpnativelib.util.setVisibleOrInvisible
import com.prisania.lpnativelib.util.visible
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageLearnActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra carrying a PageType index for the starting page; when it is missing,
         * Season1 is used.
         */
        const val KEY_SEASON = "KEY_SEASON"
    }
    /**
     * index equals the pager position and the slot in colorArray and in the track-name array, so
     * the three must stay in the same order.
     */
    enum class PageType (val index: Int) {
        Season1 (0),
        Season2 (1),
        Season3 (2)
    }
    lateinit var bd: PageLearnActivityBinding
    private val fragList = arrayListOf<CourseListFragment>()
    /**
     * Maps a page index to its background drawable; initData fills it according to the screen
     * aspect ratio.
     */
    private val pageBgResMap = hashMapOf<Int, Int>()
    /**
     * Colour strings in PageType order, parsed with Color.parseColor for the tab bar background
     * and the selected tab text.
     */
    private val colorArray = arrayOf(
        CourseHelper.CourseBgColor.SeasonOne.color,
        CourseHelper.CourseBgColor.SeasonTwo.color,
        CourseHelper.CourseBgColor.SeasonThree.color,
    )
    /**
     * Written by onCreate and onPageChange, and read by sound, tracking, price and SKU selection.
     */
    private var currentPage = PageType.Season1.index
    /**
     * Back presses, including the back button's click, go through doPageExit instead of the
     * default behaviour.
     */
    override fun onBackPressed() {
        doPageExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent gives 0 and a missing extra gives Season1's index 0; the value is used as
        // it stands.
        currentPage = intent?.getIntExtra(KEY_SEASON, PageType.Season1.index) ?: 0
        hideNavigationBar()
        bd = PageLearnActivityBinding.inflate(layoutInflater)
        setContentView(bd.root)
        SkuHelper.refreshSkuList()
        // Registered here and unregistered in onDestroy, so item clicks are handled only while the
        // activity exists.
        EventBus.getDefault().register(this)
        initData()
        initView()
        setListener()
        // Uses currentPage as set from the intent above.
        playSoundBySeason()
        TrackBean("courseList")
            .putParam("refer", getCurrentRefer("myCenter"))
            .track(this)
    }

    override fun onResume() {
        // Runs on every resume, so the tabs and pages are rebuilt each time the screen returns to
        // the foreground.
        getCourseData()
        super.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent!=null) {
            // A return visit is tracked only when the intent carries a non-empty refer.
            val refer = getBackFrom(intent)
            if (!TextUtils.isEmpty(refer)) {
                TrackBean("courseList")
                    .putParam("refer", refer)
                    .track(this)
            }
        }
        super.onNewIntent(intent)
    }

    private fun playSoundBySeason() {
        // The preferences are initialised before fetchMusicFlag reads them; Season1 and Season2
        // have their own tracks, and every other index plays the v3 track.
        SPHelper.initSP(this)
        if (SPHelper.fetchMusicFlag()) {
            when(currentPage) {
                PageType.Season1.index->{
                    SoundManager.openAssetMusics("lp_native_sounds/sound_nature_lesson.mp3")
                }
                PageType.Season2.index->{
                    SoundManager.openAssetMusics("lp_native_sounds/sound_human_universe_lesson_v2.mp3")
                }
                else  ->{
                    SoundManager.openAssetMusics("lp_native_sounds/sound_human_universe_lesson_v3.mp3")
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearnItemClick(event: LearnListItemClickEvent) {
        onItemClick(event.data)
    }

    private fun onItemClick( courseBean: CourseBean) {
        TrackBean("courseListClick")
            .putParam(
                key = "course_name",
                value = courseBean.title ?: "",
            )
            .putParam(
                key = "season",
                value = getTrackSeasonName(),
            )
            .track(this)
        // A null resourceId is passed on as an empty string.
        UnityPageRouter.gotoSubMenu(this, CourseHelper.generateUnityResourceParam(courseBean.resourceId ?: ""))
    }

    /**
     * Index 0..2 picks the season name sent with the click event; any other currentPage throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun getTrackSeasonName(): String {
        return arrayOf(
            "自然百科",
            "人类宇宙百科",
            "人文百科"
        )[currentPage]
    }

    private fun initData() {
        // Narrower screens get the 16:9 backgrounds for the first two seasons; Season3 uses the
        // same resource in both branches.
        if (checkScreenSize()) {
            pageBgResMap[PageType.Season1.index] = R.drawable.page_learn_bg_animals_16_9
            pageBgResMap[PageType.Season2.index] = R.drawable.page_learn_bg_univers_16_9
            pageBgResMap[PageType.Season3.index] = CourseHelper.CourseBgRes.SeasonThree.bgResId
        } else {
            pageBgResMap[PageType.Season1.index] = CourseHelper.CourseBgRes.SeasonOne.bgResId
            pageBgResMap[PageType.Season2.index] = CourseHelper.CourseBgRes.SeasonTwo.bgResId
            pageBgResMap[PageType.Season3.index] = CourseHelper.CourseBgRes.SeasonThree.bgResId
        }
    }

    /**
     * Integer maths: 1920x1080 gives 19200/1080 = 17, which is below 19 so the result is true,
     * while 2340x1080 gives 21, which is false.
     */
    private fun checkScreenSize(): Boolean {
        return (getScreenWidth(this) * 10 / getScreenHight(
            this
        ) < 19)
    }

    private fun getCourseData() {
        getMainScope().launch {
            // The cached groups are copied into a fresh list off the main thread; the UI work
            // below resumes on the main scope.
            val list = withContext(Dispatchers.IO) {
                val ans = arrayListOf<CourseGroupBean>()
                ans.addAll(CourseCacheHelper.getWikiDataFromCache())
                ans
            }
            // The old fragments and tabs are cleared first, so that repeated resumes do not stack
            // duplicate pages.
            this@PageLearnActivity.fragList.clear()
            bd.segmentTab.restView()
            val tabTitles = arrayListOf<TabTitleBean>()
            list.forEach {
                val fragment = CourseListFragment()
                fragment.setCourseGroup(it)
                fragList.add(fragment)
                val tabTitle = TabTitleBean()
                tabTitle.subTitle = it.intro?:""
                tabTitle.title = it.name?:""
                tabTitles.add(tabTitle)
                // Only the first group's tab starts highlighted, because tabTitles.size is 1 only
                // on the first pass.
                bd.segmentTab.addTab(getTabView(tabTitle,tabTitles.size == 1))
            }
            bd.pagerView.adapter = FragPagerAdapter(fragList, supportFragmentManager)
            // getCourseData runs on every resume, so the previous listener is dropped first
            bd.pagerView.clearOnPageChangeListeners()
            bd.pagerView.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Keeps the tab bar in step with swipes, after onPageChange has updated
                // currentPage.
                override fun onPageSelected(position: Int) {
                    onPageChange(position)
                    bd.segmentTab.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {}

            })
            // The price layout is refreshed before the jump so that it matches currentPage
            // straight away.
            refreshPriceLay()
            // Restores the remembered season without animation after the adapter has been
            // replaced.
            bd.pagerView.setCurrentItem(currentPage,false)
        }
    }
    /**
     * from is read before currentPage is overwritten, and it serves as the placeholder so the
     * cross-fade runs from the old background to the new one; a zero resource falls back to the
     * target.
     */
    internal fun onPageChange(index: Int) {
        val from = getBgResByPageIndex(currentPage)
        val to = getBgResByPageIndex(index)
        currentPage = index
        playSoundBySeason()
        // Also throws if index lies outside colorArray's three entries.
        bd.segmentTab.setBackColor(Color.parseColor(colorArray[currentPage]))
        val options = RequestOptions()
        if (from != 0) {
            options.placeholder(from)
        } else {
            options.placeholder(to)
        }
        options.skipMemoryCache(true)
        Glide.with(this)
            .load(to)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(bd.courseBgIv)
        refreshPriceLay()
    }

    /**
     * With fewer than two SKUs loaded, the whole price area is hidden and nothing else is updated.
     */
    private fun refreshPriceLay() {
        if(SkuHelper.getSkuList().size < 2) {
            bd.priceLay.gone()
            return
        }
        bd.priceLay.visible()
        val totalGoods = SkuHelper.getFullInclusive3Game()
        val s1Available = VipStateHelper.s1Available()
        val s2Available = VipStateHelper.s2Available()
        val s3Available = VipStateHelper.s3Available()
        // The bundle offer is hidden when the user owns all three seasons or when the user is an
        // email user; for example, owning only s1 and s2 keeps it true.
        var totalShow = !(s1Available && s2Available && s3Available || DataHelper.getUserInfo().isEmail)

        val targetGoods:GoodsInfoFromUnity?
        var singleShow = when(currentPage) {
            PageType.Season1.index->{
                targetGoods = SkuHelper.getS1()
                !s1Available
            }
            PageType.Season2.index->{
                targetGoods = SkuHelper.getS2()
                !s2Available
            }
            PageType.Season3.index->{
                targetGoods = SkuHelper.getS3()
                !s3Available
            }
            else->{
                targetGoods = null
                false
            }
        }
        if (DataHelper.getUserInfo().isEmail) {
            singleShow = false
        }
        val priceFormat = FormatUtil.getNumberFormatter(decimal = 2, useGroup = false)
        // A missing goods entry or a zero price hides the button, because a null packagePrice
        // counts as 0.0.
        totalShow = !(totalGoods?.packagePrice?:0.toDouble() == 0.toDouble()) && totalShow
        // The label is set even when the button stays hidden; a null currency symbol becomes
        // empty.
        bd.totalPrice.text = "购买全三季${totalGoods?.currencySymbol?:""}${priceFormat.format(totalGoods?.packagePrice?:0.toDouble())}"
        singleShow = !(targetGoods?.packagePrice?:0.toDouble() == 0.toDouble()) && singleShow
        bd.singlePrice.text = "购买本季${targetGoods?.currencySymbol?:""}${priceFormat.format(targetGoods?.packagePrice?:0.toDouble())}"
        bd.singlePrice.setVisibleOrGone(singleShow)
        bd.totalPrice.setVisibleOrGone(totalShow)
        // This overrides the visible() call above: the layout keeps its space but is invisible
        // unless the bundle is shown and the native store page is in use.
        bd.priceLay.setVisibleOrInvisible(totalShow && DataHelper.useNativeStorePage)

        // A tag appears only alongside its own visible button and only when the tag is not blank.
        run {
            val tag = targetGoods?.buttonTag
            if (singleShow && !tag.isNullOrBlank()) {
                bd.singleTag.text = tag
                bd.singleTag.visible()
            } else {
                bd.singleTag.gone()
            }
        }
        run {
            val tag = SkuHelper.getFullInclusive3Game()?.buttonTag
            if (totalShow && !tag.isNullOrBlank()) {
                bd.totalTag.text = SkuHelper.getFullInclusive3Game()?.buttonTag
                bd.totalTag.visible()
            } else {
                bd.totalTag.gone()
            }
        }
    }

    private fun getBgResByPageIndex(index: Int): Int {
        return pageBgResMap[index] ?: getFirstImg()
    }
    private fun initView() {
        // Selecting a tab colours it with its season colour, whites out the others and moves the
        // pager.
        bd.segmentTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                val view = bd.segmentTab.getTabView(position)
                val titleView = view.findViewById<TextView>(R.id.tv_tab_title)
                val subView = view.findViewById<TextView>(R.id.tab_bar_subtitle_tv)
                titleView.setTextColor(Color.parseColor(colorArray[position]))
                subView.setTextColor(Color.parseColor(colorArray[position]))
                bd.pagerView.setCurrentItem(position)
                for (i in 0 until fragList.size) {
                    if (position != i) {
                        unSelect(i)
                    }
                }
                // Pages before the selected one get true and the rest get false; this needs at
                // least three fragments, otherwise fragList[2] throws IndexOutOfBoundsException.
                when(position) {
                    PageType.Season1.index->{
                        fragList[0].resetPosition(false)
                        fragList[1].resetPosition(false)
                        fragList[2].resetPosition(false)
                    }
                    PageType.Season2.index->{
                        fragList[0].resetPosition(true)
                        fragList[1].resetPosition(false)
                        fragList[2].resetPosition(false)
                    }
                    else->{
                        fragList[0].resetPosition(true)
                        fragList[1].resetPosition(true)
                        fragList[2].resetPosition(false)
                    }
                }
            }

            override fun onTabReselect(position: Int) = Unit
        })
        // Shows an initial background before the cached data loads and onPageChange swaps it.
        if (checkScreenSize()) { //16:9
            bd.courseBgIv.setImageResource(R.drawable.page_learn_bg_animals_16_9)
        } else {
            bd.courseBgIv.setImageResource(R.drawable.page_learn_bg_animals)
        }
    }
    /**
     * Restores the default white text of a tab that is not selected.
     */
    private fun unSelect(position: Int) {
        val view = bd.segmentTab.getTabView(position)
        val titleView = view.findViewById<TextView>(R.id.tv_tab_title)
        val subView = view.findViewById<TextView>(R.id.tab_bar_subtitle_tv)
        titleView.setTextColor(Color.WHITE)
        subView.setTextColor(Color.WHITE)
    }
    /**
     * Fallback used when pageBgResMap has no entry for an index.
     */
    private fun getFirstImg(): Int {
        return if (checkScreenSize()) {
            R.drawable.page_learn_bg_animals_16_9
        } else {
            R.drawable.page_learn_bg_animals
        }
    }
    /**
     * Inflated with no parent; the isCurrent tab gets a fixed highlight colour and the others get
     * white.
     */
    private fun getTabView(bean: TabTitleBean, isCurrent: Boolean = false): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_title_item_lay, null, false)
        val titleView = view.findViewById<TextView>(R.id.tv_tab_title)
        val subView = view.findViewById<TextView>(R.id.tab_bar_subtitle_tv)
        subView.text = bean.subTitle
        titleView.text = bean.title
        if (isCurrent) {
            titleView.setTextColor(Color.parseColor("#2c6010"))
            subView.setTextColor(Color.parseColor("#2c6010"))
        } else {
            titleView.setTextColor(Color.WHITE)
            subView.setTextColor(Color.WHITE)
        }
        return view
    }

    private fun setListener() {
        bd.backBtn.setOnClickListener {
            onBackPressed()
        }
        bd.singlePrice.setOnClickListener {
            // Maps the visible season to its store SKU; any unknown index falls back to the s1
            // SKU.
            val sku = when(currentPage) {
                 PageType.Season1.index->{"com.prisania.encyclopedia.s1"}
                 PageType.Season2.index->{"com.prisania.encyclopedia.s2"}
                 PageType.Season3.index->{"com.prisania.encyclopedia.s3"}
                else->{"com.prisania.encyclopedia.s1"}
            }
            HomePageClickHelper.goToStore(this, "courseList", sku)
        }
        bd.totalPrice.setOnClickListener {
            // The bundle button always opens the combined three-season SKU, whichever page is
            // showing.
            HomePageClickHelper.goToStore(this, "courseList", "com.prisania.encyclopedia.s1s2s3")
        }
    }
}
