/*
 * Loads entity-store SKUs in a coroutine and publishes them through LiveData. fetchEntityList
 * posts a loading flag, calls the API, then posts the list and an end state with any error message
 * to requestEnd.
 */
package com.prisania.lpnativelib.storepage.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prisania.lpnativelib.homepage2.api.HomePageApiServiceV2
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.storepage.bean.EntitySku

import kotlinx.coroutines.launch

/**
 * 实体商城数据
 */
class EntityStoreViewModel : ViewModel() {

    /**
     * 请求状态：first 为是否请求中，second 为错误信息
     */
    val requestEnd = MutableLiveData<Pair<Boolean, String?>>()
    private val _entityList = MutableLiveData<List<EntitySku>>()
    val entityList: MutableLiveData<List<EntitySku>>
        get() = _entityList


    fun fetchEntityList():LiveData<List<EntitySku>>{
        requestEnd.postValue(Pair(true,""))

        viewModelScope.launch {
            val result = runCatching {
                ApiHelper.getInstance().createService(HomePageApiServiceV2::class.java).fetchEntitySkus() }
            if(result.isSuccess){
                result.getOrThrow().let {
                    // A null data becomes an empty list, so observers never get null. Any other
                    // code posts an empty list and the server's message.
                    if(it.code == 0){
                        _entityList.postValue(it.data ?: arrayListOf())
                        requestEnd.postValue(Pair(false,null))
                    }else{
                        _entityList.postValue(arrayListOf())
                        requestEnd.postValue(Pair(false,it.message))
                    }
                }
            }
            // A thrown call ends loading with an empty message and leaves the list as it was.
            if(result.exceptionOrNull()!=null){
                requestEnd.postValue(Pair(false,""))
            }
        }
        // Returned at once, before the request finishes; values arrive later.
        return entityList
    }
}
