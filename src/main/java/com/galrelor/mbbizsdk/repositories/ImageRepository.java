/*
 * Loads remote images into views or Glide targets and uploads client photos, as a lazily created
 * singleton holding one Glide RequestManager bound to the inherited context. Each requestImage
 * overload rejects a null target or a null or empty URL. It then builds RequestOptions from
 * placeholder and error resources, plus a DownscaleTransformation when the image is flagged large,
 * and hands the builder to loadImage, which dispatches on the target's runtime type. The
 * profile-photo variant follows the same path with a RequestListener added, while the signature
 * and unversioned loaders call Glide directly. Photo uploads go onto the SOAP request queue and
 * report their outcome as SDK bus events.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lorrenor.express.util.CompositeTransformation;
import com.lorrenor.express.util.DownscaleTransformation;
import com.galrelor.mbbizsdk.util.MultiTransformTransformation;
import com.galrelor.mbbizsdk.api.requests.soap.clients.UploadClientPhotoRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ImageRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.target.ImageViewTarget;

@Instrumented
public class ImageRepository extends Repository {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static ImageRepository sInstance;

    /**
     * Tag set on each upload request, so queued uploads can be cancelled together by tag.
     */
    private static final String UPDATE_CLIENT_PHOTO_REQUEST = "update_client_photo_request";

    /**
     * Created once in the constructor from the inherited context; every load in this class except
     * the thumbnail request goes through it.
     */
    private RequestManager glide;

    public void requestImage(Target target, String identifier) {
        // Delegates with imageIsLarge false, so no DownscaleTransformation is added.
        requestImage(target, identifier, false);
    }

    public void requestImage(com.bumptech.glide.request.target.Target target, String imageURL, boolean imageIsLarge) {
        // Passes 0 for both resource ids, which the next overload reads as no placeholder and no
        // error image.
        requestImage(target, imageURL, imageIsLarge, 0, 0);
    }

    public void requestImage(com.bumptech.glide.request.target.Target target, String imageURL, boolean imageIsLarge, int errorResId, int placeholderResId) {

        if (target == null || imageURL == null || imageURL.isEmpty()) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // A zero id means none was given, and only non-zero ids are set, so requestImage(target,
        // url) adds no placeholder or error drawable at all.
        if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            // The same resource is used both for failed loads and as the fallback.
            options = options.error(errorResId).fallback(errorResId);
        }

        RequestOptions applyOptions = options;
            if (imageIsLarge) {
                applyOptions = applyOptions.transform(new DownscaleTransformation());
            }

        // The builder already carries the URL; loadImage loads it again and chooses how to attach
        // the request to the target.
        loadImage(glide.load(imageURL).apply(applyOptions).transition(DrawableTransitionOptions.withCrossFade()), imageURL, target);
    }

    public void requestImage(ImageView target, String imageURL, MultiTransformTransformation imageTransformation,
                             boolean imageIsLarge, int errorResId, int placeholderResId) {

        if (target == null || imageURL == null || imageURL.isEmpty()) {
            return;
        }

        // Holds at most two entries: the caller's transformation first, then the downscale, in
        // that order in the list given to the composite.
        ArrayList transformations = new ArrayList<>();
        final Resources resource = context.getResources();
        if (imageTransformation != null) {
            transformations.add(imageTransformation);
        }
        if (imageIsLarge) {
            transformations.add(new DownscaleTransformation());
        }

        CompositeTransformation composition = new CompositeTransformation(transformations);

        // Both resources are decoded up front so they can pass through the same composition as the
        // loaded image; a resource that decodes to null leaves that option unset.
        final Bitmap placeholder = BitmapFactoryInstrumentation.decodeResource(resource, placeholderResId);
        final Bitmap error = BitmapFactoryInstrumentation.decodeResource(resource, errorResId);
        RequestBuilder<Drawable> builder = glide.load(imageURL);

        RequestOptions baseOptions = new RequestOptions();

        if (placeholder != null) {
            // The placeholder is transformed at its own width and height with a null first
            // argument, then wrapped as a drawable for the app's resources.
            baseOptions = baseOptions.placeholder(new BitmapDrawable(resource, composition.transformBitmap(
                    null, placeholder, placeholder.getWidth(), placeholder.getHeight())));
        }

        if (error != null) {
            BitmapDrawable errorBitmap =
                    new BitmapDrawable(resource, composition.transformBitmap(null, error, error.getWidth(), error.getHeight()));
            // One transformed error drawable is used for both error and fallback.
            baseOptions = baseOptions.error(errorBitmap).fallback(errorBitmap);
        }

        // The composition is attached to the load only when it holds at least one transformation;
        // with an empty list, only the pre-transformed placeholder and error drawables are
        // applied.
        RequestOptions applyOptions = !transformations.isEmpty() ? baseOptions.transform(composition) : baseOptions;

        loadImage(builder.transition(DrawableTransitionOptions.withCrossFade()).apply(applyOptions), imageURL, target);
    }

    public void requestImage(ImageView target, String imageURL, boolean imageIsLarge, int errorResId, int placeholderResId) {

        if (target == null || imageURL == null || imageURL.isEmpty()) {
            return;
        }

        // Unlike the Target overload, both resource ids are passed to RequestOptions even when
        // they are 0.
        RequestOptions options = new RequestOptions()
                                 .placeholder(placeholderResId)
                                 .error(errorResId)
                                 .fallback(errorResId);

        RequestOptions applyOptions = options;

        if (imageIsLarge) {
            applyOptions = applyOptions.transform(new DownscaleTransformation());
        }

        loadImage(glide.load(imageURL).apply(applyOptions).transition(DrawableTransitionOptions.withCrossFade()), imageURL, target);
    }

    /**
     * Same flow as the int-id overload, but takes ready drawables for the placeholder and error
     * images.
     */
    public void requestImage(ImageView target, String imageURL, boolean imageIsLarge, Drawable errorResId, Drawable placeholderResId) {

        if (target == null || imageURL == null || imageURL.isEmpty()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                                 .placeholder(placeholderResId)
                                 .error(errorResId)
                                 .fallback(errorResId);

        RequestOptions applyOptions = options;

        if (imageIsLarge) {
            applyOptions = applyOptions.transform(new DownscaleTransformation());
        }

        loadImage(glide.load(imageURL).apply(applyOptions).transition(DrawableTransitionOptions.withCrossFade()), imageURL, target);
    }

    /**
     * Dispatch order matters: ImageView and ImageViewTarget are checked before the general Target,
     * because an ImageViewTarget is itself a Target and would otherwise take the thumbnail branch.
     * A target object of any other type gets no load.
     */
    public void loadImage(RequestBuilder builder, String imageURL, Object target) {
        RequestBuilder loadedBuilder = builder.load(imageURL);
        if (target instanceof ImageView) {
            loadedBuilder.into(((ImageView) target));
        } else if (target instanceof ImageViewTarget) {
            loadedBuilder.into((ImageViewTarget) target);
        } else if (target instanceof com.bumptech.glide.request.target.Target) {
            // For a large image, load the regular-size version as its thumbnail
            if (imageURL.contains("_large.jpg")) {
                // Example: .../photo_large.jpg becomes .../photo.jpg; String.replace swaps every
                // occurrence of the suffix.
                String thumbURL = imageURL.replace("_large.jpg", ".jpg");
                // The thumbnail is built from a fresh Glide.with(context) call, not the shared
                // manager, and carries none of the main request's options.
                loadedBuilder = loadedBuilder.thumbnail(Glide.with(context).load(thumbURL));
            }
            loadedBuilder.into((com.bumptech.glide.request.target.Target) target);
        }

    }

    /**
     * Same as the ImageView int-id overload, with the listener attached so the caller is notified
     * when the load completes or fails.
     */
    public void requestProfilePhotoFromUrl(ImageView view, String imageURL, boolean imageIsLarge, int errorResId, int placeholderResId, RequestListener listener) {

        if (view == null || imageURL == null || imageURL.isEmpty()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                                 .placeholder(placeholderResId)
                                 .error(errorResId)
                                 .fallback(errorResId);

        RequestOptions applyOptions = options;

        if (imageIsLarge) {
            applyOptions = applyOptions.transform(new DownscaleTransformation());
        }

        loadImage(glide.load(imageURL).apply(applyOptions).transition(DrawableTransitionOptions.withCrossFade()).listener(listener),
                  imageURL, view);
    }

    public void requestSignatureImage(final com.bumptech.glide.request.target.Target target, final String key) {

        if (target == null) {
            return;
        }

        // The URL carries the site id and key as query parameters, e.g. clientsUrl +
        // salesignature.axd?s=<siteId>&k=<key>. The site id and a Bearer access token are read
        // from the config at call time and sent as headers.
        glide.load(new GlideUrl(RequestURLs.clientsUrl + "salesignature.axd?s=" + getConfig().getSite().getId() + "&k=" + key,
                                                  new LazyHeaders.Builder().addHeader("SiteId", getConfig().getSite().getId()).addHeader("Authorization", "Bearer " + getConfig().getAccessToken()).build()))
                .transition(DrawableTransitionOptions.withCrossFade()).into(target);
    }

    /**
     * Uses the same options as the other ImageView overloads, but bypasses loadImage and applies
     * no cross-fade transition.
     */
    public void requestUnversionedImage(ImageView target, String identifier, boolean imageIsLarge, int errorResId, int placeholderResId) {

        if (target == null || identifier == null || identifier.isEmpty()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                                 .placeholder(placeholderResId)
                                 .error(errorResId)
                                 .fallback(errorResId);

        RequestOptions applyOptions = options;

        if (imageIsLarge) {
            applyOptions = applyOptions.transform(new DownscaleTransformation());
        }

        glide.load(identifier).apply(applyOptions).into(target);

    }

    private ImageRepository() {
        // Glide is bound to the inherited context once here, and the instance registers on the SDK
        // bus as soon as it is built.
        glide = Glide.with(context); //initialize Glide!
        SDKBusProvider.getInstance().register(this);
    }

    /**
     * Creates the instance on first use and returns the same object afterwards, so the
     * constructor's bus registration runs once.
     */
    public static ImageRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ImageRepository();
        }

        return sInstance;
    }

    /////////////////////////// REQUESTS ///////////////////////////

    public void uploadClientPhoto(String clientId, Bitmap image) {

        // Failure posts ClientImageUploadFailedEvent with no detail, and success posts
        // ClientImageUploadedEvent carrying the response, both on the SDK bus rather than to a
        // callback.
        Request request = new UploadClientPhotoRequest(image, clientId, RequestURLs.clientRequestUrl,
                error -> SDKBusProvider
                        .getInstance()
                        .post(new ImageRepositoryEvents.ClientImageUploadFailedEvent()),
                resp -> SDKBusProvider
                        .getInstance()
                        .post(new ImageRepositoryEvents.ClientImageUploadedEvent(resp)));
        request.setTag(UPDATE_CLIENT_PHOTO_REQUEST);

        // The Volley queue runs the request asynchronously, so this method returns before either
        // event is posted.
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

}
