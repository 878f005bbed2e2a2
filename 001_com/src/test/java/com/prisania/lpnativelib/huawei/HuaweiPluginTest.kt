/*
 * Calls the Huawei plug-in's static entry points the way Unity would and checks what comes back as
 * messages recorded by UnityPlayer; each test sets up the HMS Iap object's status code, owned
 * purchases and products. Setup resets Iap, launches the host, configures the callback names, then
 * records the start-up messages and clears them. Many calls start a helper activity;
 * driver.follow() moves to it, and tests check that it finishes or is destroyed. Results are read
 * through sent(), the ordered callbacks without log lines, or payload(), the last payload sent for
 * one method.
 */
package com.prisania.lpnativelib.huawei

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.net.ConnectivityManager
import android.net.Uri
import android.database.MatrixCursor
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.ProductInfo
import com.prisania.DPUnityPlayerActivity
import com.prisania.dev.HostDriver
import com.prisania.huawei.DPHuaweiDrmChecker
import com.prisania.huawei.Huawei
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Huawei plug-in's host calls (com.prisania.huawei), made as Unity makes them, with the stand-in HMS. */
@RunWith(RobolectricTestRunner::class)
class HuaweiPluginTest {
    private val driver = HostDriver()
    /**
     * The host is set in setup, because the activity can only be built once Robolectric is
     * running.
     */
    private lateinit var host: Activity
    /**
     * The start-up messages are kept before the clear, since the initialize test has no other way
     * to see them.
     */
    private lateinit var initMessages: List<String>

    /** What reached the configured Unity object as "Method(payload)", log lines left out. */
    private fun sent() = UnityPlayer.messages.filter { it[0] == "HuaweiStore" && it[1] != "OnLog" }.map { "${it[1]}(${it[2]})" }

    /**
     * This takes the payload of the most recent message for the method, and throws if that method
     * was never called.
     */
    private fun payload(method: String) = UnityPlayer.messages.last { it[1] == method }[2]

    @Before
    fun startHost() {
        // Iap state lives outside any single test; resetting it first stops status codes,
        // purchases and products from leaking between tests.
        Iap.reset()
        host = Robolectric.buildActivity(DPUnityPlayerActivity::class.java).setup().get()
        // Reading nextStartedActivity also removes it, so the later follow() calls reach the
        // plug-in's own activities.
        shadowOf(driver.app).nextStartedActivity // the native UI the host opens is not this plug-in's
        UnityPlayer.clearMessages()
        // These are fifteen outcome keys, one success and one failure per operation, with
        // Initialize having only a success key.
        val keys = listOf("InitializeSuccess", "SignInSuccess", "SignInFailed", "SignOutSuccess", "SignOutFailed",
            "BillingSupportedSuccess", "BillingSupportedFailed", "GetPurchasesDatasSuccess", "GetPurchasesDatasFailed",
            "GetSkuDetailsSuccess", "GetSkuDetailsFailed", "PurchaseSuccess", "PurchaseFailed", "ConsumeSuccess", "ConsumeFailed")
        // Each key becomes a callback name, for example "SignInFailedCallbackKey" to
        // "OnSignInFailed", which is how outcomes show up in sent().
        val config = JSONObject(keys.associate { it + "CallbackKey" to "On$it" } + mapOf("UnityGameObjectName" to "HuaweiStore", "LogMethodName" to "OnLog"))
        Huawei.InitializeAPI(config.toString())
        // Initialization posts its work to the main looper, so the looper is run before its
        // messages are captured.
        driver.idle()
        initMessages = UnityPlayer.messages.map { "${it[1]}(${it[2]})" }
        UnityPlayer.clearMessages()
    }

    @Test
    fun initializeApiReportsSuccessAndLogsTheUpdateCheck() {
        assertTrue(initMessages.contains("OnInitializeSuccess()"))
        // No AppGallery is installed under Robolectric, so the update check only shows up as a log
        // line.
        assertTrue(initMessages.contains("OnLog(AppGallery is not installed)"))
    }

    @Test
    fun signInSignOutAndRevokeRunTheirActivitiesAndReportHmsFailures() {
        Huawei.SignIn()
        // Each of the three calls starts an activity that finishes itself at once.
        assertTrue(driver.follow().isFinishing)
        Huawei.SignOut()
        assertTrue(driver.follow().isFinishing)
        Huawei.RevokeAccess()
        assertTrue(driver.follow().isFinishing)
        // RevokeAccess sends nothing to a callback; sign-in and sign-out each report failure code
        // 1.
        assertEquals(listOf("OnSignInFailed(1)", "OnSignOutFailed(1)"), sent())
    }

    @Test
    fun withoutNetworkSignInFailsWith2005AndSignOutSendsNothing() {
        // No active network: sign-in fails with code 2005 and sign-out reports nothing.
        shadowOf(driver.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Huawei.SignIn()
        driver.follow()
        Huawei.SignOut()
        driver.follow()
        assertEquals(listOf("OnSignInFailed(2005)"), sent())
    }

    @Test
    fun initializeStoreReportsTheEnvironmentCheck() {
        Huawei.InitializeStore(true)
        assertTrue(driver.follow().isFinishing)
        assertEquals(listOf("OnBillingSupportedFailed(1)"), sent())
    }

    @Test
    fun notSignedInFailsWith60050OrWith60000WhenTheForcedSignInCloses() {
        // With this status, passing false reports 60050 directly; passing true opens a sign-in
        // activity whose destruction is reported as 60000.
        Iap.envStatusCode = 60050
        Huawei.IsBillingSupported(false)
        driver.follow()
        Huawei.IsBillingSupported(true)
        assertTrue(driver.follow().isDestroyed)
        assertEquals(listOf("OnBillingSupportedFailed(60050)", "OnBillingSupportedFailed(60000)"), sent())
    }

    @Test
    fun ownedPurchasesReachUnityWithoutRefundedOnes() {
        Iap.addOwnedPurchase(1, "album", """{"purchaseToken":"t1","purchaseState":0}""", "sig1")
        // A purchase with purchaseState 2 must be left out of the result, so only "album" is
        // expected.
        Iap.addOwnedPurchase(1, "refunded", """{"purchaseToken":"t2","purchaseState":2}""", "sig2")
        Huawei.GetPurchasesDatas(1)
        driver.idle()
        val receipt = JSONObject(payload("OnGetPurchasesDatasSuccess"))
        assertEquals(1, receipt.getInt("type"))
        // receiptDataJson is a JSON array of pages; in the first page, itemList and inAppSignature
        // run in parallel.
        val page = Gson().fromJson(receipt.getString("receiptDataJson"), JsonArray::class.java)[0].asJsonObject
        assertEquals("[\"album\"]", page["itemList"].toString())
        assertEquals("[\"sig1\"]", page["inAppSignature"].toString())
    }

    @Test
    fun everyPageOfOwnedPurchasesIsRead() {
        // PAGE_SIZE + 1 purchases of type 0 make the list spill onto a second page.
        repeat(Iap.PAGE_SIZE + 1) { Iap.addOwnedPurchase(0, "coins$it", """{"purchaseToken":"t$it","purchaseState":0}""", "s$it") }
        Huawei.GetPurchasesDatas(0)
        // Bounded: a page asked again and again would never end.
        repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
        val pages = Gson().fromJson(JSONObject(payload("OnGetPurchasesDatasSuccess")).getString("receiptDataJson"), JsonArray::class.java)
        // The expected page sizes are PAGE_SIZE and then 1, so both pages were read and none was
        // read twice.
        assertEquals(listOf(Iap.PAGE_SIZE, 1), pages.map { it.asJsonObject["itemList"].asJsonArray.size() })
    }

    @Test
    fun productDetailsReachUnityByProductId() {
        // The product is added with type 2, matching the type the request asks for.
        Iap.products.add(ProductInfo("vip_month", 2, "¥25.00"))
        Huawei.GetSkuDetails("""{"skuId":["vip_month"]}""", 2)
        driver.idle()
        val detail = JSONObject(payload("OnGetSkuDetailsSuccess"))
        assertEquals(2, detail.getInt("type"))
        // skuDetailsJson maps each product id to a JSON string, which has to be parsed again to
        // read the price.
        assertEquals("¥25.00", JSONObject(JSONObject(detail.getString("skuDetailsJson")).getString("vip_month")).getString("price"))
    }

    @Test
    fun productDetailsAreAskedInBatchesOf200AndFailuresCarryTheCode() {
        // Before any product is added, the request fails with code 1.
        Huawei.GetSkuDetails("""{"skuId":["vip_month"]}""", 2)
        driver.idle()
        assertEquals(listOf("OnGetSkuDetailsFailed(1)"), sent())
        // There are 450 ids; asked in batches of 200, they make batches of 200, 200 and 50, and
        // all of them must be merged into a single reply.
        val ids = (0 until 450).map { "sku$it" }
        ids.forEach { Iap.products.add(ProductInfo(it, 0, "¥1.00")) }
        Huawei.GetSkuDetails(Gson().toJson(mapOf("skuId" to ids)), 0)
        driver.idle()
        assertEquals(ids.toSet(), Gson().fromJson(JSONObject(payload("OnGetSkuDetailsSuccess")).getString("skuDetailsJson"), JsonObject::class.java).keySet())
    }

    @Test
    fun purchaseIsReportedUnpaid() {
        // The purchase activity finishes without payment, and the outcome is reported as failure
        // code 1.
        Huawei.Purchase("vip_month", 2)
        assertTrue(driver.follow().isFinishing)
        assertEquals(listOf("OnPurchaseFailed(1)"), sent())
    }

    @Test
    fun consumeReportsTheConsumedPurchaseAndAFailedConsumeAsAFailure() {
        val data = """{"purchaseToken":"t1","purchaseState":0}"""
        Iap.addOwnedPurchase(0, "coins", data, "sig")
        // The first consume echoes the purchase data back; the second, on the same purchase, fails
        // with a payload starting with 1.
        Huawei.Consume(data)
        driver.idle()
        Huawei.Consume(data)
        driver.idle()
        assertEquals("OnConsumeSuccess($data)", sent()[0])
        assertTrue(sent()[1].startsWith("OnConsumeFailed(1"))
    }

    @Test
    fun subscriptionPageFailsWithoutHmsAndTrackIdComesFromAppGallery() {
        Huawei.ShowSubscriptionManagerPage()
        driver.idle()
        // The last payload is checked raw, because this call reports to Unity outside the
        // configured callbacks.
        assertEquals("onFailure", UnityPlayer.messages.last()[2])
        // With no provider registered, there is no track id.
        assertNull(Huawei.GetTrackId(host.packageName))
        // Registering the provider under this authority lets GetTrackId read the trackId column
        // for the package.
        Robolectric.buildContentProvider(AppGalleryData::class.java).create("com.huawei.appmarket.commondata")
        assertEquals("track-${host.packageName}", Huawei.GetTrackId(host.packageName))
    }

    @Test
    fun drmCheckIsRefused() {
        DPHuaweiDrmChecker.StartCheckDrm(host, "DrmChecker", "drm-id", "drm-public-key")
        driver.idle()
        // The reply goes to the object name that was passed in, and the payload string is compared
        // exactly as sent.
        assertEquals(listOf("DrmChecker", "OnCheckDrmResult", "falied"), UnityPlayer.messages.last().toList())
    }

    /** AppGallery's install data for the package asked about (test's own data). */
    class AppGalleryData : ContentProvider() {
        override fun onCreate() = true
        /**
         * The query returns one row whatever the uri; the package comes from args[0], so null args
         * throw, and the trackId is "track-" plus that package.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("package", "enterTime", "installTime", "downloadTime", "trackId")).apply { addRow(arrayOf(args!![0], "1", "2", "3", "track-${args[0]}")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
