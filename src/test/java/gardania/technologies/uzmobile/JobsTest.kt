/*
 * End-to-end tests, one per feature the user sees: splash, home, catalogue fetch, each section,
 * the dial flow with one or two SIMs, the menu, language switching and navigation. Each test
 * starts the app afresh through AppTestBase, taps by visible text or by view id, and then checks
 * the screen, the AlertDialog shown and the intents started. Tests that dial first grant both
 * phone permissions and insert one ready SIM through ready; RulesTest shows that without either,
 * nothing is dialled. Texts come from the bundled Russian catalogue unless a test switches
 * language.
 */
package gardania.technologies.uzmobile

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import gardania.technologies.uzmobile.model.api.LanguageData
import gardania.technologies.uzmobile.ui.activity.MainActivity
import gardania.technologies.uzmobile.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.time.Duration

/** One test a job of the app, each from the app's own start. */
class JobsTest : AppTestBase() {
    /**
     * Permissions and SIM state are set before start, so MainActivity sees them from its first
     * screen.
     */
    private fun ready(): MainActivity {
        grantPermissions()
        sims(true)
        return start()
    }

    /** Answers the confirm dialog with Yes and returns the ACTION_CALL intent that follows. */
    private fun confirmAndCall(main: MainActivity): Intent {
        // Every dial first asks for confirmation with the R.string.ask text; only the positive
        // answer starts ACTION_CALL.
        assertEquals(app.getString(R.string.ask), message())
        press(BUTTON_POSITIVE)
        val call = started(main)!!
        assertEquals(Intent.ACTION_CALL, call.action)
        return call
    }

    /**
     * Compares against the URI-encoded code, so the hash of a USSD code must arrive encoded; for
     * example, *707# is expected as tel:*707%23.
     */
    private fun assertCalls(main: MainActivity, code: String) =
        assertEquals("tel:" + android.net.Uri.encode(code), confirmAndCall(main).dataString)

    /**
     * One icon drawable per row currently laid out in the list; a null entry means that row has no
     * icon.
     */
    private fun icons(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<ImageView>(R.id.ivIcon).drawable
    }

    @Test
    fun job01_splashShowsWhiteLogoThenOpensMain() {
        // Robolectric must have created the application declared for the app as App.
        assertTrue(app is App)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Expects the logo tinted white with SRC_ATOP; PorterDuffColorFilter equality compares
        // color and mode.
        assertEquals(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
            splash.findViewById<ImageView>(R.id.ivLogo).colorFilter)
        // Nothing starts before the delay runs out; after one simulated second, MainActivity is
        // started and the splash is finishing.
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun job02_homeShowsBundledCatalogueInRussian() {
        val main = start()
        // With nothing enqueued the fetch fails, so home shows the bundled catalogue: the header
        // name and number, six section rows each with a title and subtitle, then the bottom bar
        // texts in layout order.
        assertEquals(listOf("Национальный оператор", "1099",
            "Интернет-пакеты", "Дневные и месячные интернет-пакеты", "Услуги", "Дополнительные услуги",
            "Подключить 4G", "Включение сети 4G", "Тарифные планы", "Все тарифы", "SMS-пакеты", "Наборы SMS",
            "USSD-коды", "Полезные коды", "Главная", "Проверить\nбаланса", "Связаться с оператором", "Меню"),
            screen(main))
        val rows = icons(main.findViewById(R.id.rv))
        assertEquals(6, rows.size)
        assertTrue(rows.all { it != null })
    }

    @Test
    fun job03_fetchedCatalogueIsSavedAndShowsOnReturningHome() {
        // Served version 2 is fetched once at start from generate_json_file.txt and saved under
        // MAIN_DATA.
        serve(served())
        val main = start()
        assertEquals("/generate_json_file.txt", server.takeRequest().path)
        assertEquals(2L, Gson().fromJson(TinyDB(app).getString(Extras.MAIN_DATA), LanguageData::class.java).version)
        // The changed title is checked after leaving home and coming back, when home is built
        // again.
        tap(main, "Услуги")
        tap(main, R.id.llHome)
        assertTrue(screen(main).contains("Новые пакеты"))
    }

    @Test
    fun job04_internetPackages() {
        val main = ready()
        tap(main, "Интернет-пакеты")
        val tabs = main.findViewById<TabLayout>(R.id.tl)
        assertEquals(listOf("Дневные", "Месячные"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Card text puts each line on its own, each ending in a space before its newline; the same
        // string is both the card's body and the dialog message.
        val text = "Пакет на день \nОбъём 500 МБ \nСрок 1 день \n"
        assertTrue(screen(main).containsAll(listOf("500 МБ", text, "Соединение")))
        tap(main, "500 МБ")
        assertEquals(text, message())
        assertEquals("Назад", button(BUTTON_NEGATIVE))
        assertEquals("Активировать", button(BUTTON_POSITIVE))
        // Activate in the card dialog leads into the same confirm-and-call flow as the card's own
        // connect button, and both dial the same code.
        press(BUTTON_POSITIVE)
        assertCalls(main, "*701*1*1#")
        tap(main, "Соединение")
        assertCalls(main, "*701*1*1#")
    }

    @Test
    fun job05_services() {
        val main = ready()
        tap(main, "Услуги")
        val tabs = main.findViewById<TabLayout>(R.id.tl)
        // The second tab's title comes from the second sub_category of the services section.
        assertEquals("Справка", tabs.getTabAt(1)!!.text)
        tap(main, "SMS о пропущенных звонках")
        // The positive button depends on the entry: Активировать for an activatable service,
        // Позвонить for a help line number.
        assertEquals("Активировать", button(BUTTON_POSITIVE))
        tap(main, "Звонок в справочную службу")
        assertEquals("Позвонить", button(BUTTON_POSITIVE))
        press(BUTTON_POSITIVE)
        assertCalls(main, "0700")
    }

    @Test
    fun job06_fourGRowDialsTheConnect4gCode() {
        val main = ready()
        // This home row opens no list; a tap goes straight to the confirm dialog for its code.
        tap(main, "Подключить 4G")
        assertCalls(main, "*706*4#")
    }

    @Test
    fun job07_tariffPlans() {
        val main = ready()
        tap(main, "Тарифные планы")
        // Rows match only on their full shown text, including the space before the newline, while
        // the dialog title shows a separate name.
        tap(main, "Тариф на каждый день \n20 000 сум в месяц, 5 ГБ, 300 минут")
        assertEquals("Простой", dialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        press(BUTTON_POSITIVE)
        assertCalls(main, "*703*1#")
    }

    @Test
    fun job08_smsPackages() {
        val main = ready()
        tap(main, "SMS-пакеты")
        // SMS cards render their table rows the same way as internet cards, and their connect
        // button dials the card's code.
        assertTrue(screen(main).contains("Месячный SMS-пакет \nКоличество 100 SMS \nСрок 30 дней \n"))
        tap(main, "Соединение")
        assertCalls(main, "*704*1#")
    }

    @Test
    fun job09_ussdCodes() {
        val main = ready()
        tap(main, "USSD-коды")
        tap(main, "Узнать свой номер")
        // In the USSD list the dialog is titled with the code itself.
        assertEquals("*705*1#", dialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        press(BUTTON_POSITIVE)
        assertCalls(main, "*705*1#")
    }

    @Test
    fun job10_supportContacts() {
        val main = ready()
        // The support screen lists contacts as number and label pairs; tapping a label offers
        // Позвонить and dials the number.
        tap(main, R.id.llSupport)
        assertTrue(screen(main).containsAll(listOf("0700", "Справочная служба", "0701", "Корпоративные клиенты")))
        tap(main, "Справочная служба")
        assertEquals("Позвонить", button(BUTTON_POSITIVE))
        press(BUTTON_POSITIVE)
        assertCalls(main, "0700")
    }

    @Test
    fun job11_walletDialsBalanceAndOperatorLinkCallsAtOnce() {
        val main = ready()
        tap(main, R.id.llWallet)
        assertCalls(main, "*707#")
        // Cleared so the next check can prove that the header number opens no dialog and starts
        // its call at once.
        ShadowDialog.reset()
        tap(main, "1099")
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("tel:1099", started(main)!!.dataString)
    }

    @Test
    fun job12_twoSimsOfferAChooserThenCallThroughTheChosenSlot() {
        grantPermissions()
        sims(true, true)
        val main = start()
        tap(main, R.id.llWallet)
        // With two ready SIMs, the chooser lists each slot with the display name that sims gave
        // it.
        assertEquals(listOf("SIM 1 - Net1", "SIM 2 - Net2"),
            (0 until dialog().listView.adapter.count).map { dialog().listView.adapter.getItem(it).toString() })
        choose(1)
        val call = confirmAndCall(main)
        // The chosen slot travels in the slot extras and also as the phone account handle
        // registered for it, sim1 for the second slot.
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1))
        assertTrue(call.getBooleanExtra("com.android.phone.force.slot", false))
        assertEquals("sim1", call.getParcelableExtra<android.telecom.PhoneAccountHandle>(
            "android.telecom.extra.PHONE_ACCOUNT_HANDLE")!!.id)
        // SIM 1 taken out: the one SIM left, in slot 2, gets no chooser and calls through its own account.
        sims(false, true)
        // SIM state, subscription list and registered accounts all change, so every simulated
        // source agrees that only slot 2 remains.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(
            listOf(SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo()))
        app.getSystemService(TelecomManager::class.java).unregisterPhoneAccount(
            PhoneAccountHandle(ComponentName(app, MainActivity::class.java), "sim0"))
        // Cleared so dialog() returns the new confirm dialog rather than the earlier chooser.
        ShadowDialog.reset()
        tap(main, R.id.llWallet)
        val single = confirmAndCall(main)
        assertEquals(1, single.getIntExtra("com.android.phone.extra.slot", -1))
        assertEquals("sim1", single.getParcelableExtra<PhoneAccountHandle>(
            "android.telecom.extra.PHONE_ACCOUNT_HANDLE")!!.id)
    }

    @Test
    fun job13_menuEntries() {
        val main = ready()
        tap(main, R.id.llAbout)
        val list = main.findViewById<RecyclerView>(R.id.rv)
        // Menu entries in their listed order, each checked next for an icon.
        assertEquals(listOf("Telegram-канал", "Связаться с нами", "Настройки", "Поделиться", "Написать отзыв", "О нас"),
            texts(list))
        assertTrue(icons(list).all { it != null })
        tap(main, "Telegram-канал")
        // Link entries open their address with ACTION_VIEW, share sends its link as EXTRA_TEXT,
        // and about and contact show their text in a dialog.
        assertEquals(Intent.ACTION_VIEW to "https://t.me/example_operator", started(main)!!.let { it.action to it.dataString })
        tap(main, "Написать отзыв")
        assertEquals("https://example.com/review", started(main)!!.dataString)
        tap(main, "Поделиться")
        val share = started(main)!!
        assertEquals(Intent.ACTION_SEND to "https://example.com/app", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        tap(main, "О нас")
        assertEquals("Справочник услуг оператора. Данные для примера.", message())
        tap(main, "Связаться с нами")
        assertEquals("support@example.com", message())
        assertEquals("Отправить письмо", button(BUTTON_POSITIVE))
        press(BUTTON_POSITIVE)
        val mail = started(main)!!
        // The contact dialog's positive button sends mail to the shown address through an
        // ACTION_SENDTO mailto intent.
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@example.com", mail.action to mail.dataString)
    }

    @Test
    fun job14_languageChosenInSettingsRestartsMainInUzbek() {
        val main = ready()
        tap(main, R.id.llAbout)
        tap(main, "Настройки")
        // The language list holds Uzbek at 0 and Russian at 1; picking saves the code and finishes
        // MainActivity to restart it.
        assertEquals("Русский", dialog().listView.adapter.getItem(1).toString())
        choose(0)
        assertEquals("uz", TinyDB(app).getString(Extras.LANGUAGE_ID))
        assertTrue(main.isFinishing)
        val uz = follow(started(main)!!)
        // The restarted activity shows both the app's own strings and the catalogue in Uzbek.
        assertTrue(screen(uz).containsAll(listOf("Milliy operator", "Internet paketlar", "Bosh bo'lim", "Menyu")))
        tap(uz, "Internet paketlar")
        assertTrue(screen(uz).contains("Ulanish"))
        tap(uz, "500 MB")
        assertEquals("Orqaga" to "Faollashtirish", button(BUTTON_NEGATIVE) to button(BUTTON_POSITIVE))
        press(BUTTON_POSITIVE)
        // The confirm text and its Yes button change language as well.
        assertEquals("So'rovni bajarasizmi?", message())
        assertEquals("Ha", button(BUTTON_POSITIVE))
    }

    @Test
    fun job15_homeButtonAndBackReturnHomeAndBackOnHomeLeaves() {
        val main = start()
        tap(main, "Тарифные планы")
        // A section replaces home's rows, so a home title stays hidden until the home button is
        // tapped.
        assertFalse(screen(main).contains("Услуги"))
        tap(main, R.id.llHome)
        assertTrue(screen(main).contains("Услуги"))
        tap(main, R.id.llSupport)
        // Back from a section returns home; back on home finishes the activity.
        main.onBackPressed()
        idle()
        assertTrue(screen(main).contains("Услуги"))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
