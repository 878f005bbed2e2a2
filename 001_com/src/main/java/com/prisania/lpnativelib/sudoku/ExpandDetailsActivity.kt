/*
 * Shows one category's detail list of cover rows and learn or practice episodes, and plays a
 * tapped episode through the Unity router. onCreate reads the category from the intent into a
 * companion field. onStart reloads the list from the server each time the screen becomes visible.
 * Once the list arrives, an episode whose section id was passed in the intent is opened once. Each
 * play sends a track event, posts a study record on the IO dispatcher and stores the category in
 * shared preferences, and back navigation always leads to ExpandThinkActivity.
 */
package com.prisania.lpnativelib.sudoku

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.ActivityExpandDetailsBinding
import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.router.unitybridge.UnityPageRouter
import com.prisania.lpnativelib.sudoku.adapter.DetailsAdapter
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.sudoku.bean.CoverData
import com.prisania.lpnativelib.sudoku.bean.DetailChild
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.sudoku.bean.LearnData
import com.prisania.lpnativelib.sudoku.bean.PracticeData
import com.prisania.lpnativelib.sudoku.bean.VideoInfo
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpandDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Static state shared by every instance of this activity, so a newer instance overwrites
         * it. It is set only when the "data" extra is present, and reading it or `data` before
         * then throws UninitializedPropertyAccessException.
         */
        private lateinit var mCategory: ExpandCategory
        val data: ExpandCategory
            get() = mCategory
    }

    private val mBinding by lazy { ActivityExpandDetailsBinding.inflate(layoutInflater) }

    val mAdapter by lazy { DetailsAdapter() }

    /**
     * Section id taken from the "data_more_2" record. initData compares it as a string against
     * each child's sectionId, then clears it.
     */
    var defaultResourceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(mBinding.root)
        parseIntent()
        initView()
    }

    private fun parseIntent() {
        intent.getParcelableExtra<ExpandCategory>("data")?.also {
            mCategory = it
            mBinding.tvTitle.text = it.title
        }
        // When "data_more_1" is true, "data_more_2" must hold a CourseRecordBean, or the non-null
        // assertions throw.
        if (intent.extras?.getBoolean("data_more_1") == true) {
            val bean: CourseRecordBean = intent.extras!!.getParcelable("data_more_2")!!
            defaultResourceId = bean.sectionId
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only after creation, so the list is fetched again after
        // the user returns from the player.
        initData()
    }

    private fun initView() {
        mBinding.backBtn.setOnClickListener {
            if (clickAble()) {
                onBackPressed()
            }
        }

        val coverLeft = resources.getDimensionPixelOffset(R.dimen.dp_55)
        val otherLeft = resources.getDimensionPixelOffset(R.dimen.dp_30)

        // Covers get the wider left inset and other non-learn rows the narrower one. The lambda
        // sets nothing for LearnData rows.
        mBinding.rvCourse.addItemDecoration(MarginDecoration { outRect, position ->
            val item = mAdapter.getItem(position)
            when {
                item is CoverData -> {
                    outRect.set(coverLeft, 0, 0, 0)
                }
                item !is LearnData -> {
                    outRect.set(otherLeft, 0, 0, 0)
                }
            }
        })

        mBinding.rvCourse.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.layout_content)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Items whose parent has courseType 1 open without login. For any other type, a
            // logged-out user is sent to the account page and the tap stops here.
            if (item.parent.courseType != 1 && !DataHelper.isUserLogin()) {
                UnityPageRouter.openAccount(this, "sudoku")
                return@setOnItemChildClickListener
            }

            // Open the category's web page instead of playing, if it has one
            if (!item.parent.checkLock() && item.childType != 0) {
                if (item.parent.webUrl.isNullOrEmpty()) {
                    return@setOnItemChildClickListener
                }
                // runCatching swallows a failed launch, such as no app being able to handle the
                // URL, so a bad link does not crash the page.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.parent.webUrl)))
                }
                return@setOnItemChildClickListener
            }
            // Only LearnData and PracticeData are played, so a tap on any other child type does
            // nothing.
            if (item is LearnData) {
                clickLearn(item, position)
            } else if (item is PracticeData) {
                clickPractice(item, position)
            }
        }

    }

    /**
     * Passes the full playable list with the chosen video. It then tracks the click, posts a study
     * record stamped with the current time and the user id, and saves the category under
     * "save_ExpandCategory". clickLearn repeats these steps for LearnData.
     */
    fun clickPractice(item: PracticeData, position: Int) {
        UnityPageRouter.playVideo(this, VideoInfo(
            item.coverUrl, item.videoUrl, item.title, getVideoList()
        ))
        fetchTrack(position, item.title, TrackBean.build("IAPEpisodeList_Click"))
        saveRecord(hashMapOf(
            "sectionId" to item.sectionId,
            "resourceId" to item.resourceId,
            "kid" to DataHelper.getUserId(),
            "createTime" to System.currentTimeMillis()
        ))
        SPHelper.initSP(this)
        SPHelper.putParcelableValue("save_ExpandCategory", mCategory)
    }

    fun clickLearn(item: LearnData, position: Int) {
        UnityPageRouter.playVideo(this, VideoInfo(
            item.coverUrl, item.videoUrl, item.title, getVideoList()
        ))
        fetchTrack(position, item.title, TrackBean.build("IAPEpisodeList_Click"))
        saveRecord(hashMapOf(
            "sectionId" to item.sectionId,
            "resourceId" to item.resourceId,
            "kid" to DataHelper.getUserId(),
            "createTime" to System.currentTimeMillis()
        ))
        SPHelper.initSP(this)
        SPHelper.putParcelableValue("save_ExpandCategory", mCategory)
    }

    /**
     * With rows [Cover, Learn, Learn], position 2 walks back to the cover at 0, so the suffix is
     * 2 - 0 = 2. With no cover above, cPos ends at -1, the count starts at 1 and the category title
     * is kept.
     */
    private fun fetchTrack(position: Int, name: String, bean: TrackBean) {
        var cPos = position
        var mainTitle = mCategory.title
        // Walk back to the nearest cover to find the episode title
        while (cPos >= 0) {
            val item = mAdapter.getItem(cPos)
            if (item is CoverData) {
                mainTitle = item.title
                break
            }
            cPos--
        }

        // SubName is the item name followed by the offset from the cover, so "Part" two rows below
        // its cover becomes "Part2".
        bean.putParam("EpisodeName", mainTitle)
            .putParam("SubName", name + (position - cPos))
            .track(this)
    }

    /**
     * Collects every learn and practice row in adapter order and skips covers. Indexes in this
     * list therefore do not match adapter positions.
     */
    private fun getVideoList(): List<VideoInfo> {
        val videoList = mutableListOf<VideoInfo>()
        mAdapter.data.forEach {
            if (it is LearnData) {
                videoList.add(it.transformVideo())
            } else if (it is PracticeData) {
                videoList.add(it.transformVideo())
            }
        }

        return videoList
    }

    private fun saveRecord(param: HashMap<String, Any>) {
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first, and its result is not read.
        lifecycleScope.launch(Dispatchers.IO) {
            //保存记录
            val service = ApiHelper.getInstance().createService(SudokuApiService::class.java)
            requestCall(service.saveStudyRecord(mutableListOf(param)))
        }
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            //获取数据
            val category = mCategory
            val service = ApiHelper.getInstance().createService(SudokuApiService::class.java)
            val data = requestCall(service.fetchExpandDetails(category.resourceId))
            // Adapter updates and the automatic click must run on the main thread, so the result
            // is handled there.
            withContext(Dispatchers.Main) {
                // A null or empty response keeps the current list and leaves defaultResourceId
                // set, so the pending item can still open on a later load.
                if (data.isNullOrEmpty()) {
                    return@withContext
                }
                val result = mutableListOf<DetailChild>()
                data.forEach {
                    result.add(it.transformChild())
                }
                if (result.isNotEmpty()) {
                    mAdapter.setNewInstance(result)
                    // defaultResourceId is cleared after the first list, so returning from the
                    // player does not open the same item again. Only the first match is opened.
                    for (index in result.indices) {
                        val child = result[index]
                        if (child is LearnData) {
                            // sectionId is compared through toString because defaultResourceId is
                            // a string. While defaultResourceId is null, no child matches.
                            if (child.sectionId.toString() == defaultResourceId) {
                                clickLearn(child, index)
                                break
                            }
                        } else if (child is PracticeData) {
                            if (child.sectionId.toString() == defaultResourceId) {
                                clickPractice(child, index)
                                break
                            }
                        }
                    }
                    defaultResourceId = null
                }
            }
        }

    }

    override fun onBackPressed() {
        // If ReferManager reports ExpandThinkActivity as the page that led here, doPageExit leaves
        // to it. Otherwise ExpandThinkActivity is started and this activity finishes, so back
        // always lands there.
        val referDestination = ReferManager.findReferCls(this)
        if ("ExpandThinkActivity" == referDestination?.simpleName) {
            doPageExit()
            return
        }
        startActivity(Intent(this, ExpandThinkActivity::class.java))
        finish()
    }
}
