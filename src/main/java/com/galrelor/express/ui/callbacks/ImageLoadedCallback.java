/*
 * Glide listener that swaps an image view and its placeholder by outcome: success shows the image
 * and removes the placeholder, failure does the reverse, and the optional callback hears true or
 * false. Both return false, which lets Glide carry on with its own handling of the target.
 */
package com.galrelor.express.ui.callbacks;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galrelor.express.ui.interfaces.WireTaskCallback;

import org.jetbrains.annotations.Nullable;

public class ImageLoadedCallback implements RequestListener {
    private final View image;
    private final View placeholder;
    private WireTaskCallback<Boolean> updateFragmentCallback;

    public ImageLoadedCallback(View image, View placeholder) {
        // No callback, so the null checks below skip notification.
        this(image, placeholder, null);
    }

    public ImageLoadedCallback(View image, View placeholder, WireTaskCallback<Boolean> updateFragmentCallback) {
        this.image = image;
        this.placeholder = placeholder;
        this.updateFragmentCallback = updateFragmentCallback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        image.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
        if (updateFragmentCallback != null)
            updateFragmentCallback.onFinished(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        image.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
        if (updateFragmentCallback != null)
            updateFragmentCallback.onFinished(true);
        return false;
    }
}
