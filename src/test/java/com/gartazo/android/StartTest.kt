/*
 * Tests the consent step of SplashActivity. Accepting writes permission_agree, starts MainActivity
 * and shows its three tabs. A second splash then skips the dialog, starts MainActivity and
 * finishes itself. Refusing starts nothing and finishes the splash.
 */
package com.gartazo.android

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.activity.SplashActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : Harness() {
    @Test
    fun consentOnceThenMainWithItsTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets work posted by the button's handler run before the checks.
        settle()
        assertTrue(prefs("permission_lib").getBoolean("permission_agree", false))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab's custom view carries a TextView with the id title.
        val titles = (0 until tabs.tabCount).map { text(tabs.getTabAt(it)!!.view, R.id.title) }
        assertEquals(listOf("猜成语", "任务", "我的"), titles)

        // A later start asks no more and goes straight on.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The flag saved by the first run is what makes this splash skip the dialog.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun refusingConsentStartsNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // nextStartedActivity is null when nothing was started.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        assertEquals("", app.oaid)
    }
}
