/*
 * Calls helper classes from the app's own packages directly under Robolectric with a plain
 * Application, without starting the app. Each test builds the smallest inputs a helper needs: a
 * main-looper handler, an input connection around a view, drawables, a circular reveal layout,
 * radio groups and text views, a scheduled callback item, a JSON encoder, and a Retrofit call. The
 * Retrofit call runs over an OkHttp client whose interceptor answers without a network. The await
 * helper connects that call to a suspending coroutine through the cancel handler and the callback
 * adapter, so both the response and the failure reach the caller.
 */
package copies

import android.animation.AnimatorSet
import android.app.Activity
import android.content.ClipDescription
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.test.core.app.ApplicationProvider
import app.animation.CircularRevealAnimations
import app.bindings.widget.RadioGroupCheckedObservable
import app.bindings.widget.TextViewTextObservable
import app.compat.drawable.DrawableCompat
import app.input.ContentInputConnection
import app.input.InputContent
import app.notifications.NotificationChannelSwitchMap
import app.scheduler.CallbackItem
import com.onesignal.influence.domain.OSInfluenceChannel
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import descriptor.TypedEncoder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import network.retrofit.AwaitCancelHandler
import network.retrofit.AwaitResponseCancelHandler
import network.retrofit.CallbackAdapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.IOException

/** The tree's copies of Android, Material, RxBinding, OneSignal, OkHttp, Firebase, Retrofit and coroutine helpers, as a caller uses them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidCopiesTest {

    /**
     * Robolectric's application context, used for the views and the input connection that are
     * never attached to a window.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun viewAndInputHelpers() {
        // A handler made with true as its second argument should mark the messages it sends as
        // asynchronous; obtainMessage sets this handler as the message's target.
        val message = ui.threading.createHandler(Looper.getMainLooper(), true).obtainMessage()
        message.target.sendMessage(message)
        assertTrue(message.isAsynchronous)

        val uri = Uri.parse("content://images/1")
        val info = InputContentInfo(uri, ClipDescription("image", arrayOf("image/png")))
        val offered = mutableListOf<InputContent?>()
        var taken = true
        // The lambda decides acceptance and commitContent returns its result: true the first time,
        // false after taken is reset. Each call records the offered content.
        val connection = ContentInputConnection(BaseInputConnection(View(context), false), false) { content, _, _ ->
            offered += content
            taken
        }
        assertTrue(connection.commitContent(info, 0, null))
        taken = false
        assertFalse(connection.commitContent(info, 0, null))
        // The offered content wraps the InputContentInfo, whose URI is the one parsed above.
        assertEquals(uri, offered[0]!!.impl.contentUri)

        val inner = ColorDrawable()
        val wrapper = object : ColorDrawable(), WrappedDrawable {
            override fun getWrappedDrawable(): Drawable = inner
            override fun setWrappedDrawable(drawable: Drawable) {}
        }
        // unwrap follows getWrappedDrawable for a WrappedDrawable and returns a plain drawable
        // unchanged.
        assertSame(inner, DrawableCompat.unwrap<Drawable>(wrapper))
        assertSame(inner, DrawableCompat.unwrap<Drawable>(inner))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reveal = CircularRevealFrameLayout(activity).also { activity.setContentView(it) }
        // The layout has no reveal info yet, so creating the animator throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            CircularRevealAnimations.createCircularRevealAnimator(reveal, 5f, 5f, 50f)
        }
        reveal.revealInfo = RevealInfo(5f, 5f, 1f)
        // Once reveal info is set, the result is an AnimatorSet of two child animators.
        val animator = CircularRevealAnimations.createCircularRevealAnimator(reveal, 5f, 5f, 50f) as AnimatorSet
        assertEquals(2, animator.childAnimations.size)
        // Running the main looper's pending tasks clears whatever the animator posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun widgetObservablesAndSmallHelpers() {
        val group = RadioGroup(context)
        for (buttonId in 1..2) group.addView(RadioButton(context).apply { id = buttonId })
        // test() subscribes at once and emits the current checked id, which is -1 while nothing is
        // checked.
        val checked = RadioGroupCheckedObservable(group).test()
        group.check(2)
        group.check(2)
        group.clearCheck()
        checked.dispose()
        group.check(1)
        // Checking 2 twice emits once and clearCheck emits -1; the check made after dispose is not
        // seen, giving -1, 2, -1.
        checked.assertValues(-1, 2, -1)

        val textView = TextView(context).apply { text = "a" }
        // The first value is the text at subscription, "a", and each change emits the new text.
        val texts = TextViewTextObservable(textView).test()
        textView.text = "ab"
        assertEquals(listOf("a", "ab"), texts.values().map { it.toString() })

        var runs = 0
        val item = CallbackItem({ runs++ }, "name", true, "label", false)
        // With these arguments, computeNextRun runs the callback once and returns -1.
        assertEquals(-1L, item.computeNextRun())
        assertEquals(1, runs)
        assertEquals("label", item.toString())

        // The array is indexed by the enum's ordinal and holds 1 for NOTIFICATION and 2 for IAM.
        val cases = NotificationChannelSwitchMap.`$SwitchMap$s9$b_2`
        assertEquals(listOf(1, 2), listOf(OSInfluenceChannel.NOTIFICATION, OSInfluenceChannel.IAM).map { cases[it.ordinal] })
    }

    class Item(val name: String)

    @Test
    fun typedEncoderWritesJson() {
        /**
         * The encoder adds one field called name holding the item's name, so the built JSON
         * encoder writes a one-key object.
         */
        val encoder = TypedEncoder<Item> { item, context -> context.add(FieldDescriptor.of("name"), item.name) }
        val json = JsonDataEncoderBuilder().registerEncoder(Item::class.java, encoder).build().encode(Item("pizza"))
        assertEquals("""{"name":"pizza"}""", json)
    }

    interface MenuApi {
        @GET("menu")
        fun menu(): Call<ResponseBody>
    }

    /**
     * The interceptor answers or fails every request itself, so nothing leaves the client, and the
     * base URL only forms the request address. The unchecked cast lets the helpers handle the
     * typed call as Call<Any>.
     */
    private fun call(answer: Interceptor): Call<Any> {
        val client = OkHttpClient.Builder().addInterceptor(answer).build()
        @Suppress("UNCHECKED_CAST")
        return Retrofit.Builder().baseUrl("http://shop.test/").client(client).build()
            .create(MenuApi::class.java).menu() as Call<Any>
    }

    /**
     * The cancel handler is registered before enqueue, so cancelling the coroutine cancels the
     * call; CallbackAdapter resumes the continuation with the response, or with the failure as
     * shown below.
     */
    private fun await(call: Call<Any>): Response<Any> = runBlocking {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(AwaitCancelHandler(call))
            call.enqueue(CallbackAdapter(continuation))
        }
    }

    @Test
    fun retrofitAwaitHelpers() {
        val ok = call { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("[]".toResponseBody()).build()
        }
        assertEquals("[]", (await(ok).body() as ResponseBody).string())

        val offline = call { throw IOException("offline") }
        // The interceptor's IOException reaches the callback as a failure, and await rethrows it
        // with its message.
        assertEquals("offline", assertThrows(IOException::class.java) { await(offline) }.message)

        val pending = call { throw IOException("unused") }
        // Invoked with a null cause, the handler cancels the call it holds.
        AwaitResponseCancelHandler(pending).invoke(null)
        assertTrue(pending.isCanceled)
    }
}
