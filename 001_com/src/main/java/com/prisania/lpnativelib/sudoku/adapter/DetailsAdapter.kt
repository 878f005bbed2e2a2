/*
 * Multi-layout adapter for details rows: each row's childType selects the provider registered with
 * the same itemViewType.
 */
package com.prisania.lpnativelib.sudoku.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.prisania.lpnativelib.sudoku.bean.DetailChild

/**
 * 速算列表 adapter
 */
class DetailsAdapter : BaseProviderMultiAdapter<DetailChild>() {
    init {
        addItemProvider(CoverProvider())
        addItemProvider(LearnProvider())
        addItemProvider(PracticeProvider())
    }

    /**
     * For example, childType 2 routes to PracticeProvider.
     */
    override fun getItemType(data: List<DetailChild>, position: Int): Int = data[position].childType
}
