// Stand-in for the game's backend server (API, fixed backend host, H5 pages, analytics intake).
package server

import api.UrlConfig
import com.android.base.helper.Pref
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.ApiEnvHelper
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Calendar
import java.util.TreeMap
import java.util.UUID

/**
 * In-memory game server on a free loopback port. Every answer is the envelope `{code, msg, data}`
 * (code 0 = success) built from the request and the state below; tests read and change the state.
 */
class GameServer private constructor() {

    /** One received request: path without the leading slash, headers, query and form fields, body. */
    class Call(val method: String, val path: String, val headers: Map<String, String>,
               val params: Map<String, String>, val body: String)

    class Account(val id: Int, val deviceId: String) {
        var accessKey: String? = null
        var nickName: String? = "玩家$id"
        var mobile: String? = null
        var photoUrl: String? = null
        var qqCode: String? = null
        var isRestricted = false
        var certId: String? = null
        var createTime = System.currentTimeMillis()
        var latitude = 0.0
        var longitude = 0.0
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://${UrlConfig.loopbackHost()}:$port/"
    private val gson = Gson()

    // ---- state (reset() restores it) ----
    val calls = mutableListOf<Call>()
    val accounts = mutableListOf<Account>()
    /**
     * Path (e.g. "shua-fsnc2/app/common") -> error code to answer; 401 answers HTTP 401 (the access
     * key expired) until the device registers again.
     */
    val failures = mutableMapOf<String, Int>()
    var locked = false
    /** The config answered by shua-fsnc2/app/common (VmConf fields). */
    var conf = JsonObject()
    /** The newest app version; null = the caller is up to date. */
    var latestVersion: String? = null
    var forceUpgrade = false
    var needRealName = false
    var adult: Boolean? = true
    /** Dates "yyyy-M-d" that are holidays (daycode 2). */
    val holidays = mutableSetOf<String>()
    var videoReward = 100
    var friendCount = 0
    var income = 0
    var onceState = 1
    var onceFriendNum = 3
    var onceReward = 30000
    var validCondition = 10
    var friendDiffReward = 0
    /** Withdraw records: title, amount (hundredths), createTime. */
    val records = mutableListOf<Map<String, Any>>()
    /** Finished tasks as "video:<taskId>:<taskType>" or "finish:<taskId>:<taskType>". */
    val tasks = mutableListOf<String>()
    /** Forwarded logs: topic, event and the JSON body. */
    val logs = mutableListOf<Call>()
    var analyticsPosts = 0

    @Synchronized
    fun reset() {
        calls.clear(); accounts.clear(); failures.clear(); holidays.clear(); records.clear()
        tasks.clear(); logs.clear()
        locked = false; latestVersion = null; forceUpgrade = false; needRealName = false
        adult = true; videoReward = 100; friendCount = 0; income = 0; onceState = 1
        onceFriendNum = 3; onceReward = 30000; validCondition = 10; friendDiffReward = 0
        analyticsPosts = 0
        conf = JsonParser.parseString(
            """{"marketReview":false,"onlineReport":false,"oaidCert":"","ysdk":[],
              "androidAdConf":{"splash":1001,"rewardVideo":1002},
              "insertSkipTimes":3,"showInsertAd":true,"staticSkipTimes":0}"""
        ).asJsonObject
    }

    /** The calls received on a path, oldest first. */
    @Synchronized
    fun callsTo(path: String): List<Call> = calls.filter { it.path == path }

    private fun handle(ex: HttpExchange) = try {
        answer(ex)
    } catch (e: Exception) {
        send(ex, 500, envelope(500, e.toString(), null))
    }

    private fun answer(ex: HttpExchange) {
        val call = read(ex)
        val answer: Any? = synchronized(this) {
            calls.add(call)
            val fail = failures[call.path]
            when {
                fail == 401 -> return send(ex, 401, "{\"code\":401,\"msg\":\"token expired\"}")
                fail != null -> return send(ex, 200, envelope(fail, "error $fail", null))
                call.path == "sa" -> { analyticsPosts++; return send(ex, 200, "") }
                call.path.startsWith("h5/") -> return send(ex, 200,
                    "<html><body><h3>${call.path.removePrefix("h5/")}</h3></body></html>", "text/html")
                else -> route(call)
            }
        }
        if (answer == Unknown) send(ex, 200, envelope(404, "unknown path ${call.path}", null))
        else send(ex, 200, envelope(0, "ok", answer))
    }

    private fun route(call: Call): Any? {
        val p = call.params
        return when (call.path) {
            "shua-fsnc2/user/register" -> {
                val a = account(call, byKey = false)
                failures.values.removeAll { it == 401 }
                a.accessKey = "k_${a.id}_${UUID.randomUUID().toString().take(8)}"
                mapOf("accessKey" to a.accessKey)
            }
            "shua-fsnc2/user/info" -> account(call).let {
                mapOf("mobile" to it.mobile, "photoUrl" to it.photoUrl, "nickName" to it.nickName,
                    "createTime" to it.createTime, "isRestricted" to it.isRestricted)
            }
            "shua-fsnc2/user/location" -> account(call).let {
                it.latitude = p["lat"]?.toDoubleOrNull() ?: 0.0
                it.longitude = p["lon"]?.toDoubleOrNull() ?: 0.0
                mapOf("result" to true)
            }
            "shua-fsnc2/user/message" -> account(call).let {
                mapOf("userData" to mapOf("userId" to it.id.toString(), "nickName" to it.nickName,
                    "photoUrl" to it.photoUrl, "qqCode" to it.qqCode))
            }
            "shua-fsnc2/version/check" -> mapOf(
                "force" to if (latestVersion == null || call.headers["appVersion"] == latestVersion) -1 else if (forceUpgrade) 1 else 0,
                "version" to latestVersion, "url" to "${baseUrl}h5/download.html", "desc" to "新版本 $latestVersion")
            "shua-fsnc2/invite/shareUrl" -> mapOf("url" to "${baseUrl}h5/share.html?code=${account(call).id}")
            "shua-fsnc2/invite/cooper" -> mapOf(
                "validPrenticeDesc" to "好友累计观看${validCondition}个视频即为有效好友",
                "friendCount" to friendCount, "onceState" to onceState, "income" to income,
                "onceReward" to mapOf("friendNum" to onceFriendNum, "reward" to onceReward),
                "validCondition" to validCondition, "friendDiffReward" to friendDiffReward,
                "newCoopConf" to mapOf("firstLimit" to 3000, "secondLimit" to 1000))
            "shua-fsnc2/app/common" -> conf
            "shua-fsnc2/look/ad/video" -> mapOf("reward" to videoReward, "position" to p["position"])
            "shua-fsnc2/task/video", "shua-fsnc2/task/finish" -> {
                val task = "${call.path.substringAfterLast('/')}:${p["taskId"]}:${p["taskType"]}"
                tasks.add(task)
                mapOf("result" to task)
            }
            "shua-fsnc2/active/page" -> mapOf(
                "list" to (1..3).map { mapOf("id" to it, "cash" to it * 100, "schel" to tasks.size.toDouble(),
                    "nextSchel" to it * 10.0, "state" to if (tasks.size >= it * 10) 1 else 0) },
                "totalUser" to accounts.size, "todayValue" to tasks.size * 10L, "videoLeftTimes" to 20 - tasks.size)
            "shua-fsnc2/withdraw/records" -> records
            "shua-fsnc2/realname/need" -> mapOf("isShow" to (needRealName && account(call).certId == null), "adultSymbol" to adult)
            "shua-fsnc2/realname/verify" -> account(call).let {
                it.certId = p["idCard"]
                mapOf("result" to true)
            }
            "shua-fsnc2/realname/workday" -> workDay(p["date"].orEmpty())
            "shua-fsnc2/realname/info" -> mapOf("certId" to account(call).certId)
            "sf/config/check" -> mapOf("locked" to locked, "pkgNames" to p["pkgNames"])
            "bp/sls/forward/exception" -> { logs.add(call); true }
            "shua-fsnc2/online/report", "shua-fsnc2/inner/channel/click", "sf/rk/cs" -> true
            else -> Unknown
        }
    }

    private fun workDay(date: String): List<Map<String, Int>> {
        val parts = date.split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size != 3) return emptyList()
        val c = Calendar.getInstance().apply { clear(); set(parts[0], parts[1] - 1, parts[2]) }
        // weekday 1..7 = Monday..Sunday; daycode 0 workday, 1 weekend, 2 holiday
        val weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        val daycode = if (date in holidays) 2 else if (weekday >= 6) 1 else 0
        return listOf(mapOf("daycode" to daycode, "weekday" to weekday))
    }

    /** The caller by its access key, else by its device id; a new device gets a new account. */
    private fun account(call: Call, byKey: Boolean = true): Account {
        val device = call.headers["deviceId"].orEmpty()
        return accounts.firstOrNull { byKey && it.accessKey != null && it.accessKey == call.headers["accessKey"] }
            ?: accounts.firstOrNull { it.deviceId == device }
            ?: Account(accounts.size + 1, device).also { accounts.add(it) }
    }

    private fun read(ex: HttpExchange): Call {
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        ex.requestHeaders.forEach { (k, v) -> headers[k] = v.firstOrNull().orEmpty() }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = LinkedHashMap<String, String>()
        decode(ex.requestURI.rawQuery, params)
        if (headers["Content-Type"]?.startsWith("application/x-www-form-urlencoded") == true) decode(body, params)
        return Call(ex.requestMethod, ex.requestURI.path.removePrefix("/"), headers, params, body)
    }

    private fun decode(s: String?, into: MutableMap<String, String>) {
        s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] =
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun envelope(code: Int, msg: String, data: Any?): String =
        gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data))

    private fun send(ex: HttpExchange, status: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private object Unknown

    companion object {
        private var server: GameServer? = null

        /** The apiEnv value that points the app at this server. */
        fun apiEnv(port: Int) = UrlConfig.LOCAL_PREFIX + port

        /**
         * Starts the server once (per class loader), saves the `apiEnv` setting pointing at it and
         * applies it the way App.configureApiEnv does. Returns the running server.
         */
        @JvmStatic
        @Synchronized
        fun startLocal(): GameServer {
            val s = server ?: GameServer().also {
                it.reset()
                it.http.createContext("/") { ex -> it.handle(ex) }
                it.http.start()
                server = it
            }
            val env = apiEnv(s.port)
            Pref.edit().putString("apiEnv", env).apply()
            UrlConfig.setApiEnv(env)
            ApiEnvHelper.instance.setEnv(env)
            return s
        }
    }
}
