/*
 * Loads carrier menu data and shows it as a main screen with swappable sections. It reads the data
 * as JSON from TinyDB, or from a bundled asset on first run, and keeps the Uzbek or Russian half
 * in the shared companion field. It then shows the home fragment and refreshes the data from the
 * API in the background. Taps from the bottom bar and from menu adapters lead to
 * checkDUOSAndMakeUSSD, which picks a SIM slot and passes to showUSSDAskDialog to place an
 * ACTION_CALL. isSectionShown records whether a section has replaced home, so back returns home
 * first. Dialing needs CALL_PHONE and READ_PHONE_STATE, and telephonyInfo is filled only on the
 * granted path.
 */
package gardania.technologies.uzmobile.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import gardania.technologies.uzmobile.Extras
import gardania.technologies.uzmobile.R
import gardania.technologies.uzmobile.TinyDB
import gardania.technologies.uzmobile.api.ApiFactory
import gardania.technologies.uzmobile.model.api.LanguageData
import gardania.technologies.uzmobile.model.api.MainData
import gardania.technologies.uzmobile.ui.TelephonyInfo
import gardania.technologies.uzmobile.ui.adapter.main.MainMenuClickListener
import gardania.technologies.uzmobile.ui.fragment.BaseFragment
import gardania.technologies.uzmobile.ui.fragment.HomeFragment
import gardania.technologies.uzmobile.ui.fragment.InternetPackagesFragment
import gardania.technologies.uzmobile.ui.fragment.MenuFragment
import gardania.technologies.uzmobile.ui.fragment.SMSPackageFragment
import gardania.technologies.uzmobile.ui.fragment.ServiceFragment
import gardania.technologies.uzmobile.ui.fragment.SupportFragment
import gardania.technologies.uzmobile.ui.fragment.TariffPlanFragment
import gardania.technologies.uzmobile.ui.fragment.USSDFragment

class MainActivity : BaseActivity(), View.OnClickListener, MainMenuClickListener {
    /**
     * Stays null until the permission path creates it; the SIM methods below dereference it with
     * !!, so they must run only after permissions were granted.
     */
    var telephonyInfo: TelephonyInfo? = null
    /**
     * True while a section fragment, not home, fills llFragment; onClick for llHome and
     * onBackPressed read it to decide whether to restore home.
     */
    private var isSectionShown = false
    private var disposable: Disposable? = null

    /**
     * Shared across the app: data is the active language's content, set in onCreate and
     * handleResult. Every section fragment uses the tag "last". lang stays "" when no language id
     * is stored.
     */
    companion object {
        var data: MainData? = null
        var FRAGMENT_TAG = "last"
        var lang = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar!!.hide()
        // Permission check runs first, so telephonyInfo can be ready before any dial action.
        checkPermission()
        val db = TinyDB(this)
        // Stored JSON wins; an empty string means nothing was saved yet, so the bundled asset is
        // parsed instead.
        var file = db.getString(Extras.MAIN_DATA)
        Log.e("JSON", "JSONFILE $file")
        if (file.isEmpty()) {
            Log.e("JSON", "EMPTY")
            file = readFromAsset(this, "json_array.txt")
        }
        Log.e("FILE=>", file)
        val lData = Gson().fromJson(file, LanguageData::class.java)
        val id = db.getString(Extras.LANGUAGE_ID)
        // With no stored id, Russian data is used, lang stays "" and the bar labels keep their
        // layout text.
        if (id.isNullOrEmpty()) data = lData.ru
        else {
            // Any stored id other than Extras.LANGUAGE_UZ falls to Russian, both for data and for
            // the bottom-bar labels.
            if (id == Extras.LANGUAGE_UZ) {
                data = lData.uz
                lang = Extras.LANGUAGE_UZ
                findViewById<AppCompatTextView>(R.id.tvHome).text = "Bosh bo'lim"
                findViewById<AppCompatTextView>(R.id.tvWallet).text = "Balansni\ntekshirish"
                findViewById<AppCompatTextView>(R.id.tvCall).text = "Opertor bilan boglanish"
                findViewById<AppCompatTextView>(R.id.tvMenu).text = "Menyu"
            } else {
                data = lData.ru
                lang = Extras.LANGUAGE_RU
                findViewById<AppCompatTextView>(R.id.tvHome).text = "Главная"
                findViewById<AppCompatTextView>(R.id.tvWallet).text = "Проверить\nбаланса"
                findViewById<AppCompatTextView>(R.id.tvCall).text = "Связаться с оператором"
                findViewById<AppCompatTextView>(R.id.tvMenu).text = "Меню"
            }
        }

        // Home is shown from local data before checkInfo starts, so the screen does not wait on
        // the network.
        addFragment(HomeFragment.newInstance(), "home")
        checkInfo()
    }

    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            telephonyInfo = TelephonyInfo.getInstance(this)
        } else {
            // Request code 2345 is matched in onRequestPermissionsResult; the callback arrives
            // later, so telephonyInfo is still null when this returns.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                ), 2345
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2345) {
            // Only the first result is read, which is CALL_PHONE by the order of the request array
            // above.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                telephonyInfo = TelephonyInfo.getInstance(this)
            }
        }
    }

    override fun onClick(v: View?) {
        // llHome only acts inside a section, where onBackPressed swaps home back in. llWallet
        // sends the balance USSD through the same CONNECT path as the menu, with empty title and
        // description.
        when (v!!.id) {
            R.id.llAbout -> {
                addFragment(MenuFragment.newInstance(), FRAGMENT_TAG)
                isSectionShown = true
            }
            R.id.llHome -> {
                if (isSectionShown) onBackPressed()
            }
            R.id.llSupport -> {
                addFragment(SupportFragment.newInstance(), FRAGMENT_TAG)
                isSectionShown = true
            }
            R.id.llWallet -> {
                val ussd = MainActivity.data!!.system.check_balance.ussd
                adapterItemAction("", "", ussd, AdapterAction.CONNECT)
            }
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes UTF-8. An
     * IOException yields "".
     */
    private fun readFromAsset(act: Activity, fileName: String): String {
        return try {
            val inputStream = act.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            ""
        }
    }

    override fun onClickItem(pos: Int) {
        // Positions 0, 1, 3, 4 and 5 open sections. Position 2 has no fragment: it dials the
        // connect_4g USSD and leaves isSectionShown unchanged. Any other position does nothing.
        val frag = when (pos) {
            0 -> InternetPackagesFragment.newInstance()
            1 -> ServiceFragment.newInstance()
            3 -> TariffPlanFragment.newInstance()
            4 -> SMSPackageFragment.newInstance()
            5 -> USSDFragment.newInstance()
            else -> null
        }
        if (pos == 2) {
            val ussd = MainActivity.data!!.system.connect_4g.ussd
            adapterItemAction("", "", ussd, AdapterAction.CONNECT)
        }
        if (frag != null) {
            addFragment(frag, FRAGMENT_TAG)
            isSectionShown = true
        }
    }

    /**
     * replace keeps a single fragment in llFragment and adds nothing to the back stack, which is
     * why back navigation relies on isSectionShown. A null fragment throws at !!.
     */
    private fun addFragment(fragment: BaseFragment?, name: String) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llFragment, fragment!!, name).commit()
    }

    /**
     * Inside a section, back builds a fresh HomeFragment instead of popping. On home, default
     * handling applies.
     */
    override fun onBackPressed() {
        if (isSectionShown) {
            addFragment(HomeFragment.newInstance(), "home")
            isSectionShown = false
        } else
            super.onBackPressed()
    }

    /**
     * Without both permissions, the action is dropped and permissions are requested again, so the
     * user must repeat the tap. CONNECT dials at once. BODY opens a dialog whose buttons depend on
     * ussd. Other actions are ignored.
     */
    override fun adapterItemAction(
        title: String,
        description: String,
        ussd: String,
        action: AdapterAction
    ) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            when (action) {
                AdapterAction.CONNECT -> checkDUOSAndMakeUSSD(ussd)
                AdapterAction.BODY -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(true)
                    builder.setTitle(title)
                    builder.setMessage(description)
                    when {
                        // Checking for empty first keeps ussd[0] from failing on "". An empty code
                        // offers only back. A code starting with '*' gets an activation button,
                        // and any other code, such as a plain number, gets a call button.
                        ussd.isEmpty() -> {
                            builder.setPositiveButton(
                                R.string.back
                            ) { dialog, _ -> dialog.dismiss() }
                        }
                        ussd[0] == '*' -> {
                            builder.setNegativeButton(R.string.back) { dialog, _ -> dialog.dismiss() }
                            builder.setPositiveButton(
                                R.string.activation
                            ) { _, _ ->
                                checkDUOSAndMakeUSSD(ussd)
                            }
                        }
                        else -> {
                            builder.setNegativeButton(R.string.back) { dialog, _ -> dialog.dismiss() }
                            builder.setPositiveButton(
                                R.string.call
                            ) { _, _ ->
                                checkDUOSAndMakeUSSD(ussd)
                            }
                        }
                    }
                    builder.show()
                }
                else -> {}
            }
        } else checkPermission()
    }

    /**
     * Code "1099" is dialed with no confirmation; every other code first asks yes or no.
     * Uri.encode turns '#' into %23 and leaves '*', so "*100#" reaches the dialer as "*100%23"
     * instead of losing '#' as a URI fragment.
     */
    private fun showUSSDAskDialog(code: String, slot: Int, isDual: Boolean) {
        Log.e("USSD ==>", code)
        if (code.equals("1099")) {
            // On API 24 and up, slot extras and a phone account handle are attached. The index is
            // slot for dual SIM, else 0, because one active SIM gives one account. Older versions
            // send a plain call intent and ignore slot.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                val phoneAccountHandleList = telecomManager.callCapablePhoneAccounts
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:" + Uri.encode(code))
                intent.putExtra("com.android.phone.extra.slot", slot)
                intent.putExtra("com.android.phone.force.slot", true)
                intent.putExtra("Cdma_Supp", true)
                intent.putExtra(
                    "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                    phoneAccountHandleList[if (isDual) slot else 0]
                )
                startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:" + Uri.encode(code))
                startActivity(intent)
            }
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(true)
            builder.setMessage(R.string.ask)

            builder.setNegativeButton(
                R.string.no
            ) { dialog, _ -> dialog.dismiss() }
            builder.setPositiveButton(
                R.string.yes
            ) { _, _ ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                    val phoneAccountHandleList = telecomManager.callCapablePhoneAccounts
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + Uri.encode(code))
                    intent.putExtra("com.android.phone.extra.slot", slot)
                    intent.putExtra("com.android.phone.force.slot", true)
                    intent.putExtra("Cdma_Supp", true)
                    intent.putExtra(
                        "android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                        phoneAccountHandleList[if (isDual) slot else 0]
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + Uri.encode(code))
                    startActivity(intent)
                }
            }
            builder.show()
        }

    }

    fun checkDUOSAndMakeUSSD(ussd: String) {
        // On API 24 and up, more than one active subscription shows a picker of the first two.
        // Otherwise the single SIM is used by readiness: slot 0 if SIM 1 is ready, else slot 1 if
        // SIM 2 is. If neither is ready, nothing is dialed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val subscriptionManager = SubscriptionManager.from(this)
            if (subscriptionManager.activeSubscriptionInfoCount > 1) {
                // on dual sim
                val localList: List<SubscriptionInfo> =
                    subscriptionManager.activeSubscriptionInfoList
                val simInfo: SubscriptionInfo = localList[0]
                val simInfo2: SubscriptionInfo = localList[1]
                val networkName1 = simInfo.displayName.toString()
                val networkName2 = simInfo2.displayName.toString()
                val items: MutableList<String> = ArrayList()

                // A row reads "No service" when telephonyInfo reports that slot not ready. The row
                // is still listed, so dialog indexes 0 and 1 always match slots 0 and 1.
                if (telephonyInfo!!.isSIM1Ready()) {
                    items.add("SIM 1 - $networkName1")
                } else {
                    items.add("SIM 1 - No service")
                }

                if (telephonyInfo!!.isSIM2Ready()) {
                    items.add("SIM 2 - $networkName2")
                } else {
                    items.add("SIM 2 -No service")
                }
                val builder = AlertDialog.Builder(
                    this
                )
                builder.setCancelable(true)
                // Picking a row whose SIM is not ready closes the dialog without a call.
                builder.setItems(items.toTypedArray()) { _, i ->
                    if (i == 0) {
                        if (telephonyInfo!!.isSIM1Ready()) {
                            showUSSDAskDialog(ussd, 0, true)
                        }
                    } else if (i == 1) {

                        Log.e("POS", "1")
                        if (telephonyInfo!!.isSIM2Ready()) {
                            showUSSDAskDialog(ussd, 1, true)
                        }
                    }
                }


                builder.show()

            } else {
                // One active SIM: it may sit in either slot, and its account is the only one.
                if (telephonyInfo!!.isSIM1Ready()) {
                    showUSSDAskDialog(ussd, 0, false)

                } else if (telephonyInfo!!.isSIM2Ready()) {
                    showUSSDAskDialog(ussd, 1, false)
                }
            }
        } else {
            // Before API 24, only SIM 1 is tried. The slot and dual flag pass through, but
            // showUSSDAskDialog's pre-24 branch does not use them.
            if (telephonyInfo!!.isSIM1Ready()) {
                showUSSDAskDialog(ussd, 0, true)
            }
        }
    }

    fun checkInfo() {
        // The request runs on a new thread and delivers to the main thread, because handleResult
        // writes the shared data and TinyDB.
        val observable: Observable<LanguageData> =
            ApiFactory.apiClient.getInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        // The subscription is kept so onDestroy can dispose it and stop callbacks reaching a
        // destroyed activity.
        disposable = observable.subscribe(this::handleResult, this::handleError)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * If stored JSON exists, new data replaces it only when version differs; equal versions leave
     * both data and storage untouched. If nothing is stored, as after an asset-only first run, the
     * response is always saved. Nothing here redraws fragments already on screen.
     */
    private fun handleResult(newData: LanguageData) {
        val db = TinyDB(this)
        val json = db.getString(Extras.MAIN_DATA)
        val id = db.getString(Extras.LANGUAGE_ID)
        if (json.isNotEmpty()) {
            val oldData = Gson().fromJson(json, LanguageData::class.java)
            if (newData.version != oldData.version) {
                // Language choice matches onCreate: only Extras.LANGUAGE_UZ selects Uzbek, and a
                // missing or other id selects Russian.
                data = if (id == Extras.LANGUAGE_UZ) newData.uz else newData.ru
                db.putString(Extras.MAIN_DATA, Gson().toJson(newData))
            }
        } else {
            data = if (id == Extras.LANGUAGE_UZ) newData.uz else newData.ru
            db.putString(Extras.MAIN_DATA, Gson().toJson(newData))
        }
    }

    /**
     * Failures are only logged; the screen keeps the stored or asset data loaded in onCreate.
     */
    private fun handleError(error: Throwable) {
        error.printStackTrace()
    }
}
