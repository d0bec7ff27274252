/*
 * Holds one replaceable OkHttpClient for the app and adds a NewRelicLogger to Lumber when
 * setupLogging runs.
 */
package com.galrelor.ixreza.ui.di

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.newrelic.NewRelicLogger
import okhttp3.OkHttpClient

object LibraryDependencies {
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun setupLogging() {
        Lumber.add(NewRelicLogger())
    }
}
