package gardania.technologies.uzmobile.ui

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Tells whether the SIM in the first and the second slot is ready, as the TelephonyManager reports.
 */
class TelephonyInfo private constructor(private val telephonyManager: TelephonyManager) {
    companion object {
        fun getInstance(context: Context): TelephonyInfo =
            TelephonyInfo(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    }

    fun isSIM1Ready(): Boolean = isReady(0)

    fun isSIM2Ready(): Boolean = isReady(1)

    private fun isReady(slot: Int): Boolean {
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager.getSimState(slot)
        else if (slot == 0) telephonyManager.simState else TelephonyManager.SIM_STATE_UNKNOWN
        return state == TelephonyManager.SIM_STATE_READY
    }
}
