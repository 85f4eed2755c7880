package api

/**
 * The app's general Retrofit service: created by the dependency injection, injected into the
 * Application and handed on to ErrorReporter. No call in the app goes through it, so it declares
 * no endpoint.
 */
interface DefaultService
