/*
 * Shared fixture for the app tests. Each test gets a fresh MockWebServer that ApiFactory points
 * at, with the static catalogue state in MainActivity cleared, plus helpers that simulate SIMs,
 * permissions and taps. Tests launch the app through start, which runs SplashActivity and follows
 * its intent into MainActivity. They then read the screen as a list of visible texts and drive
 * dialogs through the latest AlertDialog. Every helper that acts ends with idle, so server replies
 * and posted UI work land before the next assertion.
 */
package gardania.technologies.uzmobile

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import gardania.technologies.uzmobile.api.ApiFactory
import gardania.technologies.uzmobile.model.api.LanguageData
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.activity.SplashActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.io.File
import java.time.Duration

/** Runs the app from its own start, with MockWebServer as the catalogue server and a simulated phone. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val server = MockWebServer()
    val app: Context get() = RuntimeEnvironment.getApplication()
    val bundled: String = File("src/main/assets/json_array.txt").readText()

    @Before
    fun startServer() {
        (server.dispatcher as QueueDispatcher).setFailFast(true)
        server.start()
        // Must come after start, since the URL carries the port the server picked; ApiFactory
        // builds a new client on each access, so the new base URL takes effect.
        ApiFactory.baseUrl = server.url("/").toString()
        // These static fields outlive a single test, so they are cleared to keep one test's
        // catalogue and language out of the next.
        MainActivity.data = null
        MainActivity.lang = ""
    }

    @After
    fun stopServer() = server.shutdown()

    /** The bundled catalogue with another version and the Russian internet packages' title changed. */
    fun served(version: Long = 2): String {
        // Parses the bundled asset, so the served body differs from it only in version and one
        // title; for example, served(5) yields version 5.
        val data = Gson().fromJson(bundled, LanguageData::class.java)
        data.version = version
        data.ru.internet_packages.title = "Новые пакеты"
        return Gson().toJson(data)
    }

    fun serve(body: String) = server.enqueue(MockResponse().setBody(body))

    fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)

    /** Puts SIMs in the slots: true is a ready SIM, false one with no service. */
    fun sims(vararg ready: Boolean) {
        val subscriptions = app.getSystemService(SubscriptionManager::class.java)
        // One subscription per argument: index 0 becomes id 1 in slot 0 named Net1, and index 1
        // becomes id 2 in slot 1 named Net2.
        shadowOf(subscriptions).setActiveSubscriptionInfoList(ready.indices.map {
            SubscriptionInfoBuilder.newBuilder().setId(it + 1).setSimSlotIndex(it)
                .setDisplayName("Net${it + 1}").buildSubscriptionInfo()
        })
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // TelephonyInfo compares this per-slot state with SIM_STATE_READY; false sets
        // SIM_STATE_ABSENT.
        ready.forEachIndexed { slot, r ->
            telephony.setSimState(slot, if (r) TelephonyManager.SIM_STATE_READY else TelephonyManager.SIM_STATE_ABSENT)
        }
        val telecom = app.getSystemService(TelecomManager::class.java)
        // Registers one enabled phone account per slot, with ids sim0 and sim1, so a call can
        // carry the handle of the chosen slot.
        ready.indices.forEach {
            val handle = PhoneAccountHandle(ComponentName(app, MainActivity::class.java), "sim$it")
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, "sim$it").setIsEnabled(true).build())
        }
    }

    /**
     * Twenty rounds of draining the main looper, with short real sleeps between them, give work
     * posted from other threads time to arrive.
     */
    fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** The app's start: App, then SplashActivity, whose intent opens MainActivity after a second. */
    fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One second of simulated time lets the splash's delayed start of MainActivity fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return follow(shadowOf(splash).nextStartedActivity)
    }

    fun follow(intent: Intent): MainActivity {
        // Fails the test if the splash or a restart opened anything other than MainActivity.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Depth-first in child order, skipping invisible subtrees; buttons count because they are
     * TextViews, and a TextView's text is listed even when empty.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: MainActivity) = texts(activity.window.decorView)

    /**
     * First visible TextView, depth-first, whose text equals the argument exactly, including
     * spaces and newlines.
     */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view that shows text, or the nearest of its parents that listens for taps. */
    fun tap(activity: MainActivity, text: String) {
        var view: View = find(activity.window.decorView, text) ?: throw AssertionError("no view shows $text")
        // Climbs to the nearest ancestor with a click listener, since the text itself may sit
        // inside a clickable row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Casts the latest dialog, so the test fails if none was shown or it is not an AlertDialog.
     */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Null for a hidden button, which is how tests check that a dialog does not offer that choice.
     */
    fun button(which: Int): String? = dialog().getButton(which).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    fun press(which: Int) {
        dialog().getButton(which).performClick()
        idle()
    }

    fun choose(position: Int) {
        // Clicks the row at this position in the dialog's list, as picking an item would.
        dialog().listView.performItemClick(null, position, position.toLong())
        idle()
    }

    fun message(): String = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Pops the next started intent, so each call returns a newer one, or null once none is left.
     */
    fun started(activity: MainActivity): Intent? = shadowOf(activity).nextStartedActivity
}
