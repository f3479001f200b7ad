package com.gartazo.android

import com.gartazo.android.api.ApiClient
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class ServerTest : Harness() {
    private val id = UUID.randomUUID().toString()

    private fun <T> api(call: suspend ApiClient.ApiService.() -> T) = runBlocking { ApiClient.create().call() }

    private fun user() = api { getUserInfo(id).data }

    @Test
    fun subjectsBySidOrCurrent() {
        val a = api { getSubject(id).data }
        assertEquals(1, a.sid)
        assertEquals(4, a.subject.size)
        assertEquals(2, a.option.size)
        assertTrue(a.pinyin.isNotEmpty() && a.explanation.isNotEmpty())
        val b = api { getSubject(id, 3).data }
        assertEquals(3, b.sid)
        assertNotEquals(a.subject, b.subject)
        assertEquals(b, api { getSubject(id).data })
    }

    @Test
    fun answersCountAndEveryFifthEarnsAChance() {
        val o = api { getSubject(id, 2).data.option }
        val hit = o.map { api { checkAnswer(id, 2, it).data.result } }
        assertEquals(1, hit.count { it })
        val right = o[hit.indexOf(true)]
        val wrong = o[hit.indexOf(false)]
        api { checkAnswer(id, 2, wrong) }
        val w = (1..5).map { api { checkAnswer(id, 2, right).data } }
        assertEquals(listOf(false, false, false, false, true), w.map { it.withdraw })
        assertEquals(100, w[0].coin)
        var u = user()
        assertEquals(listOf(6, 5, 1, 3, 600), listOf(u.correct, u.continuous, u.withdraw_chance, u.power, u.coin))
        assertEquals(3f, u.money, 0.01f)
        val x = api { checkAnswer(id, 2, wrong).data }
        assertEquals(listOf(false, 0, 0), listOf(x.result, x.continuous, x.coin))
        u = user()
        assertEquals(listOf(6, 0, 2, 600), listOf(u.correct, u.continuous, u.power, u.coin))
        assertEquals(0, api { getUserInfo(UUID.randomUUID().toString()).data.correct })
    }

    @Test
    fun reviveResetPowerAndDoubleOnce() {
        val s = api { getSubject(id, 4).data }
        val o = s.option
        o.forEach { api { checkAnswer(id, 4, it) } }
        assertEquals(4, user().power)
        assertEquals(s, api { relive(id).data })
        api { relive(id) }
        assertEquals(5, user().power)
        repeat(3) { api { checkAnswer(id, 4, "?") } }
        assertEquals(2, user().power)
        assertEquals(5, api { resetPower(id).data.power })
        assertEquals(5, user().power)
        o.first { api { checkAnswer(id, 4, it).data.result } }
        val before = user()
        val d = api { getDoubleCoin(id, 4) }
        assertEquals(0, d.code)
        assertEquals(before.coin + 100, d.data.coin)
        assertEquals(before.money + 0.5f, d.data.money, 0.01f)
        assertNotEquals(0, api { getDoubleCoin(id, 4) }.code)
        assertEquals(d.data.coin, user().coin)
    }

    @Test
    fun newRewardOnceThenWithdraw() {
        assertEquals(1, user().new)
        val gift = user().new_hongbao
        assertEquals(0, api { reportNewReward(id) }.code)
        assertNotEquals(0, api { reportNewReward(id) }.code)
        assertEquals(listOf(0f, gift), user().let { listOf(it.new.toFloat(), it.money) })
        assertEquals(0, api { applyWithdraw(id, 0.3f, "wx") }.code)
        assertEquals(0, api { applyWithdraw(id, 10f, "wx") }.code)
        val left = gift - 10.3f
        assertEquals(left, user().money, 0.01f)
        val no = api { applyWithdraw(id, left + 1, "wx") }
        assertNotEquals(0, no.code)
        assertTrue(no.msg.isNotEmpty())
        assertEquals(left, user().money, 0.01f)
        assertEquals(listOf(10f, 0.3f), api { getWithdrawLog(id).data }.map { it.money })
    }

    @Test
    fun loginAndAdReportRecorded() {
        assertEquals("wx-1", api { login(id, "wx-1").data.openid })
        val n = (1..2).map { (api { reportEvent(id, "show", "12").data } as Map<*, *>)["events"] }
        assertEquals(listOf(listOf("show:12"), listOf("show:12", "show:12")), n)
    }

    @Test
    fun simpleListsPage() {
        val asc = api { (1..3).map { fetchWordList(page = it, sort = 0).data } }
        val desc = api { (1..2).flatMap { fetchWordList(page = it, sort = 1).data } }
        assertTrue(asc[0].isNotEmpty() && asc[1].isNotEmpty() && asc[2].isEmpty())
        assertNotEquals(asc[0], asc[1])
        assertEquals(asc.flatten().reversed(), desc)
        val two = api { (1..3).map { fetchTwopartWordList(page = it).data.size } }
        assertTrue(two[0] > 0 && two[1] > 0 && two[2] == 0)
        val ch = api { (1..3).map { getChars(page = it, randList = 0).data } }
        assertTrue(ch[0].isNotEmpty() && ch[2].isEmpty() && ch[0].intersect(ch[1].toSet()).isEmpty())
        assertEquals(4, api { fetchIdiom(type = 1).data[0].word.length })
    }

    @Test
    fun defaultAddressWithoutSetting() {
        System.clearProperty("idiom.api.base")
        val h = Proxy.getInvocationHandler(ApiClient.create())
        val r = h.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(h) as Retrofit
        assertEquals("https://adapi.example/", r.baseUrl().toString())
    }
}
