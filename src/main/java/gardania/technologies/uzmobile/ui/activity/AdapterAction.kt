/*
 * Action kinds sent through adapterItemAction; IPAdapter sends CONNECT and BODY.
 */
package gardania.technologies.uzmobile.ui.activity

enum class AdapterAction {
    CONNECT, BODY, INFO, CALL
}
