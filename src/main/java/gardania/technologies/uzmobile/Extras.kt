/*
 * Shared string keys and the two language codes, ru and uz.
 */
package gardania.technologies.uzmobile

class Extras {
    companion object {
        const val LANGUAGE_ID = "language_id"
        const val LANGUAGE_RU = "ru"
        const val LANGUAGE_UZ = "uz"
        const val MAIN_DATA = "main_data"
    }
}
