/*
 * Exercises the native store under Robolectric. openStore starts the host, passes it the goods
 * JSON through gameStoreData, opens the store through openGameStore, then waits for the store's
 * list to fill. buy selects a product by title and presses the buy button; what follows is a
 * ClickProductInStore message to Unity, a toast, a dialog or PaymentActivity, whose checkout asks
 * StubServer for the price, the order and the paid state. Answers arrive off the main thread, so
 * awaitUntil alternates sleeps with main-looper time until a condition holds. Results are read
 * from the latest showing dialog, toasts, view texts and the method names of UnityPlayer messages.
 */
package com.prisania.lpnativelib.storepage

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.view.LoginDialog
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.network.ApiHelper
import com.prisania.lpnativelib.storepage.api.StoreApiService
import kotlinx.coroutines.runBlocking
import com.prisania.lpnativelib.router.ReferManager
import com.prisania.lpnativelib.storepage.view.BackWarningDialog
import com.prisania.lpnativelib.storepage.view.PayFailDialog
import com.prisania.lpnativelib.storepage.view.PaySuceedDialog
import com.prisania.lpnativelib.storepage.view.PaymentQRCodeDialog
import com.prisania.lpnativelib.storepage.view.SubSkuDialog
import com.prisania.lpnativelib.util.UnityMsgHandler
import com.prisania.lpnativelib.view.LoadingDialog
import com.prisania.lpnativelib.common.CommonWebViewActivity
import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The native store as the host opens it: gameStoreData + openGameStore, then buying through checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class StoreTest {
    /**
     * Four top-level products, listed by the store in this order. Season 1 and Seasons are
     * PackageType 0, and VIP 12 and Books are PackageType 2. Books alone carries GoodsSkuType 1
     * and is the product bought in the shipping test. Seasons holds two sub-packages, and only the
     * first has a head image.
     */
    private val goods = """[
      {"PackageType":0,"PackagePrice":198.0,"ReferenceProductId":"com.prisania.encyclopedia.s1","TitleText":"Season 1","CurrencySymbol":"¥"},
      {"PackageType":2,"PackagePrice":298.0,"ReferenceProductId":"com.prisania.encyclopedia.vip12","ReferenceSkuId":501,"ReferenceTrackingId":3001,"ChannelCode":"ch1","TitleText":"VIP 12","CurrencySymbol":"¥"},
      {"PackageType":2,"PackagePrice":398.0,"ReferenceProductId":"book-set","ReferenceSkuId":502,"ReferenceTrackingId":3001,"GoodsSkuType":1,"TitleText":"Books","CurrencySymbol":"¥"},
      {"PackageType":0,"PackagePrice":298.0,"TitleText":"Seasons","SubPackage":[
        {"PackageType":0,"ReferenceProductId":"com.prisania.encyclopedia.s2","TitleText":"Season 2","GoodsDetailHeadImg":"https://ola.app.example/static/s2.png"},
        {"PackageType":0,"ReferenceProductId":"com.prisania.encyclopedia.s3","TitleText":"Season 3"}]}
    ]"""
    private val host = HostDriver()
    /**
     * A getter, so each use reads the current Unity activity after the host has started rather
     * than when the test object is built.
     */
    private val unity: Activity get() = UnityPlayer.currentActivity

    @Before
    fun start() {
        StubServer.start()
        UnityPlayer.clearMessages()
        ReferManager.clear()
    }

    @After
    fun stop() = StubServer.stop()

    private fun openStore(vararg hostExtras: Pair<String, Any>): StoreMainActivity {
        host.startHost(*hostExtras)
        // Passes the goods, the privacy and terms URLs and two empty JSON values as the host
        // would. openGameStore with refer homepage then starts the store.
        UnityMsgHandler.gameStoreData(unity, goods, "https://app.example/privacy", "https://app.example/terms", "{}", "[]")
        UnityMsgHandler.openGameStore(unity, "homepage")
        val store = host.follow() as StoreMainActivity
        // the store builds its list on an IO thread
        awaitUntil { store.skuShowAdapter.data.isNotEmpty() }
        return store
    }

    private fun buy(store: StoreMainActivity, title: String): Activity {
        // indexOfFirst returns -1 for a title that matches no skuTitle, and that -1 is passed on
        // to the adapter, so titles must match exactly.
        store.skuShowAdapter.setCurrentSelectPosition(store.skuShowAdapter.data.indexOfFirst { it.skuTitle == title })
        store.viewBinding.goToSkuDetail.performClick()
        return host.follow()
    }

    /** Runs the main looper (and its clock) until the server's answers have arrived. */
    private fun awaitUntil(condition: () -> Boolean) {
        // Up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, about 4 s of wall time and
        // 20 s of looper clock, before a final check fails with "timed out".
        repeat(200) {
            if (condition()) return
            Thread.sleep(20)
            host.idle(100)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Only a dialog that is still showing counts; a dismissed latest dialog gives null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Takes the method name of each message, which is its second entry.
     */
    private fun unityCalls() = UnityPlayer.messages.map { it[1] }

    @Test
    fun storeShowsHostProductsAndPreviewsSubPackage() {
        val store = openStore()
        assertEquals(listOf("Season 1", "VIP 12", "Books", "Seasons"), store.skuShowAdapter.data.map { it.skuTitle })
        // The buy button joins a fixed label, the currency symbol, the price without decimals
        // (198.0 becomes 198) and the title of the first product, which is selected by default.
        assertEquals("立即购买¥198Season 1", store.viewBinding.goToSkuDetail.text.toString())

        // Seasons has sub-packages, so buying it shows SubSkuDialog. The dialog's cover opens
        // PreViewActivity with the first sub-package's GoodsDetailHeadImg as its path.
        buy(store, "Seasons")
        val picker = dialog() as SubSkuDialog
        picker.findViewById<View>(R.id.main_sku_cover).performClick()
        val preview = host.follow()
        assertTrue(preview is PreViewActivity)
        assertEquals("https://ola.app.example/static/s2.png", preview.intent.getStringExtra("path"))
    }

    @Test
    fun payResultFromUnityShowsDialogAndOnlySuccessSetsVip() {
        openStore()
        // VIP is cleared first so the change is visible: a failed payment shows PayFailDialog and
        // leaves VIP false, while a successful one shows PaySuceedDialog and sets it.
        DataHelper.setVipState(false)
        UnityMsgHandler.backGameStore(unity, "landscape", StoreMainActivity.PAY_STATE_FAIL, 0)
        host.follow()
        assertTrue(dialog() is PayFailDialog)
        assertFalse(DataHelper.isUserVip())
        UnityMsgHandler.backGameStore(unity, "landscape", StoreMainActivity.PAY_STATE_SUCCEED, 0)
        host.follow()
        assertTrue(dialog() is PaySuceedDialog)
        assertTrue(DataHelper.isUserVip())
    }

    @Test
    fun leavingTheStoreClosesItInUnity() {
        val store = openStore()
        // Back first asks through BackWarningDialog. Giving up finishes the store and sends
        // CloseGameStore.
        store.onBackPressed()
        (dialog() as BackWarningDialog).findViewById<View>(R.id.give_up_btn).performClick()
        host.follow()
        assertTrue(store.isFinishing)
        assertTrue("CloseGameStore" in unityCalls())
    }

    @Test
    fun buyDispatch() {
        val store = openStore()
        // Huawei subscription: Unity buys it
        buy(store, "Season 1")
        // single() fails if the click was sent more than once. The message's argument is the
        // product JSON.
        val click = UnityPlayer.messages.single { it[1] == "ClickProductInStore" }
        assertTrue(click[2], "\"ReferenceProductId\":\"com.prisania.encyclopedia.s1\"" in click[2])
        // Already owned: only a toast
        UnityMsgHandler.showNativeUi(unity, "{\"UserId\":\"10001\",\"UserToken\":\"example-token\"}",
            "{\"HasVip\":true,\"VIPExpiryDate\":1,\"OwnedContentIds\":[\"com.prisania.encyclopedia.s1\"]}")
        host.follow()
        buy(store, "Season 1")
        assertEquals("该商品已购买", ShadowToast.getTextOfLatestToast())
        // Other goods: the native checkout
        assertTrue(buy(store, "VIP 12") is PaymentActivity)
    }

    @Test
    fun signedOutBuyerIsAskedToLogIn() {
        // An empty user id and token count as signed out: buy stays on the store and shows
        // LoginDialog.
        val store = openStore(DPUnityPlayerActivity.EXTRA_USER_DATA to "{\"UserId\":\"\",\"UserToken\":\"\"}")
        assertTrue(buy(store, "VIP 12") === store)
        assertTrue(dialog() is LoginDialog)
    }

    @Test
    fun checkoutPricesOrderAndPaysThroughQrCode() {
        val pay = buy(openStore(), "VIP 12") as PaymentActivity
        // The coupon text appears once the server's price answer has been applied. 298.0 less the
        // 50 coupon gives an amount of 248.0.
        awaitUntil { text(pay, R.id.tv_coupon) == "50 off" }
        assertEquals("￥298.0", text(pay, R.id.tv_sku_price))
        assertEquals("248.0", text(pay, R.id.tv_amount))

        // WeChat is not installed: its QR code (payMethod 3), polled while unpaid
        pay.findViewById<View>(R.id.tv_pay).performClick()
        awaitUntil { dialog() is PaymentQRCodeDialog }
        // paymentInfo holds the created order; StubServer later marks its orderNo as paid.
        val order = pay.mViewModel.paymentInfo.value!!
        assertEquals(3, order.payMethod)
        // Five seconds of looper time pass with the order unpaid, and the QR dialog is still
        // showing with no PurchaseSuccessful sent.
        host.idle(5000)
        assertTrue(dialog() is PaymentQRCodeDialog)
        assertFalse("PurchaseSuccessful" in unityCalls())

        // Once the order is marked paid, polling reports success, sends PurchaseSuccessful and
        // finishes PaymentActivity.
        StubServer.markPaid(order.orderNo)
        awaitUntil { "PurchaseSuccessful" in unityCalls() }
        assertTrue(pay.isFinishing)
        // The waiting dialog shown while the order was priced had its layout
        val waiting = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>()
        assertTrue(waiting.isNotEmpty() && waiting.all { it.findViewById<View>(R.id.pb_loading) != null })
    }

    @Test
    fun unpaidOrderLeftReportsFailureToStore() {
        val store = openStore()
        val pay = buy(store, "VIP 12") as PaymentActivity
        awaitUntil { text(pay, R.id.tv_coupon) == "50 off" }
        // Choosing tv_payment_ali changes the method, so the order is created with payMethod 9
        // instead of 3.
        pay.findViewById<View>(R.id.tv_payment_ali).performClick()
        Thread.sleep(250) // past fastClick's guard
        pay.findViewById<View>(R.id.tv_pay).performClick()
        awaitUntil { dialog() is PaymentQRCodeDialog }
        assertEquals(9, pay.mViewModel.paymentInfo.value!!.payMethod)
        // Closing the QR dialog cancels the order with a toast. Backing out then returns to the
        // store, which shows PayFailDialog and sends no success message.
        dialog()!!.findViewById<View>(R.id.iv_close).performClick()
        assertEquals("订单支付取消", ShadowToast.getTextOfLatestToast())
        pay.onBackPressed()
        assertTrue(host.follow() === store)
        assertTrue(dialog() is PayFailDialog)
        assertFalse("PurchaseSuccessful" in unityCalls())
    }

    @Test
    fun customerServiceOpensItsWebPage() {
        val store = openStore()
        store.viewBinding.serviceBtn.performClick()
        val web = host.follow()
        assertTrue(web is CommonWebViewActivity)
        // The page's address is passed in WEB_URL_KEY, and only a path fragment of it is checked.
        assertTrue("kf/7yukefu.html" in web.intent.getStringExtra("WEB_URL_KEY")!!)
    }

    @Test
    fun paidPhysicalOrderIsShippedToSavedAddress() {
        val pay = buy(openStore(), "Books") as PaymentActivity
        awaitUntil { text(pay, R.id.tv_coupon) == "50 off" }
        pay.findViewById<View>(R.id.tv_pay).performClick()
        awaitUntil { dialog() is PaymentQRCodeDialog }
        StubServer.markPaid(pay.mViewModel.paymentInfo.value!!.orderNo)
        // After payment, checkout for a GoodsSkuType 1 product shows the address form instead of
        // finishing.
        awaitUntil { pay.findViewById<View>(R.id.btn_submit).isShown }

        pay.findViewById<TextView>(R.id.et_receiver_name).text = "Kim"
        pay.findViewById<TextView>(R.id.et_details_value).text = "1 Park Road"
        pay.findViewById<TextView>(R.id.et_phone_number).text = "12345"
        pay.findViewById<View>(R.id.btn_submit).performClick()
        // The five-digit number 12345 is refused with a toast, and the form stays open.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        pay.findViewById<TextView>(R.id.et_phone_number).text = "13800000000"
        // Region: province, city, area from the server's area list
        Thread.sleep(250) // past fastClick's guard
        pay.findViewById<View>(R.id.tv_address_value).performClick()
        val picker = dialog()!!
        // Each region level is picked in turn: wait until the list shows the name, tick that row's
        // iv_states, then submit to load the next level.
        for (name in listOf("Beijing", "Beijing City", "Haidian")) {
            awaitUntil { picker.findViewById<RecyclerView>(R.id.rv_address).adapter!!.itemCount > 0 &&
                allTexts(picker.window!!.decorView).contains(name) }
            val rv = picker.findViewById<RecyclerView>(R.id.rv_address)
            val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in allTexts(it) }
            row.findViewById<View>(R.id.iv_states).performClick()
            picker.findViewById<View>(R.id.tv_submit).performClick()
        }
        // The chosen region is shown as the three names joined with no separator.
        awaitUntil { text(pay, R.id.tv_address_value) == "BeijingBeijing CityHaidian" }
        Thread.sleep(250)
        pay.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting asks for confirmation, and confirming completes the order and sends
        // PurchaseSuccessful.
        dialog()!!.findViewById<View>(R.id.tv_confirm).performClick()
        awaitUntil { "PurchaseSuccessful" in unityCalls() }
        assertTrue(pay.isFinishing)
        // Reads the saved addresses back from the server; the last one with receiver Kim must have
        // area Haidian.
        val saved = runBlocking { ApiHelper.getInstance().createOlaService(StoreApiService::class.java).fetchAlreadyAddressInfo() }
        assertEquals("Haidian", saved.data!!.last { it.receiver == "Kim" }.area)
    }

    @Test
    fun homeEntityButtonListsServerGoodsAndOpensTheirShop() {
        val home = host.startHost()
        Thread.sleep(650) // past fastClick's guard
        home.findViewById<View>(R.id.iv_entity).performClick()
        val shop = host.follow() as EntityStoreActivity
        awaitUntil { allTexts(shop.window.decorView).containsAll(listOf("Picture book set", "Number cards")) }
        val rv = shop.findViewById<RecyclerView>(R.id.rv_sku)
        Thread.sleep(1050) // past the item's fastClick guard
        rv.getChildAt(0).performClick()
        val web = shadowOf(shop).nextStartedActivity.data.toString()
        // The first item starts an intent whose URL begins with the shop address and carries the
        // user's token as dptoken.
        assertTrue(web, web.startsWith("https://business.app.example/shop/book?") && "dptoken=example-token" in web)
    }

    /**
     * Collects the text of every TextView under v, depth first in child order; views of other
     * kinds add nothing.
     */
    private fun allTexts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
