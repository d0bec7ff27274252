/*
 * Wraps a producer of any object and casts each result to ViewModelStoreOwner; a result of another
 * type throws ClassCastException when invoked.
 */
package com.galrelor.express.feature.schedule.appointments.other

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public final class OwnerProducer(private val ownerProducer: () -> Any) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    public override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
