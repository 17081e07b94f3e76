// Library-copy code of BannerImageAdapter (Glide), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import app.color.CrossFadeTransitionFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dallavio.audio.data.response.BannerData;

public final class BannerImageAdapterLibraryCopy {

    // Glide RequestManager.load(Integer) and withCrossFade(), inlined in onBindView for an entry without an image string.
    public final void bindResourceImage(BannerViewHolder bannerViewHolder, BannerData bannerData) {
        // Resource image: drawable request with the context theme and an app-version/ui-mode signature
        RequestManager requestManager = Glide.with(bannerViewHolder.itemView);
        Integer imageId = bannerData.getImageId();
        requestManager.getClass();
        Context managerContext = requestManager.b;
        Glide glide = requestManager.a;
        RequestBuilder drawableBuilder = new RequestBuilder(glide, requestManager, Drawable.class, managerContext);
        BaseRequestOptions loadOptions = drawableBuilder.y(imageId);
        Context context = drawableBuilder.A;
        // The context theme is applied so that theme-dependent drawables resolve as they would
        // in this context.
        BaseRequestOptions themedOptions = (RequestBuilder) loadOptions.theme(context.getTheme());
        ConcurrentHashMap concurrentHashMap = ApplicationVersionSignature.a;
        String packageName = context.getPackageName();
        ConcurrentHashMap concurrentHashMap2 = ApplicationVersionSignature.a;
        // The version key is cached per package name in a map shared by the process. It is
        // built once and reused on later binds.
        Key versionKey = (Key) concurrentHashMap2.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            }
            // If the package info cannot be read, a random UUID stands in. That key stays
            // fixed for this process but differs after a restart, so old cache entries will
            // not match.
            String string = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey objectKey = new ObjectKey(string);
            // putIfAbsent keeps whichever key was stored first. When another thread won the
            // race, its key is used and the local one is dropped.
            versionKey = (Key) concurrentHashMap2.putIfAbsent(packageName, objectKey);
            if (versionKey == null) {
                versionKey = objectKey;
            }
        }
        // uiMode & 48 keeps only the night-mode bits (0x30), so light and dark variants of one
        // resource are cached apart. The version key also separates app versions.
        RequestBuilder signedBuilder = (RequestBuilder) themedOptions.signature(new AndroidResourceSignature(context.getResources().getConfiguration().uiMode & 48, versionKey));
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        CrossFadeTransitionFactory crossFade = new CrossFadeTransitionFactory(1);
        int duration = crossFade.durationMillis;
        boolean crossFadeEnabled = crossFade.crossFadeEnabled;
        transitionOptions.a = new DrawableCrossFadeFactory(duration, crossFadeEnabled);
        signedBuilder.transition(transitionOptions).into(bannerViewHolder.binding.imageView);
    }

    // Glide DrawableTransitionOptions.withCrossFade(), inlined in onBindView for a remote image.
    public final void bindRemoteImage(BannerViewHolder bannerViewHolder, RequestBuilder imageBuilder) {
        DrawableTransitionOptions transitionOptions2 = new DrawableTransitionOptions();
        CrossFadeTransitionFactory crossFade2 = new CrossFadeTransitionFactory(1);
        int duration2 = crossFade2.durationMillis;
        boolean crossFadeEnabled2 = crossFade2.crossFadeEnabled;
        transitionOptions2.a = new DrawableCrossFadeFactory(duration2, crossFadeEnabled2);
        imageBuilder.transition(transitionOptions2).into(bannerViewHolder.binding.imageView);
    }
}
