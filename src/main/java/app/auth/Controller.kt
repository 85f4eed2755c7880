package app.auth

/**
 * The sign-in controller an AuthViewModel may be given; nothing is read from it yet.
 */
interface Controller
