/*
 * Loads typefaces by turning a callback-based loader into a suspending call. The suspending
 * override a forwards to loadGoogleFont with SessionStore.instance as the loader, while b always
 * throws. loadGoogleFont passes the loader the values of f() and h(), a Handler and a
 * FontLoadCallback, then suspends until that callback either resumes it with a Typeface or cancels
 * it with an error.
 */
package font.googlefonts

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.font.a_2
import androidx.compose.ui.text.googlefonts.GoogleFontImpl
import androidx.compose.ui.text.googlefonts.b_2
import fontrequest.FontFetcher
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Loads GoogleFont instances.
 */
object GoogleFontProvider : a_2.a_3 {
    /**
     * The font is kept only so the error message can name it.
     */
    private class FontLoadCallback(
        private val continuation: CancellableContinuation<Typeface>,
        private val font: a_2
    ) : FontFetcher.Callback() {
        override fun onLoaded(typeface: Typeface) {
            continuation.resume(typeface)
        }

        /**
         * The caller of loadGoogleFont receives this exception, whose message includes the error
         * code and b_2.c(errorCode).
         */
        override fun onError(errorCode: Int) {
            continuation.cancel(
                IllegalStateException(
                    "Failed to load $font (reason=$errorCode, " +
                        "${b_2.c(errorCode)})"
                )
            )
        }
    }

    // Handler on the current thread's looper, or on the main looper when the thread has none.
    private val handler: Handler
        get() {
            // This getter runs on each access, so the looper comes from whatever thread is running
            // loadGoogleFont when the loader is called.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            return HandlerFactory.instance.handlerFor(looper)
        }

    override suspend fun a(context: Context, font: a_2): Typeface = loadGoogleFont(context, font, SessionStore.instance)

    override fun b(context: Context, font: a_2): Typeface =
        error("GoogleFont only support async loading: $font")

    suspend fun loadGoogleFont(
        context: Context,
        font: a_2,
        loader: DeviceListAdapter
    ): Typeface {
        // Any other implementation fails with IllegalArgumentException before the loader is
        // reached.
        require(font is GoogleFontImpl) { "Only GoogleFontImpl supported (actual $font)" }
        val request = font.f()
        val fallbackFontName = font.h()
        return suspendCancellableCoroutine { continuation ->
            loader.load(context, request, fallbackFontName, handler, FontLoadCallback(continuation, font))
        }
    }
}
