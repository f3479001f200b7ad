/*
 * Drives the app under Robolectric and prints each screen's visible texts. AppRun points the API
 * base at StubServer's port, opens the splash, prints its consent dialog and accepts it. It then
 * opens MainActivity from the intent the splash started, prints the tab labels and any dialog
 * still showing, and selects each tab to print its visible fragment. AppStart.main runs that test
 * through JUnitCore and exits with 0 on success and 1 otherwise.
 */
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.StubServer
import com.gartazo.android.activity.MainActivity
import com.gartazo.android.activity.SplashActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the backend stand-in, then the app under Robolectric as a user would, printing each screen. */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    /**
     * Collects non-blank texts depth-first. isShown also checks ancestors, so hidden subtrees add
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Forty rounds of a 25 ms sleep plus a main-looper drain, about one second, so that work
     * posted from other threads gets run.
     */
    private fun settle() = repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

    private fun show(name: String, view: View) = println("[$name] " + texts(view).joinToString(" | "))

    @Test
    fun run() {
        System.setProperty("idiom.api.base", "http://127.0.0.1:${StubServer.start()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        show("Splash: consent", consent.window!!.decorView)
        println("> tapping " + consent.getButton(DialogInterface.BUTTON_POSITIVE).text)
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Reuses the intent the splash fired, so MainActivity receives whatever extras the splash
        // passed.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        settle()
        val tabs = main.findViewById<TabLayout>(com.gartazo.android.R.id.tabLayout)
        println("[Main] tabs: " + (0 until tabs.tabCount).joinToString(" | ") { texts(tabs.getTabAt(it)!!.view).joinToString() })
        // Each dialog is dismissed after printing, so the tab pass starts with none open.
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { show("Main: dialog", it.window!!.decorView); it.dismiss() }
        for (i in 0 until tabs.tabCount) {
            main.selectTab(i)
            settle()
            show("Main: tab ${i + 1}", main.supportFragmentManager.fragments.first { it.isVisible && it.isResumed }.requireView())
        }
        StubServer.stop()
    }
}

object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
