/*
 * Calls the app's service interfaces, built by ApiHelper and NetworkUtil, against StubServer as
 * user 10001 and checks the decoded responses. Each test starts the server and sets user info
 * first, and the server is stopped afterwards. Blocking calls use execute(), suspend calls run in
 * runBlocking, and the StoryViewModel test polls the main looper until its request ends. The store
 * test walks a whole order: preview, coupon, payment QR, unpaid status, a refused address binding,
 * marking paid, then creating and binding an address.
 */
package com.prisania.lpnativelib.network

import android.app.Application
import android.os.Looper
import com.dalvitix.prisania.network.INetUrl
import com.dalvitix.prisania.network.NetworkUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prisania.lpnativelib.animation.api.AnimationService
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.homepage.api.ApiService
import com.prisania.lpnativelib.homepage2.api.HomePageApiServiceV2
import com.prisania.lpnativelib.listener.story.StoryViewModel
import com.prisania.lpnativelib.listener.story.api.StoryApiService
import com.prisania.lpnativelib.pagelearn.api.PageLearnApiService
import com.prisania.lpnativelib.storepage.api.StoreApiService
import com.prisania.lpnativelib.sudoku.api.SudokuApiService
import com.prisania.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import javax.imageio.ImageIO

/** The app's own services and ApiHelper against the stand-in server (stubs/com/prisania/stubserver). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerTest {
    private fun <T> api(cls: Class<T>) = ApiHelper.getInstance().createService(cls)
    /**
     * Store services come from createOlaService, not createService, so they are built separately.
     */
    private val store get() = ApiHelper.getInstance().createOlaService(StoreApiService::class.java)

    @Before
    fun signIn() {
        StubServer.start()
        // The user id 10001 is what the ten-years and study-record answers depend on.
        DataHelper.setUserInfo("token-10001", "Kid", "10001")
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun homeActivityCountsDown() {
        val info = api(ApiService::class.java).getDouble1ActivityInfo().execute().body()!!.data!!
        // A positive laveTime means the activity is still running.
        assertTrue(info.laveTime!! > 0)
    }

    @Test
    fun tenYearsOpenForItsUser() {
        assertTrue(api(HomePageApiServiceV2::class.java).fetchTenYears("10001").execute().body()!!.data!!.open)
    }

    @Test
    fun wikiByType() {
        val groups = api(PageLearnApiService::class.java).getWikiList("2").execute().body()!!.data!!
        // single() at both levels requires exactly one group holding exactly one course for type
        // "2".
        assertEquals("The Moon", groups.single().courseList.single().title)
    }

    @Test
    fun uploadedStudyRecordIsListed() {
        // sectionId is sent as the Long 102 and listed back as the string "102".
        val record = hashMapOf<String, Any>("sectionId" to 102L, "resourceId" to "sd-100", "kid" to "10001", "createTime" to 5L)
        // Code 0 means the upload was accepted.
        assertEquals(0, api(SudokuApiService::class.java).saveStudyRecord(listOf(record)).execute().body()!!.code)
        val list = api(PageLearnApiService::class.java).getStudyRecords("10001", "v5").execute().body()!!.data!!
        assertEquals("Practice: tens", list.first { it.sectionId == "102" }.title)
        assertEquals(2, api(SudokuApiService::class.java).fetchExpandDetails("sd-100").execute().body()!!.data!!.size)
    }

    @Test
    fun animationByCategory() {
        val videos = api(AnimationService::class.java).fetchAnimationData("an-100", "v2").execute().body()!!.data!!
        // The order of the videos is part of the check.
        assertEquals(listOf("1001", "1002"), videos.map { it.sectionId })
    }

    @Test
    fun storiesAndUploadCredentials() = runBlocking {
        // These are suspend functions, so they run inside runBlocking.
        assertEquals("Bedtime tales", api(StoryApiService::class.java).fetchStoryList().data!!.first().title)
        val sts = NetworkUtil.getService(INetUrl::class.java).getConfigByAppId("lp-native")
        assertTrue(sts.isSuccess() && sts.data!!.Response!!.Credentials!!.Token.isNotEmpty())
    }

    @Test
    fun unknownStoryShowsServerMessage() {
        val model = StoryViewModel()
        // The fetch is asynchronous; the loop waits up to 50 × 100 ms until requestEnd's first
        // value becomes false, and the second value holds the server's message.
        model.fetchAudioList("st-404")
        repeat(50) { if (model.requestEnd.value?.first != false) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("unknown story st-404", model.requestEnd.value!!.second)
    }

    @Test
    fun orderStaysUnpaidUntilMarkedPaid() = runBlocking {
        // The preview for sku 502 supplies the order number, the price and the shipping fee that
        // are used below.
        val preview = store.fetchPreviewProduct(hashMapOf("skuIds" to intArrayOf(502), "trackingId" to 3001, "type" to 2)).data!!
        // The coupon list is asked for the preview's price, and its first coupon is applied.
        val coupon = store.fetchCouponList(hashMapOf("price" to preview.skus[0].price, "trackingId" to 3001)).data!!.first()
        val pay = store.fetchPaymentInfo(hashMapOf("skuIds" to intArrayOf(502), "orderNo" to preview.orderNo,
            "userCouponId" to coupon.id.toString(), "payMethod" to 9)).data!!
        // A real QR code of the payment text: the order and its price after the coupon, plus shipping
        val png = ImageIO.read(Base64.getDecoder().decode(pay.paymentParams.qrCode!!.substringAfter(',')).inputStream())
        val pixels = png.getRGB(0, 0, png.width, png.height, null, 0, png.width)
        // PURE_BARCODE tells the reader that the image holds only the code, with no scene around
        // it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(png.width, png.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // toInt() truncates, so a discountPrice of 19.9 with shipping of 10 would expect
        // amount=29.
        assertTrue(text, "orderNo=${preview.orderNo}&amount=${coupon.discountPrice.toInt() + preview.shippingFee}" in text)

        assertEquals(0, store.fetchPaymentResult(preview.orderNo).data!!.paymentStatus)
        // Binding an address is refused with a non-zero code while the order is unpaid.
        assertTrue(store.bindAddress(hashMapOf("orderNo" to preview.orderNo, "addrId" to 1)).code != 0)
        StubServer.markPaid(preview.orderNo)
        // After markPaid, the status goes from 0 to 2.
        assertEquals(2, store.fetchPaymentResult(preview.orderNo).data!!.paymentStatus)

        // The first area listed under city 110100 gives the area value and code for the new
        // address.
        val area = store.fetchAddressInfo("110100").data!!.first()
        val address = store.addAddress(hashMapOf("receiver" to "Kim", "mobile" to "13800000000", "addr" to "1 Park Road",
            "province" to "Beijing", "provinceId" to 110000, "city" to "Beijing City", "cityId" to 110100,
            "area" to area.value, "areaId" to area.code)).data!!
        // A successful binding returns the order number as its data.
        assertEquals(preview.orderNo, store.bindAddress(hashMapOf("orderNo" to preview.orderNo, "addrId" to address.id)).data)
    }
}
