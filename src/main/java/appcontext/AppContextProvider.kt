package appcontext

import android.content.Context

/**
 * The application's context, kept for code that has none at hand (requests, databases, view
 * models). Set at start by ContextHolder.init and MBSDK; every getter answers the same context.
 */
object AppContextProvider {
    private lateinit var appContext: Context

    @get:JvmName("context")
    val context: Context
        get() = appContext

    @JvmStatic
    fun setContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = appContext

    @JvmStatic
    fun getInstance(): Context = appContext

    @JvmStatic
    fun get(): Context = appContext

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun getApplicationContext(): Context = appContext
}
