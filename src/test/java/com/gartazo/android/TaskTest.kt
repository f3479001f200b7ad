/*
 * Robolectric tests of the task and mine tabs of MainActivity against StubServer. Most start from
 * task, which records consent, answers sid 1 correctly (100 coins and 0.5 money in StubServer) and
 * opens tab 1, signing in by tapping the avatar unless told not to. idle runs main-looper work
 * that is already due, while settle polls for network answers. Activities started for result are
 * built by hand, and their results are fed back through receiveResult.
 */
package com.gartazo.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import com.google.gson.Gson
import com.yzytmac.wxlogin.UserEntity
import com.gartazo.android.activity.FeedBackActivity
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.activity.SettingActivity
import com.gartazo.android.activity.SplashActivity
import com.gartazo.android.activity.WithdrawLogActivity
import com.gartazo.android.api.ApiClient
import com.gartazo.android.utils.SPHelper
import com.gartazo.android.vm.GuessViewModel
import com.google.android.material.tabs.TabLayout
import com.yzytmac.permissionlib.BaseFunctionActivity
import com.yzytmac.wxlogin.UserInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

class TaskTest : Harness() {
    private val api get() = ApiClient.create()
    private fun user() = runBlocking { api.getUserInfo(app.oaid).data }
    /**
     * 足 is the right answer for sid 1 (画蛇添足 hides index 3); 手 is that question's wrong option,
     * which costs one power.
     */
    private fun answer(a: String = "足") = runBlocking { api.checkAnswer(app.oaid, 1, a) }
    private fun <T : View> MainActivity.v(id: Int) = findViewById<T>(id)
    private fun idle() = ShadowLooper.idleMainLooper()
    private fun tap(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }
    private fun <A : Activity> start(i: Intent, c: Class<A>): A =
        Robolectric.buildActivity(c, i).setup().get().also { assertEquals(c.name, i.component!!.className); idle() }

    private fun task(signIn: Boolean = true): MainActivity {
        agree(); answer()
        return main().also { it.selectTab(1); idle(); if (signIn) tap(it, R.id.ivAvatar) }
    }

    private fun withdraw(m: MainActivity, rb: Int = 0): View {
        if (rb != 0) m.v<RadioButton>(rb).isChecked = true
        tap(m, R.id.btnWithdraw)
        settle { dialog()?.findViewById<View>(R.id.btnConfirm) != null }
        // Every withdraw dialog the tests reach has btnConfirm, so its root view stands for the
        // whole dialog.
        return dialog()!!.findViewById<View>(R.id.btnConfirm).rootView
    }

    @Test
    fun balanceFollowsUserInfo() {
        val m = task(false)
        // After task(false), StubServer holds one right answer: 100 coins and 0.5 money.
        assertEquals("0.5元", text(m.window.decorView, R.id.tvMoney))
        assertEquals("100", text(m.window.decorView, R.id.tvCoin))
        answer()
        ViewModelProvider(m)[GuessViewModel::class.java].fetchUserInfo(app.oaid)
        // A second right answer gives 200 coins and 1.0 money once the view model refetches.
        settle { text(m.window.decorView, R.id.tvCoin) == "200" }
        assertEquals("1.0元", text(m.window.decorView, R.id.tvMoney))
    }

    @Test
    fun signInThenUserInfo() {
        agree()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val m = c.get().also { it.selectTab(1); idle() }
        tap(m, R.id.ivAvatar)
        // Tapping the avatar stores the user JSON at once; the login call reaches the server
        // later.
        assertTrue(SPHelper.getUserJson()!!.contains("本机用户"))
        // srv reads the openid that StubServer keeps from /sign/login.php, so this waits until
        // that request has arrived.
        settle { srv("openid") != "" }
        assertEquals(prefs("wxlogin").getString("openid", null), srv("openid"))
        // Pausing and resuming makes the tab reread the stored user and show the nickname.
        c.pause().resume(); idle()
        assertEquals("本机用户", text(m.window.decorView, R.id.tvNickname))
        tap(m, R.id.ivAvatar)
        val i = shadowOf(m).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, i.component!!.className)
        val u = Gson().fromJson(SPHelper.getUserJson(), UserEntity::class.java)
        assertEquals(listOf(u.nickname, u.headimgurl, u.sex, u.city), listOf("nickname", "headimgurl", "sex", "city").map { i.extras!!.get(it) })
    }

    @Test
    fun withdrawSucceedsAndResetsPower() {
        val m = task()
        answer("手")
        // The wrong answer leaves power at 4 of 5.
        assertEquals(4, user().power)
        val d = withdraw(m)
        assertEquals("￥0.3元", text(d, R.id.tvAmount))
        d.findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming withdraws 0.3, resets power to 5, leaves 0.2 money and returns to the first
        // tab.
        settle { user().power == 5 }
        assertEquals(0, m.v<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals(0.2f, user().money)
        assertNull(dialog())
    }

    @Test
    fun withdrawNeedsSignInFirst() {
        val m = task(false)
        tap(m, R.id.btnWithdraw)
        val d = dialog()!!
        settle()
        assertEquals(0.5f, user().money)
        d.findViewById<View>(R.id.btnWechatLogin).performClick(); idle()
        assertFalse(d.isShowing)
        // Logging in from the dialog stores a user but still withdraws nothing.
        assertTrue(SPHelper.getUserJson() != null)
        assertEquals(0.5f, user().money)
    }

    @Test
    fun withdrawFailures() {
        val m = task()
        var d = withdraw(m, R.id.rb_2)
        // With 0.5 money, asking for 1.0 (rb_2) and for 180.0 (rb_3) gives the 余额不足 dialog, with
        // the amount as its message.
        assertEquals("1.0元", text(d, R.id.tvMessage))
        assertEquals("余额不足", text(d, R.id.tvTitle))
        d.findViewById<View>(R.id.btnDismiss).performClick(); idle()
        d = withdraw(m, R.id.rb_3)
        assertEquals("180.0元", text(d, R.id.tvMessage))
        d.findViewById<View>(R.id.btnDismiss).performClick(); idle()
        // Points the API at a dead port, as down in SimpleTest does, so the 0.3 request fails;
        // confirming that dialog still returns to the first tab.
        System.setProperty("idiom.api.base", "http://localhost:" + ServerSocket(0).use { it.localPort })
        d = withdraw(m, R.id.rb_1)
        assertEquals("0.3元", text(d, R.id.tvMessage))
        assertEquals("", text(d, R.id.tvTitle))
        d.findViewById<View>(R.id.btnConfirm).performClick(); idle()
        assertEquals(0, m.v<TabLayout>(R.id.tabLayout).selectedTabPosition)
        pointAtServer()
        assertEquals(0.5f, user().money)
    }

    @Test
    fun withdrawLogListsServerRecords() {
        val m = task(false)
        tap(m, R.id.btnWithdrawLog)
        var log = start(shadowOf(m).nextStartedActivity, WithdrawLogActivity::class.java)
        // With no withdrawals, the log shows its empty view in place of the list.
        settle { log.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(View.GONE, log.findViewById<View>(R.id.recyclerView).visibility)
        // A withdrawal made straight through the API adds one record, which StubServer lists
        // newest first.
        runBlocking { api.applyWithdraw(app.oaid, 0.3f, "o") }
        tap(m, R.id.btnWithdrawLog)
        log = start(shadowOf(m).nextStartedActivity, WithdrawLogActivity::class.java)
        val list = log.findViewById<RecyclerView>(R.id.recyclerView)
        settle { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("0.3元", text(list.getChildAt(0), R.id.money))
        assertEquals(View.GONE, log.findViewById<View>(R.id.emptyView).visibility)
    }

    private fun settings(m: MainActivity): Pair<Intent, SettingActivity> {
        m.selectTab(2); idle()
        tap(m, R.id.settingButton)
        // The settings screen is started for result with request code 23.
        val r = shadowOf(m).nextStartedActivityForResult
        assertEquals(23, r.requestCode)
        // Robolectric keeps started activities and activities started for result in separate
        // queues. This drops the same start from the plain queue, so later nextStartedActivity
        // checks on m see only new starts.
        shadowOf(m).nextStartedActivity
        return r.intent to start(r.intent, SettingActivity::class.java)
    }

    @Test
    fun mineOpensSettingsAndUnchangedResultKeepsMain() {
        agree()
        val m = main()
        val (i, s) = settings(m)
        s.findViewById<View>(R.id.activityAboutTitleBar).performClick()
        assertTrue(s.isFinishing)
        // Feeds the settings result back to main; an unchanged result keeps main open and starts
        // nothing.
        shadowOf(m).receiveResult(i, shadowOf(s).resultCode, null)
        assertFalse(m.isFinishing)
        assertNull(shadowOf(m).nextStartedActivity)
    }

    private fun baseFun(s: SettingActivity, toggles: Int) {
        tap(s, R.id.baseFunMode)
        val r = shadowOf(s).nextStartedActivityForResult
        assertEquals(21, r.requestCode)
        val b = start(r.intent, BaseFunctionActivity::class.java)
        // The switch is the first child of the first view under the content root.
        val sw = (b.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as Switch
        // One toggle changes base-function mode; two toggles bring it back to where it was.
        repeat(toggles) { sw.toggle() }
        b.finish()
        shadowOf(s).receiveResult(r.intent, shadowOf(b).resultCode, null)
    }

    @Test
    fun baseFunctionToggleRestartsThroughSplash() {
        agree()
        val m = main()
        val (i, s) = settings(m)
        baseFun(s, 1)
        assertTrue(s.isFinishing)
        // A changed mode clears all of permission_lib, consent included, so the restart through
        // SplashActivity asks for consent again.
        assertTrue(prefs("permission_lib").all.isEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        shadowOf(m).receiveResult(i, Activity.RESULT_OK, null)
        // On RESULT_OK, main finishes and starts SplashActivity, whose consent AlertDialog shows
        // again.
        assertTrue(m.isFinishing)
        start(shadowOf(m).nextStartedActivity, SplashActivity::class.java)
        assertTrue(dialog() is AlertDialog)
    }

    @Test
    fun baseFunctionUnchangedKeepsSettings() {
        agree()
        val (_, s) = settings(main())
        baseFun(s, 2)
        assertFalse(s.isFinishing)
        assertTrue(prefs("permission_lib").getBoolean("permission_agree", false))
    }

    @Test
    fun feedbackSubmitsAfterASecond() {
        agree()
        val (_, s) = settings(main())
        tap(s, R.id.feedBack)
        val f = start(shadowOf(s).nextStartedActivity, FeedBackActivity::class.java)
        f.findViewById<EditText>(R.id.feedbackContent).setText("好")
        f.findViewById<EditText>(R.id.contactInfo).setText("x")
        f.findViewById<View>(R.id.submitButton).performClick()
        idle()
        // Nothing happens right after submit; the success toast and the finish come only after the
        // looper clock moves one second.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(f.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertTrue(f.isFinishing)
    }

    @Test
    fun feedbackNeedsBothFields() {
        val f = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // An empty content, and then a content with the contact info left empty, both give the
        // same toast and keep the screen open.
        for (content in listOf("", "好")) {
            f.findViewById<EditText>(R.id.feedbackContent).setText(content)
            f.findViewById<View>(R.id.submitButton).performClick()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast())
            assertFalse(f.isFinishing)
        }
    }

    @Test
    fun baseFunctionModeShowsTwoTabs() {
        agree()
        // Setting base_fun_open before MainActivity starts leaves only two tabs.
        prefs("permission_lib").edit().putBoolean("base_fun_open", true).commit()
        val m = main()
        val tabs = m.v<TabLayout>(R.id.tabLayout)
        // Pairs the icon's drawable resource with the title's text colour, to tell the selected
        // tab from the other one.
        fun look(p: Int) = tabs.getTabAt(p)!!.view.let {
            shadowOf(it.findViewById<ImageView>(R.id.icon).drawable).createdFromResId to it.findViewById<TextView>(R.id.title).currentTextColor
        }
        val on = m.getColor(R.color.colorPrimary); val off = m.getColor(R.color.normal_text_color)
        assertEquals(listOf("猜成语", "我的"), (0..1).map { text(tabs.getTabAt(it)!!.view, R.id.title) })
        assertEquals(listOf(R.drawable.tab_chengyu_on to on, R.drawable.tab_wode_off to off), listOf(look(0), look(1)))
        m.selectTab(1); idle()
        assertEquals(listOf(R.drawable.tab_chengyu_off to off, R.drawable.tab_wode_on to on), listOf(look(0), look(1)))
    }

    /**
     * Reads a private field of StubServer's user record for app.oaid by reflection, for state its
     * API never returns; it gives null when that oaid has no record.
     */
    private fun srv(f: String): Any? = StubServer.javaClass.getDeclaredField("users").run { isAccessible = true; (get(StubServer) as Map<*, *>)[app.oaid] }
        ?.let { u -> u.javaClass.getDeclaredField(f).run { isAccessible = true; get(u) } }
}
