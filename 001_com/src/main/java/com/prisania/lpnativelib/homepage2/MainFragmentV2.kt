/*
 * Builds the home screen as a horizontal list of sections: a study-records section followed by the
 * course categories from the home resource service, plus an entity icon, a drainage image and a
 * first-login dialog. On every start it loads the records and network data on the IO dispatcher,
 * then refills the shared list and notifies the adapter on the main thread. Clicks inside the list
 * arrive as EventBus events, registered in onCreateView and unregistered in onDestroy, and most
 * are passed to the click helper. Media playback follows the fragment lifecycle and MusicEvent.
 */
package com.prisania.lpnativelib.homepage2

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseFragment
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.HomeMainFragmentV2Binding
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import com.prisania.lpnativelib.homepage2.enums.CourseConstant

class MainFragmentV2 : BaseFragment() {
    /**
     * Set in onCreateView. Every event handler and loading coroutine reads it.
     */
    lateinit var vb: HomeMainFragmentV2Binding

    /**
     * The adapter holds this same list instance, so getCourseList refills it with clear and addAll
     * rather than reassigning the field. A new list would leave the adapter showing the old one.
     */
    private var recyclerItemDataList = ArrayList<RecyclerItemBeanV2>()
    private var popupUtil: PopupShowManager? = null
    private var mediaHelper: MediaControl? = null
    private var clickHelper: HomePageClickHelper? = null
    /**
     * Set only while the first-login dialog is open. Its callback clears it, and
     * onNeedDialogDismiss dismisses it if it is still set.
     */
    private var firstLoggedDialog: FirstLoggedDialog? = null
    private var double1DiscountHelper: Activity11Helper? = null

    /**
     * Registration is guarded because onCreateView can run again when the view is recreated while
     * the fragment survives, and EventBus throws when the same subscriber registers twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        vb = HomeMainFragmentV2Binding.inflate(layoutInflater, container, false)
        // Helpers are built only when an activity is attached. Otherwise they stay null, and every
        // later use through ?. does nothing.
        activity?.let {
            mediaHelper = MediaControl(it)
            popupUtil = PopupShowManager(it, getMainScope(), ToastPage.PAGE_MAIN)
            // The popups showPopup waits for
            popupUtil?.loadPopupData()
            clickHelper = HomePageClickHelper(it, getMainScope())
            // The click helper gets the same media controller and binding this fragment uses, so
            // the sounds and views it touches are shared.
            clickHelper?.initMediaHelper(mediaHelper)
            clickHelper?.initVb(vb)

            // Receives the views of the VIP activity area. refreshVisibility is called on it from
            // every resume and after the first load.
            double1DiscountHelper = Activity11Helper(
                getMainScope(),
                it,
                vb.homeVipIv,
                vb.homeVipActivityLay,
                vb.activityCountDownTv,
                vb.ivBg,
                vb.activityContent
            )
        }

        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs on every start, not just the first, so returning to the screen reloads the sections and
     * the entity icon.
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

    /**
     * runCatching swallows any exception from the request, so a failed call leaves ivEntity as it
     * was.
     */
    private fun getEntityIcon() {
        lifecycleScope.launch {
            runCatching {
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchEntityIcon()
            }.onSuccess {
                val entity = it.data

                // Nothing happens when the icon URL is null or empty. The background reaches
                // EntityStoreActivity only together with a non-empty icon.
                if (!entity?.iconUrl.isNullOrEmpty()) {
                    // The image needs an attached activity, but the store background is set even
                    // when the fragment is no longer added.
                    if (isAdded) {
                        GlideUtil.loadImg(requireActivity(), entity?.iconUrl, vb.ivEntity)
                        vb.ivEntity.visible()
                    }

                    EntityStoreActivity.setBgResource(entity?.background)
                }

            }
        }
    }

    private fun initView() {
        vb.wrapperRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vb.wrapperRecyclerView.adapter = HomeRecyclerMultiAdapterV2(recyclerItemDataList)
        // With no animator, notifyDataSetChanged redraws the sections without change animations.
        vb.wrapperRecyclerView.itemAnimator = null
        // The pixel size of dp_30, computed once and captured by the decoration below.
        val h = this.resources.getDimensionPixelOffset(
            R.dimen.dp_30
        )
        vb.wrapperRecyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // horizontal gap after each section
                    outRect.right = h
                }
            }
        )
    }

    /**
     * True until the first completed load. It decides whether the list may skip past the records
     * section and whether the VIP activity area is refreshed after the first-login check.
     */
    private var firstIn = true
    private fun getCourseList() {
        // Marks the start of the tracked duration, which runs from here until the list has been
        // filled.
        val startTime = System.currentTimeMillis()
        lifecycleScope.launch {
            val tmpData = ArrayList<RecyclerItemBeanV2>()
            // These Ref holders carry values out of the IO block into the main-thread code that
            // follows.
            val firstInData = Ref.BooleanRef()
            val tenYears = Ref.ObjectRef<TenYears>()
            val isExpand = Ref.BooleanRef()
            withContext(Dispatchers.IO) {
                // records section first, then the course sections
                val studyRecord = getStudyRecord()
                tmpData.add(studyRecord)
                tmpData.addAll(getCourseFromAsset())
                // Both flags come from the same records list: the expand icon shows when the list
                // has items, and an empty list marks a first visit. For example, 0 records gives
                // isExpand false and firstInData true.
                isExpand.element = studyRecord.recordsListV2.isNotEmpty()
                firstInData.element = studyRecord.recordsListV2.isEmpty()
                // This is null when the request fails, and it is passed as is to setDrainageInfo.
                tenYears.element = fetchTenYears()
            }

            clickHelper?.setDrainageInfo(tenYears.element, vb.homeDrainageIv)

            if (isExpand.element) {
                vb.homeExpandIv.visible()
            } else {
                vb.homeExpandIv.gone()
            }

            // Runs after withContext returns, so the list the adapter reads is changed only on the
            // main thread.
            recyclerItemDataList.clear()
            recyclerItemDataList.addAll(tmpData)
            vb.wrapperRecyclerView.adapter?.notifyDataSetChanged()

            // Only the first load with no records scrolls to position 1, the first course section,
            // skipping the empty records section. Later loads still run the first-login check, but
            // with an empty callback.
            if (firstIn) {
                firstIn = false
                if (firstInData.element) {
                    vb.wrapperRecyclerView.scrollToPosition(1)
                }
                showFirstDialog { double1DiscountHelper?.refreshVisibility() }
            } else {
                showFirstDialog {}
            }
            // Tracking needs a context, so it is skipped when the fragment has detached by the
            // time loading ends.
            if (context != null) {
                TrackBean("native_MainMenuEnterTime")
                    .putParam("lp_time", (System.currentTimeMillis() - startTime).toString())
                    .track(requireContext())
            }
        }
    }

    /**
     * Builds the section placed at index 0 from cached study records. An empty cache still yields
     * the section, with an empty list.
     */
    private fun getStudyRecord(): RecyclerItemBeanV2 {
        val recyclerItemBean = RecyclerItemBeanV2()
        recyclerItemBean.type = ItemTypeV2.TYPE_STUDY_RECORDS
        recyclerItemBean.recordsListV2.addAll(CourseCacheHelper.getStudyRecords())
        return recyclerItemBean
    }

    /**
     * Same shape as getStudyRecord, but typed as a purchase-records section and filled from cached
     * purchase records.
     */
    private fun getPurchaseRecord(): RecyclerItemBeanV2 {
        val recyclerItemBean = RecyclerItemBeanV2()
        recyclerItemBean.type = ItemTypeV2.TYPE_BUY_RECORDS
        recyclerItemBean.recordsListV2.addAll(CourseCacheHelper.getPurchaseRecords())
        return recyclerItemBean
    }

    /**
     * Makes a blocking call, so it must run off the main thread, as getCourseList does on
     * Dispatchers.IO. Any exception, or a null body or data, yields an empty list, leaving only
     * the records section.
     */
    private fun getCourseFromAsset(): List<RecyclerItemBeanV2> {
        val data = mutableListOf<RecyclerItemBeanV2>()
        try {
            val homeCourseWrapper =
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .getHomeResourceV2()?.execute()?.body()
            homeCourseWrapper?.data?.forEach {
                // A banner category without courses has no course to head its row: it is left out
                if (it.categoryType == CourseConstant.CategoryRecommend && it.courseHomes.isEmpty()) return@forEach
                val recyclerItemBean = RecyclerItemBeanV2()
                val type = when (it.categoryType) {
                    CourseConstant.CategoryArt -> {
                        // Art category info is cached in VipStateHelper while its section is
                        // built.
                        VipStateHelper.cacheArtCourseInfo(it)
                        ItemTypeV2.TYPE_ART_COURSE
                    }
                    CourseConstant.CategoryHouse -> ItemTypeV2.TYPE_HOUSE
                    CourseConstant.CategoryRecommend -> {
                        // first() cannot throw here, because recommend categories with no courses
                        // were skipped above. The first course's head image becomes the row
                        // banner.
                        it.banner = it.courseHomes.first().headUrl
                        ItemTypeV2.TYPE_COURSE
                    }
                    else -> ItemTypeV2.TYPE_COURSE
                }
                recyclerItemBean.type = type
                recyclerItemBean.courseWrapper = it
                data.add(recyclerItemBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }

    /**
     * Blocking fetch that returns null on any exception or missing body. A missing main user id is
     * sent as an empty string.
     */
    private fun fetchPunch(): ClockInData? {
        var data: ClockInData? = null
        try {
            data =
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchClockIn(
                        DataHelper.getUserInfo().mainUserId ?: ""
                    ).execute().body()?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }


    /**
     * Blocking like fetchPunch and called from the IO block in getCourseList. It returns null on
     * failure, so the drainage info is set with null.
     */
    private fun fetchTenYears(): TenYears? {
        var data: TenYears? = null
        try {
            data =
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java)
                    .fetchTenYears(
                        DataHelper.getUserId()
                    ).execute().body()?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Returns false when the call throws or when the body or its data is null, because the elvis
     * on return turns null into false.
     */
    private fun fetchWatch(): Boolean {
        var data: Boolean? = false
        try {
            data =
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .fetchWatch().execute().body()?.data
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return data ?: false
    }

    /**
     * Same as fetchWatch, but through fetchWatchNoAuth.
     */
    private fun fetchWatchNoAuth(): Boolean {
        var data: Boolean? = false
        try {
            data =
                ApiHelper.getInstance().createService(SudokuApiService::class.java)
                    .fetchWatchNoAuth().execute().body()?.data
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return data ?: false
    }

    /**
     * Returns null when the call throws or the body is missing.
     */
    private fun fetchConfig(): ShowInfo? {
        var data: ShowInfo? = null
        try {
            data = ApiHelper.getInstance().createService(SudokuApiService::class.java)
                .fetchConfig().execute().body()?.data
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return data
    }

    /**
     * A generic form of the fetch helpers. It executes the call synchronously on the calling
     * thread and returns the data field, or null on an exception or a missing body.
     */
    private fun <T : Any> getCallResult(resource: Call<RespWrapper<T>>): T? {
        var data: T? = null
        try {
            data = resource.execute().body()?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Chooses the refer button icon from the current VIP state on every resume, so a change made
     * elsewhere shows when the user returns.
     */
    private fun refreshViewByState() {
        if (VipStateHelper.isVip()) {
            vb.referBtn.setImageResource(R.drawable.refer_icon_vip)
        } else {
            vb.referBtn.setImageResource(R.drawable.refer_icon_none_vip)
        }
        double1DiscountHelper?.refreshVisibility()
    }


    override fun onResume() {
        super.onResume()
        mediaHelper?.let { media ->
            media.onResume()
        }
        // The callback passes its argument back to showPopup only while the fragment is still
        // added, so a callback arriving after detach shows nothing.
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
     * The media controller is released with the view, but a new one is created in onCreateView, so
     * a recreated view gets its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaHelper?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBagExpandIconClick(event: HomeBagExpandClickEvent) {
        // Item 0 is the records section, which getCourseList always places first, so only that
        // item is rebound when its expand icon is clicked.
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

    /**
     * House and banner clicks take priority and return early. Any other item click passes season,
     * resource id, title and recommend flag to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeItemClick(evt: HomeItemClickEvent) {
        if (evt.houseClick) {
            clickHelper?.onHouseClick()
            return
        }
        if (evt.bannerClick) {
            clickHelper?.onBannerClick(evt.season)
            return
        }
        clickHelper?.onHomePageItemClick(evt.season, evt.resId, evt.title, evt.recommend)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeArtClick(event: HomeArtClick) {
        clickHelper?.onHomePageArtClick(event)
    }

    /**
     * ClockInData itself is the event type. The calendar page opens only while the fragment is
     * added, with an empty code when punchCode is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeClockClick(event: ClockInData) {
        if (isAdded) {
            UnityPageRouter.openCalenderActivityPage(
                requireActivity(), event.punchCode ?: ""
            )
        }
    }

    /**
     * Closes the popup and the first-login dialog, whichever are open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedDialogDismiss(event: HomeDialogAction) {
        popupUtil?.autoDismiss()
        firstLoggedDialog?.dismiss()
    }

    private fun playBtnSoundDelegate() {
        mediaHelper?.openBtnSound()
    }

    /**
     * For a logged-in user, the check waits until the fragment is resumed and shows the dialog
     * once per user id, keyed as checkShow plus the id and written after show. The callback runs
     * only when the dialog is not shown. Logged-out users get the callback at once.
     */
    private fun showFirstDialog(callback: () -> Unit) {
        if (DataHelper.isUserLogin()) {
            lifecycleScope.launchWhenResumed {
                if (isAdded) {
                    SPHelper.initSP(requireContext())
                    if (!SPHelper.getBooleanValue("checkShow" + DataHelper.getUserId(), false)) {
                        val dialog =
                            FirstLoggedDialog(requireContext()).apply { setCallback { firstLoggedDialog = null } }
                        firstLoggedDialog = dialog
                        dialog.show()
                        SPHelper.putBooleanValue("checkShow" + DataHelper.getUserId(), true)
                    } else {
                        callback()
                    }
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
