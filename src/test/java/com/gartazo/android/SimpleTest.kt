/*
 * Robolectric tests of the simple-mode screens against StubServer. Each test reads the same data
 * straight from ApiClient and compares it with the views, so expectations follow the server rather
 * than fixed text. down points the API base at a dead port for failure paths, and pointAtServer
 * undoes it. rows forces a layout so list children exist, and wait settles before it asserts.
 */
package com.gartazo.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.gartazo.android.activity.ExplainActivity
import com.gartazo.android.api.ApiClient
import com.gartazo.android.fragment.WithdrawFragment
import com.gartazo.android.simple.MainFragment
import com.gartazo.android.simple.ui.*
import com.gartazo.android.simple.vm.WordViewModel
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.vm.GuessViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

class SimpleTest : Harness() {
    private val api get() = ApiClient.create()
    /**
     * ServerSocket(0) takes a free port and closes it at once, so requests go to a port with no
     * listener and fail.
     */
    private fun down() = System.setProperty("idiom.api.base", "http://localhost:" + ServerSocket(0).use { it.localPort })
    private fun act() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * commitNow adds the fragment at once, so its views exist when host returns.
     */
    private fun host(f: Fragment) = act().also { it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow() }
    private fun <T : Activity> open(c: Class<T>, i: Intent? = null) = Robolectric.buildActivity(c, i).setup().get()
    private fun vis(a: Activity, vararg ids: Int) = ids.map { a.findViewById<View>(it).isShown }
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun rows(a: Activity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView bind the rows
        // that fit, so the children reflect the latest adapter data when read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }
    private fun words(a: Activity) = rows(a).map { text(it, R.id.wordText) }
    private fun says(a: Activity) = rows(a).map { text(it, R.id.riddleText) + text(it, R.id.answerText) }
    private fun t(a: Activity, vararg ids: Int) = ids.map { a.findViewById<TextView>(it)?.text?.toString() }
    /**
     * Settles until got returns want, then asserts, so a timeout fails with both values shown.
     */
    private fun <T> wait(want: T, got: () -> T) = settle { got() == want }.also { assertEquals(want, got()) }
    private val chars = intArrayOf(R.id.charOne, R.id.charTwo, R.id.charThree, R.id.charFour)
    /**
     * The right character is the word's letter at the ？ slot; for sid 1 StubServer gives 画蛇添足 with
     * ？ at index 3, so the result is 足.
     */
    private fun right(sid: Int, s: List<String>) = runBlocking { api.getSubjectDetail(app.oaid, sid) }.data.word[s.indexOf("？")].toString()

    @Test
    fun home() {
        // The server is unreachable while the fragment first loads, so the load ends on the error
        // view; retry recovers it once pointAtServer has run.
        down()
        val a = host(MainFragment())
        assertEquals(listOf(false, true, true, false), vis(a, R.id.loadingView, R.id.statusLayout, R.id.ivLoading, R.id.errorView))
        wait(listOf(false, true, false)) { vis(a, R.id.loadingView, R.id.errorView, R.id.ivLoading) }
        pointAtServer()
        click(a, R.id.tvRetry)
        assertEquals(listOf(true, false), vis(a, R.id.ivLoading, R.id.errorView))
        wait(listOf(true, false)) { vis(a, R.id.loadingView, R.id.statusLayout) }
        val i = runBlocking { api.fetchIdiom(type = 1) }.data[0]
        assertEquals(i.word.map { "$it" }, t(a, R.id.char0Text, R.id.char1Text, R.id.char2Text, R.id.char3Text))
        assertTrue(t(a, R.id.explanationText)[0]!!.startsWith(i.explanation))
        click(a, R.id.explanationText)
        // The explanation opens ExplainActivity with the idiom's sid as the sid extra.
        assertEquals(i.sid, next(a).also { assertEquals(ExplainActivity::class.java.name, it.component!!.className) }.getIntExtra("sid", -1))
        // Each button starts one activity, and next pops them in the order they were clicked.
        val opened = listOf(R.id.guessButton, R.id.statisticsButton, R.id.leanWordButton, R.id.leanCharButton, R.id.leanTwoPartButton)
            .map { click(a, it); next(a).component!!.className }
        assertEquals(listOf(GuessActivity::class.java, StatisticsActivity::class.java, LeanWordActivity::class.java,
            LeanCharActivity::class.java, LeanTwoPartSayActivity::class.java).map { it.name }, opened)
    }

    @Test
    fun statistics() {
        // The date pattern is a hidden string that reads "", so every day label is empty.
        assertEquals(List(6) { "" }, t(open(StatisticsActivity::class.java), R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6))
    }

    @Test
    fun leanWords() {
        down()
        val a = open(LeanWordActivity::class.java)
        wait(listOf(true, false)) { vis(a, R.id.errorView, R.id.ivLoading) }
        pointAtServer()
        click(a, R.id.tvRetry)
        // Page 1 uses sort=1: StubServer reverses its seven words and serves five, from 刻舟求剑 back
        // to 亡羊补牢.
        val p1 = runBlocking { api.fetchWordList(page = 1, sort = 1) }.data.map { it.word }
        wait(p1) { words(a) }
        assertEquals(listOf(true, false, false, false, false), rows(a).map { it.findViewById<View>(R.id.recommendText).isShown })
        val got = mutableListOf<Any>()
        // observeForever delivers the current value at once, so page 1 is the first entry in got
        // and page 2 makes the second.
        ViewModelProvider(a)[WordViewModel::class.java].wordListData.observeForever { got.add(it) }
        click(a, R.id.btnPrevious)
        // Previous on page 1 only shows a toast and loads nothing.
        assertEquals(1, ShadowToast.shownToastCount())
        click(a, R.id.btnNext)
        // Later pages use sort=0, so page 2 holds the last two words in plain order.
        val p2 = runBlocking { api.fetchWordList(page = 2, sort = 0) }.data.map { it.word }
        wait(p2) { words(a) }
        assertEquals(2, got.size)
        assertTrue(rows(a).none { it.findViewById<View>(R.id.recommendText).isShown })
        click(a, R.id.btnNext)
        // Page 3 skips ten of the seven words and comes back empty.
        wait(emptyList<String>()) { words(a) }
        click(a, R.id.btnPrevious)
        wait(p2) { words(a) }
        click(a, R.id.btnPrevious)
        wait(p1) { words(a) }
        rows(a)[0].performClick()
        assertEquals(WordDetailActivity::class.java.name, next(a).component!!.className)
    }

    @Test
    fun wordDetail() {
        val c = runBlocking { api.getChars(page = 1, randList = 0) }.data[0]
        val a = act()
        // start only records the intent on a; the detail activity is then built from that intent.
        WordDetailActivity.start(a, cc = c)
        val d = open(WordDetailActivity::class.java, next(a))
        // The explanation view joins the traditional form, strokes, pinyin, explanation and more
        // with no separator, as in 馬3mǎ followed by the rest.
        assertEquals(listOf(c.word, "${c.traditional}${c.strokes}${c.pinyin}${c.explanation}${c.more}"), t(d, R.id.wordText, R.id.explanationText))
        // Both extras' keys read "": the null char is stored over the word, so a word shows nothing.
        WordDetailActivity.start(a, runBlocking { api.fetchWordList(page = 1, sort = 1) }.data[0])
        assertEquals(listOf("", ""), t(open(WordDetailActivity::class.java, next(a)), R.id.wordText, R.id.explanationText))
    }

    @Test
    fun twoPartSayings() {
        val a = open(LeanTwoPartSayActivity::class.java)
        // Six sayings at five per page give one page of five and one page of one.
        val p = (1..2).map { n -> runBlocking { api.fetchTwopartWordList(page = n) }.data.map { it.riddle + it.answer } }
        wait(p[0]) { says(a) }
        click(a, R.id.btnPrevious)
        assertEquals(1, ShadowToast.shownToastCount())
        click(a, R.id.btnNext)
        wait(p[1]) { says(a) }
        click(a, R.id.btnPrevious)
        wait(p[0]) { says(a) }
    }

    @Test
    fun leanChars() {
        val a = open(LeanCharActivity::class.java)
        // Six characters give a page of five and a page holding only 车.
        val p = (1..2).map { n -> runBlocking { api.getChars(page = n, randList = 0) }.data }
        wait(p[0].map { it.word }) { words(a) }
        click(a, R.id.btnPrevious)
        assertEquals(a.getString(R.string.simple_first_page), ShadowToast.getTextOfLatestToast())
        click(a, R.id.btnNext)
        wait(p[1].map { it.word }) { words(a) }
        rows(a)[0].performClick()
        assertEquals(p[1][0].word, t(open(WordDetailActivity::class.java, next(a)), R.id.wordText)[0])
        click(a, R.id.btnPrevious)
        wait(p[0].map { it.word }) { words(a) }
    }

    @Test
    fun guess() {
        val a = open(GuessActivity::class.java)
        // getSubject with the app's SPHelper.subjectNum also sets the server's sid for this oaid,
        // so the test and the app see the same subject.
        val s = runBlocking { api.getSubject(app.oaid, SPHelper.subjectNum) }.data
        wait(s.subject + s.option) { t(a, *chars, R.id.optionOne, R.id.optionTwo) }
        // StubServer puts the right option first for odd sids and second for even ones, so the
        // test picks by comparing.
        click(a, if (s.option[0] == right(s.sid, s.subject)) R.id.optionOne else R.id.optionTwo)
        wait(listOf("${s.sid}")) { t(a, R.id.subjectText) }
        click(a, R.id.confirmButton)
        val s2 = runBlocking { api.getSubject(app.oaid, SPHelper.subjectNum) }.data
        // Confirming moves SPHelper.subjectNum on by one, as the next subject's sid shows.
        assertEquals(s.sid + 1, s2.sid)
        wait(s2.subject) { t(a, *chars) }
    }

    @Test
    fun withdraw() {
        agree()
        val a = host(WithdrawFragment())
        val g = ViewModelProvider(a)[GuessViewModel::class.java]
        // bal reads money from the server, optionally asks the view model to refetch, and waits
        // for tvMoney to show that value, for example 0.0元 before any answer.
        val bal = { f: Boolean ->
            val m = runBlocking { api.getUserInfo(app.oaid) }.data.money
            if (f) g.fetchUserInfo(app.oaid)
            wait("${m}元") { t(a, R.id.tvMoney)[0] }
        }
        bal(true)
        val s = runBlocking { api.getSubject(app.oaid, 1) }.data
        // A right answer adds 0.5 in StubServer, so the balance becomes 0.5.
        assertTrue(runBlocking { api.checkAnswer(app.oaid, s.sid, right(s.sid, s.subject)) }.data.result)
        bal(true)
        click(a, R.id.ivAvatar)
        click(a, R.id.btnWithdraw)
        settle { dialog() != null }
        val d = dialog()!!
        assertEquals(listOf("￥0.3元", a.getString(R.string.app_name)), listOf(R.id.tvAmount, R.id.tvTitle).map { text(d.window!!.decorView, it) })
        d.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(a.isFinishing)
        // There is no refetch here: the view must reach 0.2 (0.5 minus 0.3) through the app's own
        // update.
        bal(false)
    }

    @Test
    fun withdrawNeedsSignInAndBalance() {
        agree()
        val a = host(WithdrawFragment())
        click(a, R.id.btnWithdraw)
        dialog()!!.findViewById<View>(R.id.btnWechatLogin).performClick()
        assertEquals(null, dialog())
        click(a, R.id.btnWithdraw)
        settle { dialog() != null }
        val d = dialog()!!
        // Signed in but with no balance, the dialog names the 0.3 that was asked for.
        assertEquals("0.3元", text(d.window!!.decorView, R.id.tvMessage))
        d.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(a.isFinishing)
    }
}
