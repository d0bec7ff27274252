/*
 * Subclasses Glide's RequestBuilder so chained calls keep the GlideRequest type. Its
 * package-private constructors either start a builder from Glide and a request manager or copy
 * another builder under a new transcode class.
 */
package com.galrelor.express.util;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * The request type that GlideRequests hands out, in the form of Glide's generated API.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Download-only requests copy this builder as a File request and apply Glide's
        // DOWNLOAD_ONLY_OPTIONS.
        return (GlideRequest<File>) new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // super.clone keeps this object's runtime class, so the cast holds.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
