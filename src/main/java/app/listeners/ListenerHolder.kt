package app.listeners

/** Holds the dashboard's listeners for the lifetime of the screen. */
class ListenerHolder
