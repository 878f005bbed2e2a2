// Stand-in for the app's shop-api server (NetConfig.olaUrl) and its billing: orders priced from the goods and
// coupons in stubs/server-data/shop.json, addresses kept per signed-in user, shipping kept per order. Payment is
// never taken: an order stays unpaid (status 0) until a test calls StubServer.markPaid. Run by StubServer.
package com.prisania.stubserver

import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

object ShopApi {
    // PaymentResult.paymentStatus as PaymentActivity reads it: 0 not paid (cancelled), 2 paid; 1 (pending) is
    // never answered, since the manual check re-asks every 100 ms while it lasts
    private const val UNPAID = 0
    private const val PAID = 2

    private class Order(val orderNo: String, val token: String?, val sku: JsonObject, val trackingId: Int) {
        var amount = 0
        var payMethod = 0
        var paid = false
        var addrId: Int? = null
    }

    private val orders = ConcurrentHashMap<String, Order>()
    private val addresses = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    private val counter = AtomicInteger()

    fun markPaid(orderNo: String) {
        (orders[orderNo] ?: throw IllegalArgumentException("unknown order $orderNo")).paid = true
    }

    fun register(routes: MutableMap<String, (Req) -> Any?>, data: JsonObject) {
        fun get(path: String, block: (Req) -> Any?) { routes["GET $path"] = block }
        fun post(path: String, block: (Req) -> Any?) { routes["POST $path"] = block }
        val skus = data.getAsJsonArray("skus").map { it.asJsonObject }
        val coupons = data.getAsJsonArray("coupons").map { it.asJsonObject }

        fun sku(req: Req): JsonObject {
            val ids = req.field("skuIds").asJsonArray.map { it.asInt }
            val id = ids.singleOrNull() ?: throw Refused(1002, "one skuId expected")
            return skus.firstOrNull { it.get("id").asInt == id } ?: throw Refused(1001, "unknown sku $id")
        }
        fun order(req: Req, name: String = "orderNo"): Order {
            val orderNo = req.field(name).asString
            return orders[orderNo]?.takeIf { it.token == req.token } ?: throw Refused(1001, "unknown order $orderNo")
        }
        // Price after the coupon, in cents: type 0 takes `value` cents off, other types pay `value` tenths ("8.5" = 85%)
        fun couponPrice(coupon: JsonObject, price: Int): Int =
            if (coupon.get("type").asInt == 0) maxOf(0, price - coupon.get("value").asString.toInt())
            else Math.round(price * coupon.get("value").asString.toDouble() / 10).toInt()
        fun usable(price: Int) = coupons.filter { it.get("threshold").asInt <= price }
        fun userAddresses(req: Req) = addresses.getOrPut(req.token!!) { mutableListOf() }

        get("/lp-api/ns/goods/activity/info/11") { data.get("goodsActivity11") }

        post("/shop-api/s/app/order/preview") { req ->
            val sku = sku(req)
            val orderNo = "LP" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "%04d".format(counter.incrementAndGet())
            val order = Order(orderNo, req.token, sku, req.field("trackingId").asInt)
            val price = sku.get("price").asInt
            val shippingFee = sku.get("shippingFee").asInt
            order.amount = price + shippingFee
            orders[orderNo] = order
            val gifts = sku.get("gifts").asJsonArray
            mapOf(
                "orderNo" to orderNo, "canReceiveGifts" to (gifts.size() > 0), "gifts" to gifts,
                "skus" to listOf(sku), "totalAmount" to sku.get("originalPrice").asInt + shippingFee,
                "discountAmount" to sku.get("originalPrice").asInt - price, "shippingFee" to shippingFee, "paidAmount" to order.amount
            )
        }

        post("/shop-api/s/app/coupon/user-list") { req ->
            val price = req.field("price").asInt
            req.field("trackingId")
            usable(price).map { coupon -> coupon.deepCopy().apply { addProperty("discountPrice", couponPrice(this, price).toFloat()) } }
        }

        post("/shop-api/s/app/order/pay") { req ->
            val order = order(req)
            if (sku(req) !== order.sku) throw Refused(1001, "skuIds do not match order ${order.orderNo}")
            if (order.paid) throw Refused(2001, "order ${order.orderNo} is already paid")
            val payMethod = req.field("payMethod").asInt
            if (payMethod < 0) throw Refused(1002, "no payMethod")
            val price = order.sku.get("price").asInt
            val couponId = (req.body as JsonObject).get("userCouponId")?.asString.orEmpty()
            val coupon = if (couponId.isEmpty()) null
                else usable(price).firstOrNull { it.get("id").asString == couponId } ?: throw Refused(1001, "unknown coupon $couponId")
            order.amount = (coupon?.let { couponPrice(it, price) } ?: price) + order.sku.get("shippingFee").asInt
            order.payMethod = payMethod
            // What a payer's app would read from the QR code: the order and the amount to pay
            val payText = "stubpay://pay?orderNo=${order.orderNo}&amount=${order.amount}&method=$payMethod"
            val qr = if (payMethod == 3 || payMethod == 9) qrDataUri(payText) else null
            val prepayId = "prepay-" + order.orderNo
            // prepayId and sign are made up here: sign is only the hex hash code of payText. So a
            // WeChat Pay request built from these params (package Sign=WXPay) cannot be completed
            // by WeChat, which accepts only a prepay order signed with the merchant's key.
            mapOf(
                "isFree" to (order.amount == 0), "orderNo" to order.orderNo, "payMethod" to payMethod,
                "paymentParams" to mapOf(
                    "appId" to "stub-app", "nonceStr" to order.orderNo.takeLast(8), "packageValue" to "Sign=WXPay",
                    "partnerId" to "stub-partner", "prepayId" to prepayId, "sign" to Integer.toHexString(payText.hashCode()),
                    "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                    "codeUrl" to qr.takeIf { payMethod == 3 }, "qrCode" to qr.takeIf { payMethod == 9 }, "body" to payText
                )
            )
        }

        get("/shop-api/s/app/order/payment/status") { req ->
            val order = orders[req.param("orderNo")]?.takeIf { it.token == req.token } ?: throw Refused(1001, "unknown order ${req.param("orderNo")}")
            mapOf(
                "orderNo" to order.orderNo, "paymentStatus" to if (order.paid) PAID else UNPAID,
                "productIds" to order.sku.get("productIds"), "type" to order.sku.get("type").asInt
            )
        }

        post("/shop-api/s/app/address/add-addr") { req ->
            val list = userAddresses(req)
            val address = linkedMapOf<String, Any?>("id" to 1000 + counter.incrementAndGet())
            for (key in listOf("receiver", "mobile", "addr", "province", "city", "area")) address[key] = req.field(key).asString
            for (key in listOf("provinceId", "cityId", "areaId")) address[key] = req.field(key).asInt
            address["commonAddr"] = if (list.isEmpty()) 1 else 0
            synchronized(list) { list.add(address) }
            address
        }
        get("/shop-api/s/app/address/list") { req -> userAddresses(req).toList() }
        get("/shop-api/ns/app/area/list-by-pid") { req ->
            val pid = req.param("pid")
            val areas = data.getAsJsonArray("areas")
            if (pid != "0" && areas.none { it.asJsonObject.get("id").asString == pid }) throw Refused(1001, "unknown area $pid")
            areas.filter { it.asJsonObject.get("parentid").asString == pid }
        }
        post("/shop-api/s/app/order/ship") { req ->
            val order = order(req)
            if (!order.paid) throw Refused(2002, "order ${order.orderNo} is not paid")
            val addrId = req.field("addrId").asInt
            if (userAddresses(req).none { it["id"] == addrId }) throw Refused(1001, "unknown address $addrId")
            order.addrId = addrId
            order.orderNo
        }
    }

    /** "data:image/png;base64,<PNG>" of a QR code, the form PaymentActivity decodes after the comma. */
    private fun qrDataUri(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_GRAY)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }
}
