/*
 * Base for the Robolectric tests: StubServer starts once, on the first read of port, and each test
 * first points the API base property at it. Answers are posted to the main looper, so tests call
 * settle after any step that reaches the server. agree writes the consent flag before calling
 * initIfAgreed, which reads it.
 */
package com.gartazo.android

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.StubServer
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.utils.initIfAgreed
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Points the app at the backend stand-in on a free local port; each test's app is a new user. */
@RunWith(RobolectricTestRunner::class)
abstract class Harness {
    companion object {
        val port by lazy { StubServer.start() }
    }

    val app: IdiomApp get() = RuntimeEnvironment.getApplication() as IdiomApp

    @Before
    fun pointAtServer() {
        System.setProperty("idiom.api.base", "http://127.0.0.1:$port")
    }

    /** Runs the main looper until [done] holds (network answers arrive on it), or about 3 s. */
    fun settle(done: () -> Boolean = { false }) {
        // 150 rounds with a 20 ms sleep give about 3 s; with the default condition the full time
        // always passes.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun agree() {
        // commit writes at once, so initIfAgreed already sees the flag.
        app.getSharedPreferences("permission_lib", Context.MODE_PRIVATE).edit().putBoolean("permission_agree", true).commit()
        initIfAgreed(app)
    }

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
}
