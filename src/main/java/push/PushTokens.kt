package push

import com.galrelor.push.android.di.LibraryDependencies
import okhttp3.OkHttpClient

/**
 * Gives the push module the app's tokenized HTTP client, which it uses to register and
 * unregister device tokens.
 */
object PushTokens {
    fun register(okHttpClient: OkHttpClient) {
        LibraryDependencies.okHttpClient = okHttpClient
    }
}
