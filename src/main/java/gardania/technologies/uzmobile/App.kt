/*
 * Passes the base context through LocaleHelper.onAttach before the application attaches it, and
 * calls onAttach again on each configuration change.
 */
package gardania.technologies.uzmobile

import android.content.Context
import android.content.res.Configuration

import androidx.multidex.MultiDexApplication

class App : MultiDexApplication() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.onAttach(this)
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

}
