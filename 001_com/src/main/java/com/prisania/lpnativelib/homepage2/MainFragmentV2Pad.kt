/*
 * Builds the tablet home screen: a horizontal list of rows (study records, purchase records, then
 * server-provided course categories) plus header widgets for the entity store icon, a drainage
 * image, a clock-in expand icon and the VIP button. Each onStart reloads the rows off the main
 * thread and swaps them into the list the adapter holds. On the first load it may scroll past an
 * empty study-record row, then chains the first-login dialog into the popup manager. Clicks from
 * the rows arrive as EventBus events, most of which are handed to HomePageClickHelper, and
 * MediaControl follows the fragment's resume, pause and view destruction.
 */
package com.prisania.lpnativelib.homepage2

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFragment
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.HomeMainFragmentPadV2Binding
import com.prisania.lpnativelib.helper.CourseCacheHelper
import com.prisania.lpnativelib.helper.VipStateHelper
import com.prisania.lpnativelib.homepage.enums.ToastPage
import com.prisania.lpnativelib.homepage.helper.Activity11Helper
import com.prisania.lpnativelib.homepage2.adapter.HomeRecyclerMultiAdapterV2
import com.prisania.lpnativelib.homepage2.api.HomePageApiServiceV2
import com.prisania.lpnativelib.homepage2.bean.ClockInData
import com.prisania.lpnativelib.homepage2.bean.RecyclerItemBeanV2
import com.prisania.lpnativelib.homepage2.bean.TenYears
import com.prisania.lpnativelib.homepage2.dialog.FirstLoggedDialog
import com.prisania.lpnativelib.homepage2.enums.ItemTypeV2
import com.prisania.lpnativelib.homepage2.event.HomeArtClick
import com.prisania.lpnativelib.homepage2.event.HomeBagEmptyClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagExpandClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagItemClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeBagMoreClickEvent
import com.prisania.lpnativelib.homepage2.event.HomeDialogAction
import com.prisania.lpnativelib.homepage2.event.HomeItemClickEvent
import com.prisania.lpnativelib.homepage2.event.MusicEvent
import com.prisania.lpnativelib.homepage2.helper.HomePageClickHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.storepage.EntityStoreActivity
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.sudoku.bean.ShowInfo
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil
import com.prisania.lpnativelib.util.MediaControl
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.gone
import com.prisania.lpnativelib.util.visible
import com.prisania.lpnativelib.view.popup.PopupShowManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import com.prisania.lpnativelib.homepage2.enums.CourseConstant

class MainFragmentV2Pad : BaseFragment() {

    /**
     * Set in onCreateView; any access before that, such as from an event, throws because the
     * property is lateinit.
     */
    internal lateinit var vb: HomeMainFragmentPadV2Binding

    private var mediaHelper: MediaControl? = null

    /**
     * This same instance is given to the adapter in initView, so getCourseList refreshes the rows
     * by clearing and refilling it, never by replacing the reference.
     */
    private val recyclerItemDataList = ArrayList<RecyclerItemBeanV2>()

    /**
     * True until the first course load finishes. It is not reset in onDestroyView, so the initial
     * scroll and the popup chain happen once per fragment instance.
     */
    private var firstIn = true

    private var clickHelper: HomePageClickHelper? = null

    private var double1DiscountHelper: Activity11Helper? = null

    private var firstLoggedDialog: FirstLoggedDialog? = null

    internal var popupUtil: PopupShowManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The check stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        vb = HomeMainFragmentPadV2Binding.inflate(layoutInflater, container, false)

        // Without an activity none of the helpers are built, so the nullable fields stay null and
        // every later ?. call on them does nothing.
        activity?.run {
            mediaHelper = MediaControl(this)
            popupUtil = PopupShowManager(this, getMainScope(), ToastPage.PAGE_MAIN)
            // The popups showPopup waits for
            popupUtil?.loadPopupData()
            // The click helper shares this fragment's MediaControl and binding. this@run is the
            // activity, and the discount helper is given the views of the VIP area it manages.
            clickHelper = HomePageClickHelper(this, getMainScope()).apply {
                this.initMediaHelper(mediaHelper)
                this.initVb(vb)
                double1DiscountHelper = Activity11Helper(
                    getMainScope(),
                    this@run,
                    vb.homeVipIv,
                    vb.homeVipActivityLay,
                    vb.activityCountDownTv,
                    vb.ivBg,
                    vb.activityContent,
                )
            }
        }
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs on every start, so returning to the screen refetches the rows and the entity icon.
     */
    override fun onStart() {
        super.onStart()
        getCourseList()
        getEntityIcon()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun getEntityIcon() {
        // runCatching swallows a failed request, leaving the icon in its layout state. The icon is
        // shown only for a non-empty URL, and only while the fragment is attached, because
        // requireActivity would throw otherwise.
        lifecycleScope.launch {
            runCatching {
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchEntityIcon()
            }.onSuccess {
                it.data?.let { data ->
                    data.iconUrl?.let { iconUrl ->
                        if (iconUrl.isNotEmpty()) {
                            if (isAdded) {
                                GlideUtil.loadImg(requireActivity(), iconUrl, vb.ivEntity)
                                vb.ivEntity.visible()
                            }

                            // This is stored even when the fragment is no longer added, since it
                            // does not touch the view.
                            EntityStoreActivity.setBgResource(data.background)

                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        vb.wrapperRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vb.wrapperRecyclerView.adapter = HomeRecyclerMultiAdapterV2(recyclerItemDataList)
        // With no animator, the notifyItemChanged(0) from the bag expand event redraws the row
        // without a change animation.
        vb.wrapperRecyclerView.itemAnimator = null
        val space = resources.getDimensionPixelOffset(R.dimen.dp_30)
        // Adds the dp_30 gap to the right of every item, the last one included.
        vb.wrapperRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = space
            }
        })
    }

    /**
     * Builds the row list on the IO dispatcher and applies it on the main thread. The Ref holders
     * carry the results out of the withContext block.
     */
    private fun getCourseList() {
        val startFetchTime = System.currentTimeMillis()
        lifecycleScope.launch {
            val newRecyclerItemDataList = ArrayList<RecyclerItemBeanV2>()
            val isInitFirstIn = Ref.BooleanRef()
            val tenYears = Ref.ObjectRef<TenYears?>()
            val punchClaimed = Ref.BooleanRef()
            withContext(Dispatchers.IO) {
                // Order matters: the study-record row is index 0, which first() reads below and
                // onBagExpandIconClick refreshes. The purchase row is index 1, which the
                // first-load scroll targets.
                newRecyclerItemDataList.add(getStudyRecord())
                newRecyclerItemDataList.add(getPurchaseRecord())
                newRecyclerItemDataList.addAll(getCourseFromAsset())
                tenYears.element = fetchTenYears()
                // Any non-null clock-in data counts as claimed; none of its fields are checked. A
                // failed request gives null, so the icon is hidden.
                punchClaimed.element = fetchPunch() != null
                // Like the phone: open past the study-record row only when it has no records.
                isInitFirstIn.element = newRecyclerItemDataList.first().recordsListV2.isEmpty()
            }

            // tenYears may be null when the request failed.
            clickHelper?.setDrainageInfo(tenYears.element, vb.homeDrainageIv)

            if (punchClaimed.element) {
                vb.homeExpandIv.visible()
            } else {
                vb.homeExpandIv.gone()
            }

            recyclerItemDataList.clear()
            recyclerItemDataList.addAll(newRecyclerItemDataList)
            vb.wrapperRecyclerView.adapter?.notifyDataSetChanged()
            // Example: on the first load with no study records, the list opens on the purchase
            // row. showFirstDialog then either shows the first-login dialog, or runs the popup
            // chain that re-shows each popup handed back while the fragment is still added.
            if (firstIn) {
                firstIn = false;
                if (isInitFirstIn.element) {
                    vb.wrapperRecyclerView.scrollToPosition(1)
                }
                showFirstDialog({
                    popupUtil?.showPopup {
                        if (isAdded) {
                            popupUtil?.showPopup(it)
                        }
                    }
                })
            } else {
                // Later loads still run the first-login check but pass no popups; onResume takes
                // care of those.
                showFirstDialog {}
            }

            // The elapsed time covers the whole load, from before the launch to after the list is
            // applied. It is not tracked once the fragment has no context.
            context?.let {
                TrackBean("native_MainMenuEnterTime")
                    .putParam("lp_time", (System.currentTimeMillis() - startFetchTime).toString())
                    .track(requireContext())
            }
        }
    }

    /**
     * Called on the IO dispatcher. It reads only the cached study records, and getPurchaseRecord
     * below does the same for purchases.
     */
    internal fun getStudyRecord(): RecyclerItemBeanV2 = RecyclerItemBeanV2().also {
        it.type = ItemTypeV2.TYPE_STUDY_RECORDS
        it.recordsListV2.addAll(CourseCacheHelper.getStudyRecords())
    }

    internal fun getPurchaseRecord(): RecyclerItemBeanV2 = RecyclerItemBeanV2().also {
        it.type = ItemTypeV2.TYPE_BUY_RECORDS
        it.recordsListV2.addAll(CourseCacheHelper.getPurchaseRecords())
    }

    /**
     * Makes a blocking request on the caller's thread. A null call, body or data gives an empty
     * list. An exception partway through keeps the rows already added. Example: categories Art,
     * Recommend with no courses, and House become two rows, TYPE_ART_COURSE and TYPE_HOUSE.
     */
    internal fun getCourseFromAsset(): List<RecyclerItemBeanV2> =
            arrayListOf<RecyclerItemBeanV2>().apply {
                try {
                    val resource = ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                        .getHomeResourceV2()
                        ?.execute()
                        ?.body()
                    resource?.data.orEmpty()
                        // A banner category without courses has no course to head its row: it is left out
                        .filter { it.categoryType != CourseConstant.CategoryRecommend || it.courseHomes.isNotEmpty() }
                        .forEach {
                            add(RecyclerItemBeanV2().also { bean ->
                                bean.type = when (it.categoryType) {
                                    // The art category also caches the art course info, the
                                    // recommended one takes its banner from the first course, and
                                    // any other value is treated as a plain course.
                                    CourseConstant.CategoryArt -> {
                                        VipStateHelper.cacheArtCourseInfo(it)
                                        ItemTypeV2.TYPE_ART_COURSE
                                    }
                                    CourseConstant.CategoryRecommend -> {
                                        // This writes the banner onto the category object itself,
                                        // so the row's courseWrapper carries it.
                                        it.banner = it.courseHomes.first().headUrl
                                        ItemTypeV2.TYPE_COURSE
                                    }
                                    CourseConstant.CategoryHouse -> ItemTypeV2.TYPE_HOUSE
                                    else -> ItemTypeV2.TYPE_COURSE
                                }
                                bean.courseWrapper = it
                            })
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

    /**
     * A null mainUserId is sent as an empty string. Any exception, or a missing body, yields null.
     */
    internal fun fetchPunch(): ClockInData? =
            try {
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchClockIn(DataHelper.getUserInfo().mainUserId ?: "")
                    .execute()
                    .body()?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

    internal fun fetchTenYears(): TenYears? =
            try {
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchTenYears(DataHelper.getUserId())
                    .execute()
                    .body()?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

    /**
     * Missing data and any exception both give false, so callers never see null. fetchWatchNoAuth
     * follows the same rule.
     */
    internal fun fetchWatch(): Boolean =
            try {
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .fetchWatch()
                    .execute()
                    .body()?.data ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

    internal fun fetchWatchNoAuth(): Boolean =
            try {
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .fetchWatchNoAuth()
                    .execute()
                    .body()?.data ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

    internal fun fetchConfig(): ShowInfo? =
            try {
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .fetchConfig()
                    .execute()
                    .body()?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

    /**
     * A generic form of the same pattern: it runs the call synchronously and returns its data, or
     * null on a missing body or any exception.
     */
    private fun <T> getCallResult(resource: Call<RespWrapper<T>>): T? =
            try {
                resource.execute()
                    .body()?.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }


    /**
     * Runs on each resume, so a VIP change made on another screen shows up when the user comes
     * back.
     */
    private fun refreshViewByState() {
        val isVip = VipStateHelper.isVip()
        if (isVip) {
            vb.referBtn.setImageResource(R.drawable.refer_icon_vip)
        } else {
            vb.referBtn.setImageResource(R.drawable.refer_icon_none_vip)
        }
        double1DiscountHelper?.refreshVisibility()
    }

    override fun onResume() {
        super.onResume()
        mediaHelper?.onResume()
        // Same chain as after the first load: each popup handed back is shown only while the
        // fragment is still added.
        popupUtil?.showPopup {
            if (isAdded) {
                popupUtil?.showPopup(it)
            }
        }
        refreshViewByState()
    }

    override fun onPause() {
        super.onPause()
        Log.e("TAg", "main onPause")
        mediaHelper?.onPause()
    }

    /**
     * The MediaControl is released together with the view; the next onCreateView makes a new one
     * if an activity is present.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaHelper?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBagExpandIconClick(event: HomeBagExpandClickEvent) {
        vb.wrapperRecyclerView.adapter?.notifyItemChanged(0)
        playBtnSoundDelegate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBagItemClick(data: HomeBagItemClickEvent) {
        clickHelper?.onBagItemClick(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBagEmptyClick(data: HomeBagEmptyClickEvent) {
        clickHelper?.onBagEmptyClick(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBagMoreClick(data: HomeBagMoreClickEvent) {
        clickHelper?.onBagMoreClick(data)
    }

    // 首页item点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeItemClick(evt: HomeItemClickEvent) {
        if (evt.houseClick) {
            clickHelper?.onHouseClick()
        } else if (evt.bannerClick) {
            clickHelper?.onBannerClick(evt.season)
        } else {
            clickHelper?.onHomePageItemClick(
                evt.season,
                evt.resId,
                evt.title,
                evt.recommend
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeArtClick(event: HomeArtClick) {
        clickHelper?.onHomePageArtClick(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeClockClick(event: ClockInData) {
        if (isAdded) {
            UnityPageRouter.openCalenderActivityPage(requireActivity(), event.punchCode ?: "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedDialogDismiss(event: HomeDialogAction) {
        popupUtil?.autoDismiss()
        firstLoggedDialog?.dismiss()
    }

    private fun playBtnSoundDelegate() {
        mediaHelper?.openBtnSound()
    }

    // 主动弹框
    private fun showFirstDialog(callback: () -> Unit) {
        if (DataHelper.isUserLogin()) {
            lifecycleScope.launchWhenResumed {
                if (!isAdded) return@launchWhenResumed
                // The preferences must be initialised before the flag is read.
                SPHelper.initSP(requireContext())
                if (!SPHelper.getBooleanValue("checkShow" + DataHelper.getUserId(), false)) {
                    firstLoggedDialog = FirstLoggedDialog(requireContext()).apply {
                        setCallback {
                            popupUtil?.autoDismiss()
                        }
                        show()
                    }
                    SPHelper.putBooleanValue("checkShow" + DataHelper.getUserId(), true)
                } else {
                    callback()
                }
            }
        } else {
            callback()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playMusic(event: MusicEvent) {
        Log.e("Tag", "playMusic")
        if (event.play) {
            mediaHelper?.onPause()
        } else {
            lifecycleScope.launch {
                delay(500)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    mediaHelper?.onResume()
                }
            }
        }
    }
}
