package model

/** The navigation icon an app bar shows. */
enum class NavigationButton {
    None,
    Back
}
