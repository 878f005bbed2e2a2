/*
 * Shows a titled list of expand categories fetched from the network, and opens a details screen
 * for the one whose start button is tapped. onCreate attaches the adapter in initView before
 * initData loads, so results have a list to fill. The title is read through SPHelper under this
 * class's simple name. Taps reach the adapter's child-click listener, which opens
 * ExpandDetailsActivity with the category and records a tracking event.
 */
package com.prisania.lpnativelib.sudoku

import android.os.Bundle
import com.prisania.lpnativelib.LpNativeMain
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.databinding.ActivityExpandThinkBinding
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.router.PageRouter
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.MarginDecoration
import com.prisania.lpnativelib.util.SPHelper
import com.prisania.lpnativelib.util.fastClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

class ExpandThinkActivity : BaseActivity() {

    private val mBinding by lazy {
        ActivityExpandThinkBinding.inflate(layoutInflater)
    }

    private val mAdapter by lazy {
        ExpandCategoryAdapter(R.layout.item_learn_expand_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        setContentView(mBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        mBinding.backBtn.fastClick { onBackPressed() }
        SPHelper.initSP(this)
        mBinding.tvTitle.text = SPHelper.getStringValue(javaClass.simpleName)
        val spaceWidth = resources.getDimensionPixelOffset(R.dimen.dp_40)
        // Only items after the first get a left gap: position 0 gets no offset, while position 1
        // and later get spaceWidth (dp_40) on the left, so gaps appear only between items.
        mBinding.rvCourse.addItemDecoration(MarginDecoration { outRect, position ->
            if (position > 0) {
                outRect.set(spaceWidth, 0, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        })
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.getItem(position).let {
                PageRouter.ActivityJumper(this, ExpandDetailsActivity::class.java).withParam("data", it).jump(true)
                TrackBean.build("IAPList_Click").putParam("CourseName", it.title).putParam("resourceId", it.resourceId).track(this)
            }
        }
        mBinding.rvCourse.adapter = mAdapter
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any request failure is swallowed, leaving the list as it was.
            runCatching {
                val service = ApiHelper.getInstance().createService(SudokuApiService::class.java)
                val beans = requestCall(service.fetchCategory())
                // Adapter changes are switched to the main thread, since the request itself runs
                // on IO.
                withContext(Dispatchers.Main) {
                    // A null or empty response keeps the current list instead of clearing it.
                    if (!beans.isNullOrEmpty()) mAdapter.setNewInstance(beans.toMutableList())
                }
            }
        }
    }

    override fun onBackPressed() {
        ReferManager.removeRefer(javaClass.simpleName)
        // Back opens LpNativeMain explicitly and finishes this screen instead of returning to the
        // previous activity.
        PageRouter.openActivity(this, LpNativeMain::class.java)
        finish()
    }
}
