/*
 * Tests of the rules behind the features: which catalogue shows at start and when a fetched one
 * replaces the saved copy, how a card without description or code behaves, what happens without
 * permissions or without a ready SIM, and how the saved language reaches both resources and
 * catalogue. Each test starts from the app's own start through AppTestBase and reads the copy
 * saved under Extras.MAIN_DATA as the record of what was kept.
 */
package gardania.technologies.uzmobile

import android.Manifest
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import com.google.gson.Gson
import gardania.technologies.uzmobile.model.api.LanguageData
import gardania.technologies.uzmobile.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules the jobs rest on: which catalogue is used and saved, card texts, dialogs, the dial flow, the language. */
class RulesTest : AppTestBase() {
    private fun saved(): LanguageData = Gson().fromJson(TinyDB(app).getString(Extras.MAIN_DATA), LanguageData::class.java)

    @Test
    fun savedCatalogueIsUsedAtStartAndReplacedOnlyByAnotherVersion() {
        // Saved and served copies share version 5, so the served title is ignored and the saved
        // one stays on screen and in storage.
        TinyDB(app).putString(Extras.MAIN_DATA, served(5))
        serve(served(5).replace("Новые пакеты", "Те же пакеты"))
        val main = start()
        assertTrue(screen(main).contains("Новые пакеты"))
        assertEquals("Новые пакеты", saved().ru.internet_packages.title)
        serve(served(6).replace("Новые пакеты", "Другие пакеты"))
        // This start fetches and saves version 6; the next one shows it with nothing enqueued,
        // because the saved copy is used when the fetch fails.
        start()
        assertEquals(6L, saved().version)
        assertTrue(screen(start()).contains("Другие пакеты"))
    }

    @Test
    fun failedFetchKeepsTheBundledCatalogueAndSavesNothing() {
        val main = start()
        // Fail-fast answers the single request at once, so the fetch fails, nothing is saved and
        // the bundled texts show.
        assertEquals(1, server.requestCount)
        assertEquals("", TinyDB(app).getString(Extras.MAIN_DATA))
        assertTrue(screen(main).contains("Интернет-пакеты"))
    }

    @Test
    fun cardWithoutDescriptionOrCodeShowsTableRowsAndOffersBackAlone() {
        grantPermissions()
        val main = start()
        tap(main, "Интернет-пакеты")
        // Without a description, the card text begins at its first table row.
        assertTrue(screen(main).contains("Объём 5 ГБ \nВремя 01:00-07:00 \n"))
        tap(main, "Ночные 5 ГБ")
        // With no code to activate, the dialog keeps a single Back, placed on the positive button.
        assertEquals("Назад", button(BUTTON_POSITIVE))
        assertNull(button(BUTTON_NEGATIVE))
    }

    @Test
    fun actionWithoutPermissionsAsksAgainAndDialsNothing() {
        sims(true)
        val main = start()
        // Start requests both permissions while they are missing; a later dial action asks again
        // instead of showing the confirm dialog.
        val first = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE),
            first.requestedPermissions.toList())
        tap(main, R.id.llWallet)
        assertNotSame(first, shadowOf(main).lastRequestedPermission)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun permissionGrantedAtTheRequestEnablesDialling() {
        sims(true)
        val main = start()
        val request = shadowOf(main).lastRequestedPermission
        grantPermissions()
        // Simulates the user allowing the request; with both granted and a ready SIM, the wallet
        // reaches the confirm dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        tap(main, R.id.llWallet)
        assertEquals(app.getString(R.string.ask), message())
    }

    @Test
    fun simWithoutServiceDialsNothing() {
        grantPermissions()
        sims(false)
        // A single SIM without service gets neither a chooser nor a confirm dialog.
        tap(start(), R.id.llWallet)
        assertNull(ShadowDialog.getLatestDialog())
        sims(true, false)
        val main = start()
        tap(main, R.id.llWallet)
        // The chooser labels a slot without service, and picking it closes the dialog without
        // starting any call.
        assertEquals("SIM 2 -No service", dialog().listView.adapter.getItem(1).toString())
        choose(1)
        assertFalse(dialog().isShowing)
        assertNull(started(main))
    }

    @Test
    fun savedLanguageIsAppliedToTheAppAndItsCatalogue() {
        // After the saved language changes, App's configuration callback makes the app's own
        // resources return Uzbek before any activity starts.
        TinyDB(app).putString(Extras.LANGUAGE_ID, Extras.LANGUAGE_UZ)
        (app as App).onConfigurationChanged(app.resources.configuration)
        assertEquals("Orqaga", app.getString(R.string.back))
        val main = start()
        assertEquals("Orqaga", main.getString(R.string.back))
        // The static catalogue holds the branch for the saved language.
        assertEquals("Internet paketlar", MainActivity.data!!.internet_packages.title)
        // Switching back to Russian takes effect at the next start.
        TinyDB(app).putString(Extras.LANGUAGE_ID, Extras.LANGUAGE_RU)
        assertTrue(screen(start()).containsAll(listOf("Национальный оператор", "Главная")))
    }
}
