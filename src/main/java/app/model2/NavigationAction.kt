/*
 * Three navigation choices a screen can signal, including None.
 */
package app.model2

enum class NavigationAction {
    Close,
    Back,
    None
}
