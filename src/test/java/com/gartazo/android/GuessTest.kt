/*
 * Drives MainActivity's guess flow against the API the tests configure. It covers the first
 * subject's display, right and wrong answers and their dialogs, the new-user red packet, streaks
 * and withdraw chances on the finish page, double coins, energy refill, speed withdraw, the
 * explanation page, a refused answer and an unreachable server. Helpers find the shown navigation
 * page and the activity's GuessViewModel, tap the right or wrong option, wait for dialogs and run
 * streaks.
 */
package com.gartazo.android

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.gartazo.android.activity.ExplainActivity
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.databinding.*
import com.gartazo.android.fragment.AnswerFinishFragment
import com.gartazo.android.fragment.AnswerFragment
import com.gartazo.android.fragment.GuessFragment
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.vm.GuessViewModel
import com.google.android.material.tabs.TabLayout
import com.yzytmac.commonlib.BaseDialog
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import text.codec.StringDecoder
import java.net.ServerSocket
import java.time.Duration

class GuessTest : Harness() {
    private lateinit var m: MainActivity
    private val host get() = m.supportFragmentManager.fragments.first { it is GuessFragment }
        .childFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    private val shown get() = host.childFragmentManager.primaryNavigationFragment
    private val page get() = shown!!.requireView()
    private val vm get() = ViewModelProvider(m)[GuessViewModel::class.java]
    private val user get() = vm.userInfoLiveData.value!!
    private val tab get() = m.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition

    /**
     * With ads off, the base-function switch is set before launch and no first-subject dialog
     * appears; with ads on, that dialog is closed. Either way, it waits for subject and user data
     * with no dialog open.
     */
    private fun start(ads: Boolean = true) {
        agree()
        if (!ads) prefs("permission_lib").edit().putBoolean("base_fun_open", true).commit()
        m = main()
        if (ads) dlg<DialogFirstSubjectBinding>().closeButton.performClick()
        until { vm.subjectLiveData.value != null && vm.userInfoLiveData.value != null && dialog() == null }
    }

    /**
     * Settles until c holds, then asserts it, so a timeout fails the test.
     */
    private fun until(c: () -> Boolean) = settle(c).also { assertTrue(c()) }

    /**
     * Waits until the open dialog is a BaseDialog bound by B. If that never happens, the casts
     * throw and the test fails.
     */
    private inline fun <reified B> dlg(): B {
        settle { (dialog() as? BaseDialog<*>)?.dialogBinding is B }
        return (dialog() as BaseDialog<*>).dialogBinding as B
    }

    private fun v(id: Int): View = page.findViewById(id)
    private fun bg(id: Int) = shadowOf(v(id).background).createdFromResId
    /**
     * For an odd sid the right option is optionOne, and for an even sid it is optionTwo; sid 1
     * with right = true taps optionOne.
     */
    private fun tap(right: Boolean) = v(if ((vm.subjectLiveData.value!!.sid % 2 == 1) == right) R.id.optionOne else R.id.optionTwo).performClick()
    private fun finish() = until { shown is AnswerFinishFragment && shown!!.view != null }
    /**
     * Presses confirm on the finish page and returns once an AnswerFragment shows the subject
     * whose sid equals the stored subjectNum.
     */
    private fun next() {
        v(R.id.confirmButton).performClick()
        until { shown is AnswerFragment && shown!!.view != null && vm.subjectLiveData.value!!.sid == SPHelper.subjectNum }
    }

    // Answers n subjects right in a row through the dialogs, ending on the finish screen.
    private fun streak(n: Int) = repeat(n) {
        if (shown is AnswerFinishFragment) next()
        tap(true)
        settle { dialog() != null }
        val b = (dialog() as BaseDialog<*>).dialogBinding
        (if (b is DialogWithChangeBinding) b.adChangeButton else (b as DialogRightBinding).adButton).performClick()
        finish()
    }

    private fun wrongs(n: Int) = repeat(n) {
        tap(false)
        dlg<DialogReliveBinding>()
        dialog()!!.cancel()
        until { dialog() == null }
    }

    /**
     * The first subject shows sid 1 and 画蛇添 with ？ for the missing character, with options 足 and
     * 手. Both counts are zero, the tip counts five to go, the progress bar reads 0 of 5, and the
     * explanation ends with 详情>>.
     */
    @Test
    fun question() {
        start()
        val t = listOf(R.id.sidText, R.id.charOne, R.id.charTwo, R.id.charThree, R.id.charFour, R.id.pinyinText, R.id.optionOne, R.id.optionTwo, R.id.correctText, R.id.continuousText, R.id.tipText)
        assertEquals(listOf("1", "画", "蛇", "添", "？", "huà shé tiān zú", "足", "手", "0", "0", "再答对5题可领取奖励"), t.map { text(page, it) })
        assertEquals("画蛇时给蛇添上脚。比喻做了多余的事，反而不恰当。详情>>", text(page, R.id.explanationView))
        val bar = v(R.id.progressBar) as ProgressBar
        assertEquals(5 to 0, bar.max to bar.progress)
    }

    /**
     * A right answer marks optionOne, and the dialog shows 100. The fifth right answer in a row (1
     * + 3 + 1) opens the change dialog, whose button switches to tab 1 with continuous at 5.
     */
    @Test
    fun rightAnswer() {
        start()
        // A new user, but the first-subject dialog cleared the flag it shares with the fresh-man dialog.
        assertEquals(1, user.new)
        tap(true)
        val d = dlg<DialogRightBinding>()
        assertEquals(R.drawable.answer_right_bg, bg(R.id.optionOne))
        assertEquals("100", d.rightCountText.text.toString())
        d.adButton.performClick()
        finish()
        streak(3)
        next()
        tap(true)
        dlg<DialogWithChangeBinding>().changeButton.performClick()
        settle { tab == 1 }
        finish()
        assertEquals(1 to 5, tab to user.continuous)
    }

    /**
     * With the flag set back, a right answer opens the fresh-man dialog and then a 39.8元 red
     * packet. Opening it clears user.new, brings money to 40.3 and leaves the other flag false.
     */
    @Test
    fun newUser() {
        start()
        // The first-subject dialog cleared the flag both dialogs share; set it back as the code writes it.
        SPHelper.putBoolean(StringDecoder.decode(-267290872436505L), true)
        tap(true)
        dlg<DialogFreshManBinding>().confirmButton.performClick()
        val r = dlg<DialogHappyRedpackBinding>()
        assertEquals("39.8元", r.amountText.text.toString())
        r.openButton.performClick()
        finish()
        until { user.new == 0 }
        assertEquals(40.3f, user.money)
        assertFalse(SPHelper.getBoolean(StringDecoder.decode(-279759162496793L), true))
    }

    /**
     * A wrong answer marks optionTwo. Relive resets the option and stays on the question. Watch
     * leads to the finish page with the wrong icon, and power drops to 4.
     */
    @Test
    fun wrongAnswer() {
        start()
        tap(false)
        val d = dlg<DialogReliveBinding>()
        assertEquals(R.drawable.answer_wrong_bg, bg(R.id.optionTwo))
        AdvertHelper.preloadInspireVideo(m)
        d.reliveButton.performClick()
        until { bg(R.id.optionTwo) == R.drawable.answer_bg }
        assertTrue(shown is AnswerFragment)
        tap(false)
        dlg<DialogReliveBinding>().watchButton.performClick()
        finish()
        assertEquals(R.drawable.answer_finish_cuowu_bg, bg(R.id.resultIcon))
        until { user.power == 4 }
    }

    /**
     * With ads off, a right answer and a wrong answer both go straight to the finish page, with no
     * dialog and the matching icon.
     */
    @Test
    fun noInsideAds() {
        start(ads = false)
        tap(true)
        finish()
        assertNull(dialog())
        assertEquals(R.drawable.answer_finish_dadui_icon, bg(R.id.resultIcon))
        next()
        tap(false)
        finish()
        assertNull(dialog())
        assertEquals(R.drawable.answer_finish_cuowu_bg, bg(R.id.resultIcon))
    }

    /**
     * One right answer shows subject 1, streak 1, four to go and progress 1, and next moves to
     * subject 2. Five right in a row give one withdraw chance, whose button opens speed withdraw.
     * Ten give two, and the button then switches to tab 1.
     */
    @Test
    fun finishScreen() {
        start()
        streak(1)
        assertEquals(R.drawable.answer_finish_dadui_icon, bg(R.id.resultIcon))
        settle { text(page, R.id.continuousText) == "1" }
        assertEquals(listOf("1", "1", "再答对4题可领取奖励"), listOf(R.id.subjectText, R.id.continuousText, R.id.tipText).map { text(page, it) })
        assertEquals(1, (v(R.id.progressBar) as ProgressBar).progress)
        next()
        assertEquals(2 to "2", SPHelper.subjectNum to text(page, R.id.sidText))
        streak(4)
        until { user.withdraw_chance == 1 }
        v(R.id.withdrawButton).performClick()
        dlg<DialogSpeedWithdrawBinding>().close.performClick()
        streak(5)
        until { user.withdraw_chance == 2 }
        v(R.id.withdrawButton).performClick()
        until { tab == 1 }
    }

    /**
     * Sharing from the right dialog opens a success dialog with 200 coins, twice the 100 shown
     * before, and 1.0 money.
     */
    @Test
    fun doubleCoins() {
        start()
        tap(true)
        AdvertHelper.preloadInspireVideo(m)
        dlg<DialogRightBinding>().shareButton.performClick()
        val d = dlg<DialogDoubleSucceedCoinBinding>()
        assertEquals("200" to "1.0", d.coinText.text.toString() to d.moneyText.text.toString())
        d.confirmButton.performClick()
        finish()
    }

    /**
     * Four cancelled wrongs plus a watched fifth bring power to 0. Confirm then offers energy with
     * a tip icon; the refill gives 5, and its success dialog closes within a second. At full power
     * the same dialog shows 5, has no icon and simply closes.
     */
    @Test
    fun energy() {
        start()
        wrongs(4)
        tap(false)
        dlg<DialogReliveBinding>().watchButton.performClick()
        finish()
        until { user.power == 0 }
        v(R.id.confirmButton).performClick()
        val e = dlg<DialogGetEnergyBinding>()
        assertNotNull(e.powerTip.compoundDrawables[0])
        AdvertHelper.preloadInspireVideo(m)
        e.confirm.performClick()
        dlg<DialogEnergySuccedBinding>()
        assertEquals(5, user.power)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(dialog())
        m.showGetEnergyDialog()
        val f = dlg<DialogGetEnergyBinding>()
        assertEquals("5", f.powerCount.text.toString())
        assertNull(f.powerTip.compoundDrawables[0])
        f.confirm.performClick()
        settle()
        assertNull(dialog())
        next()
    }

    /**
     * The first speed withdraw only shows a toast and closes. The second opens the success dialog
     * after 200 ms, and no second toast appears.
     */
    @Test
    fun speedWithdraw() {
        start()
        v(R.id.withdrawView).performClick()
        dlg<DialogSpeedWithdrawBinding>().withdraw.performClick()
        until { ShadowToast.shownToastCount() == 1 }
        assertNull(dialog())
        v(R.id.withdrawView).performClick()
        dlg<DialogSpeedWithdrawBinding>().withdraw.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        dlg<DialogSpeedSucceedBinding>().confirm.performClick()
        until { dialog() == null }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /**
     * Tapping the explanation starts ExplainActivity, which shows the title 成语释义 with the
     * subject's word, pinyin, derivation and example.
     */
    @Test
    fun explanation() {
        start()
        v(R.id.explanationView).performClick()
        val i = shadowOf(m).nextStartedActivity
        val e = Robolectric.buildActivity(ExplainActivity::class.java, i).setup().get().window.decorView
        settle { text(e, R.id.wordText).isNotEmpty() }
        val t = listOf(R.id.titleBar, R.id.wordText, R.id.pinyinText, R.id.derivationText, R.id.exampleText).map { text(e, it) }
        assertEquals(listOf("成语释义", "画蛇添足", "huà shé tiān zú", "《战国策·齐策二》", "最后这句是画蛇添足，删掉更好。"), t)
    }

    /**
     * After five cancelled wrongs, the user data still reads power 5. The next right answer makes
     * subject and user data reload with power 0, resets the option and opens no dialog. The answer
     * after that asks for energy.
     */
    @Test
    fun failedCheckReloadsThenEnergy() {
        start()
        wrongs(5)
        val s = vm.subjectLiveData.value
        assertEquals(5, user.power)
        tap(true) // the server refuses an answer at power 0
        until { user.power == 0 && vm.subjectLiveData.value !== s }
        assertEquals(R.drawable.answer_bg, bg(R.id.optionOne))
        assertNull(dialog())
        tap(true)
        dlg<DialogGetEnergyBinding>()
    }

    @Test
    fun missingUserIsNoChancesNotEmptyPower() {
        // Points the API base at a port that was free and then closed, so no request gets an
        // answer.
        System.setProperty("idiom.api.base", "http://localhost:" + ServerSocket(0).use { it.localPort })
        agree()
        m = main()
        dlg<DialogFirstSubjectBinding>().closeButton.performClick()
        // With user info still null, tapping an option opens no dialog, yet the withdraw view
        // still opens speed withdraw.
        assertNull(vm.userInfoLiveData.value)
        v(R.id.optionOne).performClick()
        settle()
        assertNull(dialog())
        v(R.id.withdrawView).performClick()
        dlg<DialogSpeedWithdrawBinding>()
    }
}
