package appcontext

import android.app.Application
import android.content.Context

/**
 * The application's first step: stores the application as the context that AppContextProvider
 * hands out.
 */
object ContextHolder {
    @JvmStatic
    fun init(application: Application) {
        AppContextProvider.setContext(application)
    }

    @JvmStatic
    fun getContext(): Context = AppContextProvider.getContext()
}
