package logging

import com.galrelor.express.feature.logging.breadcrumb.crashlytics.CrashlyticsLogger
import com.galrelor.lumber.CompositeLogger
import com.galrelor.lumber.newrelic.NewRelicLogger
import com.galrelor.lumber.timber.TimberLogger
import timber.log.Timber

/**
 * The app's logger, added to Lumber at start: the console (Timber), New Relic and Crashlytics, each
 * receiving the logs it accepts. Crashlytics is fetched when this is built, so Firebase must be up
 * first.
 */
class AppLogger : CompositeLogger(
    TimberLogger(),
    NewRelicLogger(),
    CrashlyticsLogger()
) {
    init {
        // The console shows nothing until a tree is planted.
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
