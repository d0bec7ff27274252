package environment

import okhttp3.OkHttpClient

/**
 * The app's HTTP client for the feature modules: the application registers its tokenized client
 * at start, and the client-forms (ixreza) view models build their repositories on it.
 */
object AppEnvironment {
    private var current: OkHttpClient? = null

    fun register(okHttpClient: OkHttpClient) {
        current = okHttpClient
    }

    fun requireCurrent(): OkHttpClient =
        checkNotNull(current) { "AppEnvironment.register must run before the client is read" }

    fun okHttpClient(): OkHttpClient = requireCurrent()
}
