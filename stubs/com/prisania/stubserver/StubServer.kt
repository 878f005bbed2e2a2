// Stand-in for the app's own servers, which can't be had: lp-api (NetConfig.baseUrl), the shop-api on
// NetConfig.olaUrl, the login exchange on NetConfig.pandaLoginUrl and the platform-config host of com.dalvitix NetworkBuilder. It serves HTTPS on 127.0.0.1:443
// from the data in stubs/server-data (and the pictures it names, from its static/ folder); the run maps the app's host names here with stubs/hosts
// (-Djdk.net.hosts.file) and trusts its certificate through -Djavax.net.ssl.trustStore. It is also the billing
// stand-in: orders stay unpaid unless a test calls markPaid.
package com.prisania.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A request the server can't serve: answered with code != 0 and the message, as RespWrapper reads it. */
class Refused(val code: Int, message: String) : RuntimeException(message)

class Req(val exchange: HttpExchange, val query: Map<String, String>, val body: JsonElement?) {
    /** The app sends its raw token as Authorization; "s" paths need it. */
    val token: String? get() = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotEmpty() }

    fun param(name: String): String = query[name]?.takeIf { it.isNotEmpty() } ?: throw Refused(1002, "missing parameter $name")

    fun field(name: String): JsonElement =
        (body as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull || (it.isJsonPrimitive && it.asString.isEmpty()) }
            ?: throw Refused(1002, "missing field $name")
}

object StubServer {
    const val PORT = 443
    private const val PASSWORD = "changeit"
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = HashMap<String, (Req) -> Any?>()
    private var server: HttpsServer? = null
    private val loginTokens = ConcurrentHashMap<String, String>()
    private val dir = File(System.getProperty("stubserver.data", "stubs/server-data"))

    init {
        LpApi.register(routes, JsonParser.parseString(File(dir, "lp-api.json").readText()).asJsonObject)
        ShopApi.register(routes, JsonParser.parseString(File(dir, "shop.json").readText()).asJsonObject)
        // The subscription host (NetConfig.pandaLoginUrl) trades the sign-in service's login code for a user token
        routes["POST /api/user/panda-login"] = { req ->
            loginTokens.getOrPut(req.field("loginCode").asString) { "user-token-" + UUID.randomUUID() }
        }
    }

    /** Starts serving (once; later calls do nothing until stop). Tests call it in @Before, the run at start. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        // The first provider's TLS: under Robolectric that is Conscrypt, and SunJSSE's server side fails to start
        // there (its EC groups go through Conscrypt's parameters); elsewhere it is SunJSSE
        val tls = SSLContext.getInstance("TLS").apply {
            val keyStore = KeyStore.getInstance("PKCS12").apply { FileInputStream(keyStoreFile()).use { load(it, PASSWORD.toCharArray()) } }
            val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, PASSWORD.toCharArray()) }
            init(keys.keyManagers, null, null)
        }
        // A server another test's sandbox (or another build on this machine) holds may take a while to let go of the port
        var tries = 0
        var bound: HttpsServer? = null
        while (bound == null) {
            try { bound = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 16) } catch (e: BindException) {
                if (++tries == 600) throw e
                Thread.sleep(100)
            }
        }
        val https: HttpsServer = bound
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.executor = Executors.newFixedThreadPool(4) { Thread(it, "stub-server").apply { isDaemon = true } }
        https.createContext("/") { handle(it) }
        https.start()
        server = https
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The only way an order becomes paid: a test's own call (no endpoint does it). */
    @JvmStatic
    fun markPaid(orderNo: String) = ShopApi.markPaid(orderNo)

    /**
     * The certificate for the app's hosts, made once with the JDK's keytool into the file the run trusts
     * (javax.net.ssl.trustStore, so client and server agree on it).
     */
    private fun keyStoreFile(): File {
        val file = File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub-server/tls.p12")
        if (!file.exists()) {
            file.absoluteFile.parentFile.mkdirs()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=app.example", "-ext", "SAN=dns:*.app.example,dns:api.company.example",
                "-storetype", "PKCS12", "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD
            ).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool failed: $output" }
        }
        return file
    }

    private fun handle(exchange: HttpExchange) {
        // The pictures that the data names (https://<host>/static/<name>.png) are files beside it
        val picture = exchange.requestURI.path.removePrefix("/static/").takeIf { it.matches(Regex("[\\w-]+\\.png")) }
        if (picture != null && exchange.requestMethod == "GET") {
            val file = File(dir, "static/$picture")
            if (file.isFile) {
                exchange.responseHeaders.add("Content-Type", "image/png")
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { file.inputStream().use { input -> input.copyTo(it) } }
            } else exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val answer: Any = try {
            val path = exchange.requestURI.path
            val route = routes["${exchange.requestMethod} $path"] ?: throw Refused(404, "no endpoint ${exchange.requestMethod} $path")
            val headers = exchange.requestHeaders
            // The app's own clients (ApiHelper) send these; com.dalvitix's client doesn't, so only its host skips them
            if (!path.startsWith("/platform-config/")) {
                if (headers.getFirst("x-app-platform") == null) throw Refused(1003, "missing header x-app-platform")
                if (exchange.requestMethod == "GET" && (headers.getFirst("sign") == null || headers.getFirst("timestamp") == null))
                    throw Refused(1003, "missing header sign/timestamp")
            }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val req = Req(exchange, query, if (text.isBlank()) null else JsonParser.parseString(text))
            if ("/s/" in path && req.token == null) throw Refused(401, "not signed in")
            mapOf("code" to 0, "message" to "ok", "data" to route(req))
        } catch (e: Refused) {
            mapOf("code" to e.code, "message" to e.message, "data" to null)
        } catch (e: Exception) {
            mapOf("code" to 500, "message" to "bad request: $e", "data" to null)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
