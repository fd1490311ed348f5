package gardania.technologies.uzmobile

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /**
     * Applies the language saved under Extras.LANGUAGE_ID (none saved: Russian, the app's default)
     * and returns the context whose resources are in that language.
     */
    fun onAttach(context: Context): Context {
        val language = TinyDB(context).getString(Extras.LANGUAGE_ID).ifEmpty { Extras.LANGUAGE_RU }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
