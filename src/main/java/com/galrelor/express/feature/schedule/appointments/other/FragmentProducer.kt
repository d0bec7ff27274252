/*
 * A function object that returns the same fragment instance it was built with on every call.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

public final class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {

    public override operator fun invoke(): Fragment {
        return fragment
    }
}
