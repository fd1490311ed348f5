/*
 * Mutable holder for one menu entry, with every field nullable.
 */
package gardania.technologies.uzmobile.model.api

data class MainMenuData(
    var title: String?,
    var description: String?,
    var uri: String?,
    var resId: Int?
)
