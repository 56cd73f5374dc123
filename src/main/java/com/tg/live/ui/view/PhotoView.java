/*
 * An image view that loads pictures and animated WebP files through Glide, or through the
 * project's ImageLoader for URL loads. The constructor reads placeholder, error and fallback
 * drawables from XML attributes. getPlaceholderOptions builds Glide request options from them, and
 * each URL loader uses those options when needPlaceholder is set. The WebP players set a loop
 * count once the drawable is ready. Some of them also register an animation-end callback.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tg.live.ViewIds;
import com.tg.live.ui.transition.AnimatorTransitionFactory;
import com.zalveren.album.ImageLoader;

public class PhotoView extends AppCompatImageView {

    private int placeholderResId;
    private int loadingResId;
    private int fallbackResId;
    private boolean needPlaceholder;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Static form of setImage(String), for callers that hold the view and URL separately.
     */
    public static void applyImage(PhotoView view, String url) {
        view.setImage(url);
    }

    /**
     * The attributes are read once, in the three-argument constructor that every constructor
     * reaches. recycle returns the TypedArray to the system, so the array must not be used after
     * it. needPlaceholder defaults to true when the attribute is absent.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, ViewIds.Styleables.PhotoView);

        // The loading resource falls back to the same drawable as the placeholder.
        this.placeholderResId = array.getResourceId(R.styleable.PhotoView_pv3_placeholder, R.drawable.placeholder);
        this.loadingResId = array.getResourceId(R.styleable.PhotoView_pv0_loading, R.drawable.placeholder);
        this.fallbackResId = array.getResourceId(R.styleable.PhotoView_pv1_fallback, R.drawable.fallback);
        this.needPlaceholder = array.getBoolean(R.styleable.PhotoView_pv2_needPlaceholder, true);

        array.recycle();
    }


    /**
     * Only requests started after this call see the new value; a load already running keeps its
     * options.
     */
    public void setNeedPlaceholder(boolean needPlaceholder) {
        this.needPlaceholder = needPlaceholder;
    }


    /**
     * Loop count -1 is Glide's value for looping the animation forever.
     */
    public void setwebpAnim(int rawId) {
        playWebpResource(rawId, -1);
    }

    /**
     * 设置raw中的gifwebp
     *
     * @param rawId
     */
    public void playWebpResource(int rawId, final int loopCount) {
        // The raw resource is addressed through an android.resource URI built from the package
        // name and the numeric id. The listener only sets the loop count; returning false from
        // both callbacks lets Glide still deliver the result or error to this view.
        com.bumptech.glide.Glide.with(this)
                .as(WebpDrawable.class)
                .listener(new com.bumptech.glide.request.RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(loopCount);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(Uri.parse("android.resource://com.Zalveren.ChatRoom/" + rawId))
                .into(this);
    }

    /**
     * 设置raw中的gifwebp
     *
     * @param rawId             资源id
     * @param loopCount         循环次数
     * @param animationCallback 回调
     */
    public void playWebpResourceWithCallback(int rawId, final int loopCount, final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationCallback) {
        // Unlike playWebpResource, a failed load still calls onAnimationEnd with null. Callers
        // waiting for the end are therefore released even when nothing plays.
        com.bumptech.glide.Glide.with(this)
                .as(WebpDrawable.class)
                .listener(new com.bumptech.glide.request.RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, boolean isFirstResource) {
                        animationCallback.onAnimationEnd(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(loopCount);
                        // The callback is registered before Glide hands the drawable to the view
                        // and starts it, so the end of the first run is not missed.
                        resource.registerAnimationCallback(animationCallback);
                        return false;
                    }
                })
                .load(Uri.parse("android.resource://com.Zalveren.ChatRoom/" + rawId))
                .into(this);
    }


    /**
     * 设置网络webp图片
     *
     * @param url               url
     * @param loopCount         循环次数
     * @param animationCallback 回调
     */
    public void playWebpWithCallback(String url, final int loopCount, final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationCallback) {
        // Same flow as playWebpWithCallback's raw-resource twin, but the model is a URL string.
        // Failure calls onAnimationEnd with null.
        com.bumptech.glide.Glide.with(this)
                .as(WebpDrawable.class)
                .listener(new com.bumptech.glide.request.RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, boolean isFirstResource) {
                        animationCallback.onAnimationEnd(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(loopCount);
                        resource.registerAnimationCallback(animationCallback);
                        return false;
                    }
                })
                .load(url)
                .into(this);
    }

    public void playAnimatedWithCallback(String url, final int loopCount, final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback animationCallback) {
        // asDrawable lets Glide decode any format, so the result type is only known in
        // onResourceReady. The failure path still ends the callback with null.
        com.bumptech.glide.Glide.with(this)
                .asDrawable()
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        animationCallback.onAnimationEnd(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Only a WebpDrawable gets the loop count. Other animated results get the
                        // callback registered, and static results notify it at once.
                        if (resource instanceof WebpDrawable) {
                            WebpDrawable webpDrawable = (WebpDrawable) resource;
                            webpDrawable.setLoopCount(loopCount);
                            webpDrawable.registerAnimationCallback(animationCallback);
                        } else if (resource instanceof androidx.vectordrawable.graphics.drawable.Animatable2Compat) {
                            ((androidx.vectordrawable.graphics.drawable.Animatable2Compat) resource).registerAnimationCallback(animationCallback);
                        } else {
                            animationCallback.onAnimationEnd(resource);
                        }

                        return false;
                    }
                })
                .load(url)
                .into(this);
    }

    /**
     * The load is made with either the attribute drawables or empty options. Any exception thrown
     * while starting it is swallowed, so a bad call leaves the current image in place.
     */
    public void setImage(String url) {
        try {
            ImageLoader.load(url, this, needPlaceholder ? getPlaceholderOptions() : new com.bumptech.glide.request.RequestOptions());
        } catch (Exception ex) {

        }
    }

    /**
     * A loop count of 0 takes the plain ImageLoader path with no loop setting. Any other count
     * forces a WebpDrawable request that applies the count when ready. Both branches honour
     * needPlaceholder.
     */
    public void setImageWithLoop(String url, final int loopCount) {
        com.bumptech.glide.request.RequestOptions requestOptions = needPlaceholder ? getPlaceholderOptions() : new com.bumptech.glide.request.RequestOptions();
        if (loopCount == 0) {
            ImageLoader.load(url, this, requestOptions);
        } else {
            com.bumptech.glide.Glide.with(this)
                    .as(WebpDrawable.class)
                    .listener(new com.bumptech.glide.request.RequestListener<WebpDrawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(WebpDrawable resource, Object model, com.bumptech.glide.request.target.Target<WebpDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            resource.setLoopCount(loopCount);
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .load(url)
                    .into(this);
        }
    }


    /**
     * Only an error drawable is set here: no placeholder, no fallback, and needPlaceholder is
     * ignored.
     */
    public void setImageWithDrawable(String url, Drawable drawable) {
        ImageLoader.load(url, this, new com.bumptech.glide.request.RequestOptions().error(drawable));
    }

    /**
     * The dp argument goes to RoundedCorners as given, as its corner radius. Exceptions are
     * swallowed as in setImage(String).
     */
    public void setImageRounded(String url, int dp) {
        try {
            com.bumptech.glide.request.RequestOptions requestOptions = needPlaceholder ? getPlaceholderOptions() : new com.bumptech.glide.request.RequestOptions();
            requestOptions.transform(new RoundedCorners(dp));
            ImageLoader.load(url, this, requestOptions);
        } catch (Exception ex) {
        }
    }

    /**
     * The same resource serves as the placeholder while loading and as the image on failure.
     */
    public void setImageWithResPlaceholder(String url, int res) {
        ImageLoader.load(url, this, new com.bumptech.glide.request.RequestOptions().placeholder(res).error(res));
    }

    /**
     * override makes Glide decode to the given width and height in pixels instead of the view's
     * size.
     */
    public void setImageResized(String url, int overrideWidth, int overrideHeight) {
        ImageLoader.load(url, this, (needPlaceholder ? getPlaceholderOptions() : new com.bumptech.glide.request.RequestOptions()).override(overrideWidth, overrideHeight));
    }

    /**
     * The resource id is the model and is also the placeholder and error image, so the view shows
     * it even if the request fails.
     */
    public void setImage(int res) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(res)
                .error(res);
        com.bumptech.glide.Glide.with(this)
                .load(res)
                .apply(requestOptions)
                .into(this);
    }

    /**
     * Always uses the attribute drawables, whatever needPlaceholder says. The given animator is
     * wrapped in AnimatorTransitionFactory and runs as the transition when the image arrives.
     */
    public void setImageWithTransform(String url, com.bumptech.glide.request.transition.ViewPropertyTransition.Animator transitionFactory) {
        com.bumptech.glide.request.RequestOptions requestOptions = getPlaceholderOptions();
        com.bumptech.glide.Glide.with(this)
                .load(url)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().transition(new AnimatorTransitionFactory(transitionFactory)))
                .apply(requestOptions)
                .into(this);
    }

    /**
     * Glide shows the placeholder while loading, the error drawable when the load fails, and the
     * fallback when the model is null. The error slot takes loadingResId, not fallbackResId.
     */
    private com.bumptech.glide.request.RequestOptions getPlaceholderOptions() {
        return new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholderResId)
                .error(loadingResId)
                .fallback(fallbackResId);
    }
}
