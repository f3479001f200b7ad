/*
 * Checks ad and analytics startup against a server that records reported events. SDKs and
 * analytics start only after consent and only in the main process, and the ad checks follow
 * consent and the base-function switch. Template ads render and report, and reward videos play
 * only once cached and only once per load. The main screen shows a full-screen ad, and the OAID is
 * fetched once and then kept.
 */
package com.gartazo.android

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.gartazo.android.api.ApiClient
import com.gartazo.android.utils.AdvertHelper
import com.gartazo.android.utils.initIfAgreed
import com.gartazo.android.utils.isYdInsideAdAllowed
import com.gartazo.android.utils.isYdRewardVideoAllowed
import com.gartazo.android.utils.posMbFullScreen
import com.gartazo.android.utils.posMbRewardVideo
import com.quamevo.libs.Libs
import com.quamevo.libs.sdk.SdkMobrainAdPar
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication

class AdsTest : Harness() {
    private val libs get() = Libs.obtain(app)
    private fun act(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private fun um() = listOf(UMConfigure.preInited, UMConfigure.inited)

    // Waits for the server to hold exactly these events (act:ecpm) for the app's OAID.
    private fun sent(vararg e: String) {
        var got = listOf<Any?>()
        repeat(100) {
            // Each poll also records a probe event, which reads back as "probe:" and is dropped.
            // Without an OAID nothing is asked, and got stays empty.
            if (app.oaid != "") got = ((runBlocking { ApiClient.create().reportEvent(app.oaid, "probe") }.data as Map<*, *>)["events"] as List<*>).filter { it != "probe:" }
            // Returns as soon as at least as many events as expected have arrived. Otherwise it
            // polls up to 100 times, 30 ms apart (about three seconds), then asserts on what it
            // got.
            if (got.size >= e.size) return assertEquals(e.sorted(), got.map { "$it" }.sorted())
            Thread.sleep(30)
        }
        assertEquals(e.sorted(), got)
    }

    /**
     * Content view with one placeholder child, so render can tell when the ad view has replaced
     * it.
     */
    private fun frame(a: Activity) = FrameLayout(a).apply { addView(View(a)); a.setContentView(this) }

    /**
     * Shows a template ad in c, waits until its first child is a different view and returns that
     * view; d becomes the dislike callback.
     */
    private fun render(c: FrameLayout, d: (() -> Unit)? = null): View {
        val old = c.getChildAt(0)
        AdvertHelper.showTemplateAd(c, onDismiss = d)
        settle { c.getChildAt(0) !== old }
        return c.getChildAt(0)
    }

    /**
     * Before consent, initIfAgreed leaves the OAID empty, adds no SDK and starts no analytics.
     * After consent, the OAID matches oaid_helper's stored value, the only SDK par comes from
     * TT_KEY and TT_NAME, ads are allowed, and analytics start as a phone.
     */
    @Test
    fun sdkStartNeedsConsent() {
        UMConfigure.preInited = false; UMConfigure.inited = false
        initIfAgreed(app)
        assertEquals("", app.oaid)
        assertTrue(libs.sdks.isEmpty())
        assertEquals(listOf(false, false), um())
        agree()
        assertEquals(prefs("oaid_helper").getString("oaid", null), app.oaid)
        assertEquals(listOf(SdkMobrainAdPar(app.getString(R.string.TT_KEY), app.getString(R.string.TT_NAME))), libs.sdks)
        assertTrue(libs.isLimitsAllow(null, ""))
        assertEquals(listOf(true, true), um())
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType)
    }

    /**
     * In a process whose name ends in ":push", consent still stores the OAID, but no SDK par is
     * added and analytics stay off.
     */
    @Test
    fun otherProcessOnlyGetsOaid() {
        UMConfigure.preInited = false; UMConfigure.inited = false
        ShadowApplication.setProcessName(app.packageName + ":push")
        agree()
        ShadowApplication.setProcessName(app.packageName)
        assertEquals(prefs("oaid_helper").getString("oaid", null), app.oaid)
        assertTrue(libs.sdks.isEmpty())
        assertEquals(listOf(false, false), um())
    }

    /**
     * Both ad checks are off before consent and on after it. They turn off again once
     * permission_lib's base_fun_open is true.
     */
    @Test
    fun limitsFollowLibsUnlessBaseFunction() {
        assertEquals(listOf(false, false), listOf(isYdInsideAdAllowed(), isYdRewardVideoAllowed()))
        agree()
        assertEquals(listOf(true, true), listOf(isYdInsideAdAllowed(), isYdRewardVideoAllowed()))
        prefs("permission_lib").edit().putBoolean("base_fun_open", true).commit()
        assertEquals(listOf(false, false), listOf(isYdInsideAdAllowed(), isYdRewardVideoAllowed()))
    }

    /**
     * Each template ad's view becomes the only child of its container, and each show reports one
     * event with ecpm 10.5.
     */
    @Test
    fun templateAdsRenderAndReport() {
        agree()
        val a = act()
        val big = frame(a)
        val shown = mutableListOf<View>()
        AdvertHelper.showTemplateAd(big, onShown = { shown += it })
        settle { shown.size == 1 }
        val small = frame(a)
        AdvertHelper.showTemplateImageTextAd(small, onShown = { shown += it })
        settle { shown.size == 2 }
        assertEquals(shown, listOf(big, small).map { assertEquals(1, it.childCount); it.getChildAt(0) })
        sent("image_flow:10.5", "image_text_flow:10.5")
    }

    /**
     * A long click on the ad triggers dislike. With a callback, the callback runs and the
     * container stays visible; without one, the container is hidden.
     */
    @Test
    fun dislikeDismissesOrHides() {
        val c = frame(act())
        var dismissed = false
        render(c) { dismissed = true }.performLongClick()
        assertEquals(listOf(true, View.VISIBLE), listOf(dismissed, c.visibility))
        render(c).performLongClick()
        assertEquals(View.GONE, c.visibility)
    }

    /**
     * The first call finds nothing cached, returns false and reports (false, ""). Later calls
     * play, each reporting ecpm 10.5 and sending one urge_video event.
     */
    @Test
    fun rewardVideoPlaysOnceCached() {
        agree()
        val a = act()
        val r = mutableListOf<Pair<Boolean, String>>()
        assertFalse(AdvertHelper.showInspireVideo(a) { ok, e -> r += ok to e })
        assertEquals(listOf(false to ""), r)
        assertTrue(AdvertHelper.showInspireVideo(a) { ok, e -> r += ok to e })
        assertTrue(AdvertHelper.showInspireVideo(a) { ok, e -> r += ok to e })
        assertEquals(listOf(false to "", true to "10.5", true to "10.5"), r)
        sent("urge_video:10.5", "urge_video:10.5")
    }

    /**
     * One preload allows one play; a second launch without a new load returns false.
     */
    @Test
    fun shownRewardVideoDoesNotReplay() {
        val a = act()
        AdvertHelper.preloadInspireVideo(a)
        val play = { libs.launchMobrainInspireVideo(a, posMbRewardVideo, false, false, { _, _, _ -> }, { _, _ -> }) }
        assertEquals(listOf(true, false), listOf(play(), play()))
    }

    /**
     * Opening the main screen before consent loads and shows nothing. After consent it loads
     * posMbFullScreen and then shows it.
     */
    @Test
    fun mainShowsInsideAd() {
        GMFullVideoAd.log.clear()
        main()
        assertEquals(listOf<String>(), GMFullVideoAd.log)
        agree()
        main()
        assertEquals(listOf("load $posMbFullScreen", "show $posMbFullScreen"), GMFullVideoAd.log)
    }

    /**
     * The first reportEvent fetches and stores the OAID. Changing the stored value afterwards
     * leaves app.oaid unchanged, and both events are recorded.
     */
    @Test
    fun reportGetsOaidOnceAndKeepsIt() {
        assertEquals("", app.oaid)
        AdvertHelper.reportEvent(app, "a", "1")
        sent("a:1")
        val kept = app.oaid
        assertEquals(prefs("oaid_helper").getString("oaid", null), kept)
        prefs("oaid_helper").edit().putString("oaid", "other").commit()
        AdvertHelper.reportEvent(app, "b", "2")
        sent("a:1", "b:2")
        assertEquals(kept, app.oaid)
    }
}
