package gardania.technologies.uzmobile

class Extras {
    companion object {
        /**
         * Key under which the chosen language code is stored.
         */
        const val LANGUAGED_ID = "language_id"
        const val LANGUAGED_RU = "ru"
        const val LANGUAGED_UZ = "uz"
        const val MAIN_DATA = "main_data"
    }
}
