package app.state

import androidx.lifecycle.SavedStateHandle

/** The saved state of a screen's view model. */
class StateHandle(val handle: SavedStateHandle = SavedStateHandle())
