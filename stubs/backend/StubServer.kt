// Stand-in for the app's backend: answers every ApiService endpoint from in-memory state per oaid.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date

object StubServer {
    private const val PAGE = 5
    private const val COIN = 100
    private const val MONEY = 0.5f
    private const val POWER = 5

    private class Reply(val code: Int, val msg: String, val data: Any?)
    private class Q(val word: String, val pinyin: String, val explanation: String, val derivation: String, val example: String, val hide: Int, val wrong: String)
    private class User {
        var correct = 0; var continuous = 0; var withdraw_chance = 0; var power = POWER
        var money = 0f; var coin = 0; var new = 1; var new_hongbao = 39.8f
        @Transient var sid = 1; @Transient var lastCoin = 0; @Transient var lost = false; @Transient var openid = ""
        @Transient val logs = mutableListOf<Map<String, Any>>(); @Transient val events = mutableListOf<String>()
    }

    private val qs = listOf(
        Q("画蛇添足", "huà shé tiān zú", "画蛇时给蛇添上脚。比喻做了多余的事，反而不恰当。", "《战国策·齐策二》", "最后这句是画蛇添足，删掉更好。", 3, "手"),
        Q("守株待兔", "shǒu zhū dài tù", "比喻死守狭隘经验，不知变通，或妄想不劳而获。", "《韩非子·五蠹》", "学习要主动，不能守株待兔。", 1, "珠"),
        Q("亡羊补牢", "wáng yáng bǔ láo", "羊丢了再修羊圈。比喻出了问题及时补救，可免更大损失。", "《战国策·楚策四》", "亡羊补牢，犹未为晚。", 3, "劳"),
        Q("对牛弹琴", "duì niú tán qín", "比喻对不懂道理的人讲道理，也讥笑说话不看对象。", "汉·牟融《理惑论》", "跟他讲这些术语，简直是对牛弹琴。", 3, "情"),
        Q("井底之蛙", "jǐng dǐ zhī wā", "井底的青蛙只看到井口大的天。比喻见识狭窄的人。", "《庄子·秋水》", "不多读书，就会成为井底之蛙。", 3, "娃"),
        Q("掩耳盗铃", "yǎn ěr dào líng", "捂住耳朵去偷铃铛。比喻自己欺骗自己。", "《吕氏春秋·自知》", "人人都知道了，他还想瞒，真是掩耳盗铃。", 3, "零"),
        Q("刻舟求剑", "kè zhōu qiú jiàn", "比喻拘泥成例，不懂得随情势变化而改变办法。", "《吕氏春秋·察今》", "情况变了还照老办法做，无异于刻舟求剑。", 1, "州")
    )
    private val sayings = listOf("外甥打灯笼" to "照舅（旧）", "哑巴吃黄连" to "有苦说不出", "竹篮打水" to "一场空",
        "芝麻开花" to "节节高", "泥菩萨过江" to "自身难保", "孔夫子搬家" to "净是书（输）")
    private val chars = listOf("马|馬|3|mǎ|善跑的家畜，可供骑乘或拉车。|马到成功", "龙|龍|5|lóng|传说中能兴云降雨的神异动物。|龙飞凤舞",
        "书|書|4|shū|成本的著作；写字。|书香门第", "鱼|魚|8|yú|生活在水中、用鳃呼吸的脊椎动物。|如鱼得水",
        "门|門|3|mén|房屋、车船等的出入口。|门庭若市", "车|車|4|chē|陆地上有轮子的运输工具。|车水马龙").map {
        val f = it.split("|")
        mapOf("word" to f[0], "traditional" to f[1], "strokes" to f[2].toInt(), "pinyin" to f[3], "explanation" to f[4], "more" to f[5])
    }

    private val users = HashMap<String, User>()
    private val gson = Gson()
    private var server: HttpServer? = null

    private fun ok(data: Any?) = Reply(0, "ok", data)
    private fun err(code: Int, msg: String) = Reply(code, msg, null)
    private fun r2(x: Float) = Math.round(x * 100) / 100f
    private fun Map<String, String>.int(k: String, d: Int) = this[k]?.toIntOrNull() ?: d
    private fun <T> page(l: List<T>, p: Map<String, String>, size: Int = PAGE) = l.drop((p.int("page", 1).coerceAtLeast(1) - 1) * size).take(size)
    private fun sid(u: User, p: Map<String, String>) = p.int("sid", 0).takeIf { it > 0 } ?: u.sid
    private fun q(sid: Int) = qs[(sid - 1) % qs.size]
    private fun right(sid: Int) = q(sid).let { it.word[it.hide].toString() }
    private fun subject(sid: Int) = q(sid).let { q ->
        mapOf("sid" to sid, "subject" to q.word.mapIndexed { i, c -> if (i == q.hide) "？" else "$c" }, "pinyin" to q.pinyin,
            "explanation" to q.explanation, "option" to if (sid % 2 == 0) listOf(q.wrong, right(sid)) else listOf(right(sid), q.wrong))
    }
    private fun word(i: Int) = qs[i].let { mapOf("id" to i + 1, "word" to it.word, "pinyin" to it.pinyin,
        "explanation" to it.explanation, "derivation" to it.derivation, "example" to it.example, "isRecommend" to false) }

    private fun check(u: User, p: Map<String, String>): Reply {
        u.sid = sid(u, p)
        if (u.power <= 0) return err(2, "体力不足")
        val hit = p["answer"] == right(u.sid)
        if (hit) { u.correct++; u.continuous++; u.coin += COIN; u.money = r2(u.money + MONEY) }
        else { u.continuous = 0; u.power--; u.lost = true }
        u.lastCoin = if (hit) COIN else 0
        val w = hit && u.continuous % 5 == 0
        if (w) u.withdraw_chance++
        return ok(mapOf("result" to hit, "withdraw" to w, "continuous" to u.continuous, "coin" to u.lastCoin))
    }

    private val routes: Map<String, (User, Map<String, String>) -> Reply> = mapOf(
        "/dictionary/getUserInfo.php" to { u, _ -> ok(u) },
        "/dictionary/getSubject.php" to { u, p -> u.sid = sid(u, p); ok(subject(u.sid)) },
        "/dictionary/getSubjectDetail.php" to { u, p -> ok(word((sid(u, p) - 1) % qs.size) + ("sid" to sid(u, p))) },
        "/dictionary/checkAnswer.php" to ::check,
        "/dictionary/revive.php" to { u, p -> if (u.lost) u.power++; u.lost = false; u.sid = sid(u, p); ok(subject(u.sid)) },
        "/dictionary/resetPower.php" to { u, _ -> u.power = POWER; u.lost = false; ok(mapOf("power" to u.power)) },
        "/dictionary/doubleCoin.php" to { u, _ ->
            if (u.lastCoin == 0) err(3, "没有可翻倍的奖励")
            else { u.coin += u.lastCoin; u.money = r2(u.money + MONEY); u.lastCoin = 0; ok(mapOf("money" to u.money, "coin" to u.coin)) }
        },
        "/dictionary/getNewReward.php" to { u, _ ->
            if (u.new != 1) err(4, "已领取") else { u.new = 0; u.money = r2(u.money + u.new_hongbao); ok(mapOf("money" to u.money)) }
        },
        "/dictionary/applyWithdraw.php" to { u, p ->
            val m = p["money"]?.toFloatOrNull() ?: 0f
            if (m <= 0f || m > u.money) err(5, "余额不足")
            else {
                u.money = r2(u.money - m)
                u.logs.add(0, mapOf("money" to m, "status" to "成功", "create_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())))
                ok(mapOf("money" to m))
            }
        },
        "/dictionary/getWithdrawLog.php" to { u, p -> ok(page(u.logs, p, p.int("size", 500).coerceAtLeast(1))) },
        "/sign/login.php" to { u, p -> u.openid = p["openid"] ?: ""; ok(mapOf("openid" to u.openid)) },
        "/ad_platform/ad_client_report.php" to { u, p -> u.events.add("${p["act"]}:${p["ecpm"] ?: ""}"); ok(mapOf("events" to u.events)) },
        "/dictionary/getIdiom.php" to { u, _ -> ok(listOf(q(u.sid).let { mapOf("sid" to u.sid, "word" to it.word, "explanation" to it.explanation) })) },
        "/dictionary/getWordList.php" to { _, p -> ok(page(qs.indices.map(::word).let { if (p["sort"] == "1") it.reversed() else it }, p)) },
        "/dictionary/getTwopartWordList.php" to { _, p -> ok(page(sayings.map { mapOf("riddle" to it.first, "answer" to it.second) }, p)) },
        "/dictionary/getChars.php" to { _, p -> ok(page(if (p["randList"] == "1") chars.shuffled() else chars, p)) }
    )

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    fun start(port: Int = 0): Int {
        stop()
        users.clear()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex ->
            val p = HashMap<String, String>()
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            for (kv in listOfNotNull(ex.requestURI.rawQuery, body).flatMap { it.split("&") }.map { it.split("=", limit = 2) })
                if (kv[0].isNotEmpty()) p[dec(kv[0])] = dec(kv.getOrElse(1) { "" })
            val route = routes[ex.requestURI.path]
            val reply = synchronized(this) {
                if (route == null) err(404, "no such endpoint")
                else runCatching { route(users.getOrPut(p["oaid"] ?: "") { User() }, p) }.getOrElse { err(400, "bad request: $it") }
            }
            val out = gson.toJson(reply).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(if (route == null) 404 else 200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toIntOrNull() ?: 8080)
        println("Backend stand-in at http://${InetAddress.getLoopbackAddress().hostAddress}:$port")
    }
}
