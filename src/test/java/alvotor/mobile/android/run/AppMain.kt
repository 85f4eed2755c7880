package alvotor.mobile.android.run

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * Starts the app: the backend stand-in, then the app under Robolectric (the host) from its
 * manifest. `mvn -B test-compile exec:exec@run-app`
 */
fun main() {
    val result = JUnitCore.runClasses(AppRun::class.java)
    result.failures.forEach { println(it.trace) }
    println("${result.runCount - result.failureCount} passed, ${result.failureCount} failed")
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
