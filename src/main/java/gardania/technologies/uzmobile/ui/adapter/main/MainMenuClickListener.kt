/*
 * Callback for main-menu taps, given the tapped row's list position.
 */
package gardania.technologies.uzmobile.ui.adapter.main

interface MainMenuClickListener {
    fun onClickItem(pos: Int)
}
