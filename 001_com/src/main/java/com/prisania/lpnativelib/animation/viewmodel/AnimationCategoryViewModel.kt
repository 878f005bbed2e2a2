/*
 * Loads the category list once, then each category's episodes, and publishes the result through
 * categoryData. The work runs on the IO dispatcher: categories are fetched one after another, a
 * shared counter counts them, and checkCategory posts only when the count reaches the list size,
 * that is, after the last one. setData skips the network and posts a list as given.
 */
package com.prisania.lpnativelib.animation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.animation.api.AnimationService
import com.prisania.lpnativelib.animation.bean.AnimationCategory
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.RespWrapper
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class AnimationCategoryViewModel : ViewModel() {

    private val _categoryData = MutableLiveData<List<AnimationCategory>>()
    val categoryData: LiveData<List<AnimationCategory>> = _categoryData

    fun fetchCategory() {
        // Skips the fetch once data has been posted; if the category request fails nothing is
        // posted, so a later call tries again.
        if (_categoryData.value != null) return
        viewModelScope.launch(Dispatchers.IO) {
            val oriData =
                runCatching {
                    ApiHelper.getInstance().createService(AnimationService::class.java)
                        .fetchAnimationCategory()
                        .requestCall()
                }.getOrNull()
            oriData?.let { list ->
                val num = AtomicInteger(0)
                list.forEach {
                    val subData = runCatching {
                        ApiHelper.getInstance().createService(AnimationService::class.java)
                            .fetchAnimationData(it.resourceId, "v2")
                            .requestCall()
                    }
                    if (subData.isSuccess) {
                        it.data = subData.getOrNull()?.toMutableList()
                    }
                    num.incrementAndGet()
                    checkCategory(list, num)
                }
                // forEach never runs on an empty list, so this is the only post for that case and
                // it publishes an empty list.
                if (list.isEmpty()) checkCategory(list, num)
            }
        }
    }

    private fun checkCategory(data: List<AnimationCategory>, num: AtomicInteger) {
        if(num.get() == data.size){
            // A category whose episodes failed to load is left out: both pages index its episodes
            _categoryData.postValue(data.filter { !it.data.isNullOrEmpty() })
        }
    }

    fun setData(data: List<AnimationCategory>) {
        _categoryData.postValue(data)
    }

    /**
     * Runs the call synchronously on the caller's thread; a thrown exception or a missing body
     * gives null.
     */
    fun <T> Call<RespWrapper<T>>.requestCall(): T? {
        return try {
            execute().body()?.data
        } catch (t: java.lang.Exception) {
            null// Network Error
        }
    }

}
