/*
 * Backs a store checkout page, from reading the product passed in the launching Intent through
 * coupon loading, address saving and order payment. parseIntent fills the product fields,
 * fetchPreviewProduct then loads the product and the order number, and the later calls for
 * coupons, address binding, payment info and payment results reuse that state. Each network call
 * runs in viewModelScope inside runCatching and reports through LiveData. _requestEnd carries
 * (true, "") when loading starts and (false, x) when it ends, where x is null on success, the
 * server message on a nonzero code, or "" on an exception. parseIntent should run before
 * fetchPreviewProduct, and the preview should succeed before saving or paying, because orderNo
 * starts empty.
 */
package com.prisania.lpnativelib.storepage.model

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.storepage.api.StoreApiService
import com.prisania.lpnativelib.storepage.bean.AddressBean
import com.prisania.lpnativelib.storepage.bean.AddressInfo
import com.prisania.lpnativelib.storepage.bean.CouponBean
import com.prisania.lpnativelib.storepage.bean.PaymentInfo
import com.prisania.lpnativelib.storepage.bean.PaymentResult
import com.prisania.lpnativelib.storepage.bean.Sku
import com.prisania.lpnativelib.track.TrackBean
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreViewModel : ViewModel() {
    /**
     * These fields keep their 0 or "" defaults until parseIntent fills them, and the request and
     * tracking calls read them at call time.
     */
    private var skuId = 0
    private var goodsSkuType = 0
    internal var trackingId = 0
    private var channelCode = ""
    private var skuTitle = ""
    private var storeRouter = ""
    private var goodInfo = ""

    //关闭载入框
    val dismissDialog = MutableLiveData<Int>()

    //请求结束, 第一个参数是请求状态，第二个参数是返回错误(可以空)
    internal val _requestEnd = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * The getter returns the MutableLiveData itself rather than a read-only LiveData, so observers
     * hold the same object the requests post to.
     */
    val requestEnd: MutableLiveData<Pair<Boolean, String?>>
        get() = _requestEnd

    //优惠券列表
    internal val _couponList = MutableLiveData<List<CouponBean>>()
    val couponList: MutableLiveData<List<CouponBean>>
        get() = _couponList

    //仅有可能包含一个商品(商品详情)
    internal val _sku = MutableLiveData<Sku>()
    val sku: LiveData<Sku>
        get() = _sku
    /**
     * Set by fetchPreviewProduct and then sent by the address bind in saveAddress, by fetchPayInfo
     * and, as the default, by fetchPaymentResult; until then those requests send "".
     */
    private var orderNo = ""

    //我已有的收获地址列表
    internal val _addressList = MutableLiveData<List<AddressInfo>>()
    val addressList: LiveData<List<AddressInfo>>
        get() = _addressList

    //地址信息缺省缓存
    internal val _addressInfoCache = HashMap<String, List<AddressBean>>()

    //地址列表
    internal val _addressInfo = MutableLiveData<List<AddressBean>>()
    val addressInfo: LiveData<List<AddressBean>>
        get() = _addressInfo

    /**
     * Filled through setAddress; saveAddress treats entries 0, 1 and 2 as province, city and area,
     * so the list needs at least three items in that order.
     */
    private val _uiAddressInfo = MutableLiveData<List<AddressBean>>()
    val uiAddressInfo: LiveData<List<AddressBean>>
        get() = _uiAddressInfo

    //保存地址动作执行
    private val _saveDone = MutableLiveData<String>()
    val saveDone: LiveData<String>
        get() = _saveDone

    //支付订单详情
    internal val _paymentInfo = MutableLiveData<PaymentInfo>()
    val paymentInfo: LiveData<PaymentInfo>
        get() = _paymentInfo

    internal val _paymentResult = MutableLiveData<PaymentResult>()
    val paymentResult: LiveData<PaymentResult>
        get() = _paymentResult

    //第一个参数是Payment Result，第二个参数是hashcode
    internal val _loopResult = MutableLiveData<Pair<PaymentResult, Int>>()
    val loopResult: LiveData<Pair<PaymentResult, Int>>
        get() = _loopResult

    /**
     * Posts the loading state, then asks for the coupons that apply to this price and tracking id.
     * On code 0 a null list becomes an empty list, so observers always get a list and never null.
     */
    internal fun fetchCouponList(price: Int, trackId: Int) {
        _requestEnd.postValue(Pair(true, ""))
        viewModelScope.launch {
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchCouponList(
                        hashMapOf(
                            Pair("price", price),
                            Pair("trackingId", trackId)
                        )
                    )
            }.onSuccess {
                if (it.code == 0) {
                    it.data?.let { coupons ->
                        when {
                            //将商品价格写入第一张优惠券
                            coupons.isNotEmpty() -> {
                                // This changes the returned coupon in place; fetchCouponAmount
                                // later reads this price, and only from the first coupon.
                                coupons.first().price = price
                            }
                        }
                    }
                    _couponList.postValue(it.data ?: ArrayList())
                    _requestEnd.postValue(Pair(false, null))
                } else {
                    _couponList.postValue(ArrayList())
                    _requestEnd.postValue(Pair(false, it.message))
                }
            }.onFailure {
                // On an exception the previous coupon list stays as it was.
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * Posts no loading state of its own. It requests the single skuId as an array with type 2 and
     * uses the fields set by parseIntent.
     */
    fun fetchPreviewProduct() {
        viewModelScope.launch {
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchPreviewProduct(hashMapOf(
                        Pair("skuIds", intArrayOf(skuId)),
                        Pair("trackingId", trackingId),
                        Pair("type", 2),
                        Pair("channelCode", channelCode),
                        Pair("addrPost", true)
                    ))
            }.onSuccess {
                // checkData posts (false, null) before this callback runs, and fetchCouponList
                // then posts (true, "") again, so loading reopens until the coupons arrive.
                checkData(it) {
                    it?.let {
                        //修正订单Id
                        orderNo = it.orderNo
                        // With an empty skus list the order number is still stored, but no sku is
                        // posted and no coupons are fetched.
                        if (it.skus.isNotEmpty()) {
                            fetchCouponList(it.skus.first().price, trackingId)
                            _sku.postValue(it.skus.first())
                        }
                    }
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * On a nonzero code it posts the server message and skips the callback. Otherwise it ends
     * loading and passes data, or the fallback o when data is null, so the callback can receive
     * null when no fallback is given.
     */
    private fun <T> checkData(src: RespWrapper<T>, o: T? = null, callback: (data: T?) -> Unit) {
        if (src.code != 0) {
            _requestEnd.postValue(Pair(false, src.message))
        } else {
            _requestEnd.postValue(Pair(false, null))
            callback(src.data ?: o)
        }
    }

    fun fetchAlreadyAddress() {
        _requestEnd.postValue(Pair(true, ""))
        viewModelScope.launch {
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchAlreadyAddressInfo()
            }.onSuccess {
                // The empty fallback list means a code-0 reply with null data still posts an empty
                // list.
                checkData(it, arrayListOf()) {
                    _addressList.postValue(it)
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    fun fetchAddressInfo(code: String = "0") {
        // A cache hit posts the stored list at once and touches no loading state.
        if (_addressInfoCache.containsKey(code)) {
            //命中缓存
            _addressInfo.postValue(_addressInfoCache[code])
        } else {
            _requestEnd.postValue(Pair(true, ""))
            viewModelScope.launch {
                runCatching {
                    ApiHelper.getInstance()
                        .createOlaService(StoreApiService::class.java)
                        .fetchAddressInfo(code)
                }.onSuccess {
                    checkData(it, arrayListOf()) {
                        // The non-null fallback passed to checkData means the value here cannot be
                        // null.
                        _addressInfoCache[code] = it!!
                        _addressInfo.postValue(it)
                    }
                }.onFailure {
                    _requestEnd.postValue(Pair(false, ""))
                }
            }
        }
    }

    //保存地址, 成功后绑定到当前订单
    fun saveAddress(name: String, mobile: String, details: String) {
        // Posts no loading state at the start, but every path ends by posting to _requestEnd.
        viewModelScope.launch {
            runCatching {

                // A null list, or one with fewer than three entries, throws here, and onFailure
                // then posts (false, "").
                val provinceList = _uiAddressInfo.value
                val provinceInfo = provinceList!!.first()
                val cityInfo = provinceList[1]
                val areaInfo = provinceList[2]
                val result = ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .addAddress(hashMapOf(
                         Pair("receiver", name),
                         Pair("mobile" , mobile),
                         Pair("addr", details),
                         Pair("province", provinceInfo.value),
                         Pair("provinceId", provinceInfo.code),
                         Pair("city", cityInfo.value),
                         Pair("cityId", cityInfo.code),
                         Pair("area", areaInfo.value),
                         Pair("areaId", areaInfo.code)
                    ))
                // Adding and binding run in order: the new address id from the add reply is bound
                // to orderNo. A rejected add is passed through unchanged, so onSuccess checks
                // whichever reply came last.
                if (result.code == 0) {
                    ApiHelper.getInstance()
                        .createOlaService(StoreApiService::class.java)
                        .bindAddress(hashMapOf(
                            Pair("orderNo", orderNo),
                            Pair("addrId", result.data!!.id)
                    ))
                } else {
                    result
                }
            }.onSuccess {
                // A rejected add or bind shows the server message and the page stays, so the
                // purchase is not reported without a saved address.
                if (it.code == 0) {
                    _requestEnd.postValue(Pair(false, null))
                    // The observer receives the bind reply's toString() text, not the address.
                    _saveDone.postValue(it.toString())
                } else {
                    _requestEnd.postValue(Pair(false, it.message))
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    fun setAddress(addressList: List<AddressBean>) {
        _uiAddressInfo.postValue(addressList)
    }

    /**
     * The map is built before launch, so it uses the orderNo held at call time. It sends type 0,
     * where the preview sends type 2, and a coupon id of "-1" is sent as "".
     */
    fun fetchPayInfo(isAli: Boolean, hasInstall: Boolean, userCouponId: String, channel: String) {
        val map = hashMapOf<String, Any?>(
            Pair("skuIds", intArrayOf(skuId)),
            Pair("trackingId", trackingId),
            Pair("channelCode", channelCode),
            Pair("orderNo", orderNo),
            Pair("type", 0),
            Pair("addrPost", true),
            Pair("userCouponId", if (userCouponId == "-1") "" else userCouponId),
            Pair("payMethod", getPayMethod(isAli, hasInstall, channel))
        )
        _requestEnd.postValue(Pair(true, ""))
        viewModelScope.launch {
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchPaymentInfo(map)
            }.onSuccess {
                checkData(it) {
                    _paymentInfo.postValue(it)
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * Installed apps use the codes from DataHelper, and the H5 fallbacks use fixed codes; for
     * example isAli true with hasInstall false returns 9.
     */
    private fun getPayMethod(isAli: Boolean, hasInstall: Boolean, channel: String): Int {
        val aliJoin = if (isAli) {
            //alipay
            if (hasInstall) {
                //带有安装
               DataHelper.fetchAlipayAppPayCode()
            } else {
                //Ali H5
                9
            }
        } else {
            //Wechat
            if (hasInstall) {
                //带有安装
                DataHelper.fetchWeChatAppCode()
            } else {
                //Wechat H5
                3
            }
        }
        return aliJoin
    }

    //paymentStatus为1时继续查询
    fun fetchPaymentResult(orderNo: String = this.orderNo) {
        // Each round posts (true, "") and then waits 100 ms. While paymentStatus is 1 it starts a
        // new round for the same order. Polling stops when the status changes, when the code is
        // nonzero, when a request throws, or when viewModelScope is cancelled.
        _requestEnd.postValue(Pair(true, ""))
        viewModelScope.launch {
            delay(100)
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchPaymentResult(orderNo)
            }.onSuccess {
                checkData(it) {
                    if (it!!.paymentStatus == 1) {
                        fetchPaymentResult(orderNo)
                    } else {
                        _paymentResult.postValue(it)
                    }
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * Makes one query after a 2 s delay and posts no loading state. A nonzero code or null data
     * posts nothing, but an exception still posts (false, "").
     */
    fun fetchPaymentLooperResult(orderNo: String, hashcode: Int) {
        viewModelScope.launch {
            delay(2000)
            runCatching {
                ApiHelper.getInstance()
                    .createOlaService(StoreApiService::class.java)
                    .fetchPaymentResult(orderNo)
            }.onSuccess {
                if (it.code == 0 && it.data != null) {
                    _loopResult.postValue(Pair(it.data!!, hashcode))
                }
            }.onFailure {
                _requestEnd.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * Reads the "data" extra as JSON into the product fields and keeps the raw string for
     * fetchGoodInfo; a missing "storeRouter" becomes "".
     */
    fun parseIntent(src: Intent) {
        val info = src.getStringExtra("data")
        val data = Gson().fromJson(info, GoodsInfoFromUnity::class.java)!!
        trackingId = data.referenceTrackingId.toInt()
        skuId = data.referenceSkuId.toInt()
        goodsSkuType = data.goodsSkuType
        channelCode = data.channelCode
        skuTitle = data.titleText ?: ""
        storeRouter = src.getStringExtra("storeRouter") ?: ""
        goodInfo = info!!
    }

    /**
     * Values are read when this is called, so before the preview loads the campaign title is "",
     * and before the coupons load the amount is "none" and the status is "false".
     */
    fun fetchUsuallyTrackParam(trackId: String, platform: String): TrackBean
        = TrackBean(trackId)
            .putParam("GameStore_ProductName", skuTitle)
            .putParam("lp_LoadTime", stayTime)
            .putParam("Ola_CompaignId", sku.value?.campaignTitle ?: "")
            .putParam("Ola_ChannelId", channelCode)
            .putParam("Ola_SkuId", skuId.toString())
            .putParam("Ola_TrackingId", trackingId.toString())
            .putParam("lp_platform", platform)
            .putParam("AccountUserId", DataHelper.getUserId())
            .putParam("GameStore_AccessPoint", storeRouter)
            .putParam("Ola_CouponAmount", fetchCouponAmount())
            .putParam("Ola_CouponStatus", (!_couponList.value.isNullOrEmpty()).toString())
            .putParam("Ola_CouponId", fetchCouponId())

    fun fetchGoodsSkuType(): Int {
        return goodsSkuType
    }

    /**
     * Only the first coupon counts. For type 1 the amount is price minus discountPrice, in
     * hundredths. For example, a price of 1000 and a discountPrice of 800 give "2.0". Any other
     * type uses value, so a value of 500 gives "5.0".
     */
    private fun fetchCouponAmount(): String =
        when {
            _couponList.value == null -> "none"
            _couponList.value!!.isEmpty() -> "none"
            _couponList.value!!.first().type == 1 -> {
                //减免
                ((_couponList.value!!.first().price - _couponList.value!!.first().discountPrice) / 100f).toString()
            }
            else -> {
                (_couponList.value!!.first().value.toInt() / 100f).toString()
            }
        }

    private fun fetchCouponId(): String =
        if (_couponList.value == null) {
            ""
        } else if (_couponList.value!!.isEmpty()) {
            ""
        } else {
            // A null or empty coupon list gives "", so the tracking parameter is never missing.
            _couponList.value!!.first().couponId.toString()
        }

    //初始化起始时间
    private var startTime = 0L
    /**
     * Should run when the page opens; stayTime measures from this moment.
     */
    fun initStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Whole seconds, rounded down. If initStartTime was never called, startTime is 0 and this
     * counts seconds since the epoch.
     */
    val stayTime: String
        get() = ((System.currentTimeMillis() - startTime) / 1000).toString()

    //获得初始商品Info
    fun fetchGoodInfo(): String = goodInfo
}
