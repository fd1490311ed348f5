/*
 * Callback that receives an item's title, text, ussd string and the chosen action.
 */
package gardania.technologies.uzmobile.ui.activity

interface AdapterItemActionListener {
    fun adapterItemAction(title: String, description: String, ussd: String, action: AdapterAction)
}
