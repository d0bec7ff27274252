package com.galrelor.express.util;

import androidx.annotation.CheckResult;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests keeps, in the form of Glide's generated API.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
