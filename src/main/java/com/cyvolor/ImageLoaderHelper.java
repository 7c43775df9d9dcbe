/*
 * Provides process-wide image loading. The first getInstance call builds the single instance, with
 * a memory cache sized to an eighth of the maximum heap, and sets up the global Universal Image
 * Loader. display goes through that loader. loadImage decodes local files off the calling thread,
 * using the down-sampling decoder and the memory cache. loadItemImage and loadUriImage go through
 * Glide with center cropping.
 */
package com.cyvolor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;

public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;
    private static ImageLoader imageLoader;
    /**
     * Keyed by file path and used only by loadImage. For example, a 256 MB heap limit gives a 32
     * MB cache.
     */
    private LruMemoryCache memoryCache;

    public static ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper();
            // The global loader is set up only together with the first instance, using the context
            // passed in that first call.
            initImageLoader(context);
        }
        return instance;
    }

    private ImageLoaderHelper() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        memoryCache = new LruMemoryCache(cacheSize);
    }

    private static void initImageLoader(Context context) {
        // Three loader threads at priority 3, with disk caching turned on by default for every
        // display call.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build())
                .build();
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
    }

    // Shows an image from a uri (e.g. an ad's icon url) through the configured loader
    public void display(String uri, ImageView view) {
        imageLoader.displayImage(uri, view);
    }

    public void loadImage(final String path, final ImageView view) {
        // The tag marks the latest path requested for this view; both consumers compare against it
        // before touching the view.
        view.setTag(path);
        TaskRunner.create(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loadBitmap();
            }

            public Bitmap loadBitmap() {
                Bitmap bitmap = null;
                File file = new File(path);
                // Only existing regular files are read; anything else yields a null bitmap.
                if (file.exists() && !file.isDirectory()) {
                    // On a cache miss the file is decoded and stored; later calls for the same
                    // path reuse the stored bitmap.
                    if (memoryCache.get(path) == null) {
                        bitmap = decodeSampledBitmap(path);
                        memoryCache.put(path, bitmap);
                    } else {
                        bitmap = memoryCache.get(path);
                    }
                }
                return bitmap;
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // A view reused for another path meanwhile keeps the newer request's image.
                if (path.equals(view.getTag())) view.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // No bitmap (missing or undecodable file) clears the view
                if (path.equals(view.getTag())) view.setImageBitmap(null);
            }
        });
    }

    // Decodes a downsampled RGB_565 bitmap of roughly 256x256
    public Bitmap decodeSampledBitmap(String path) {
        Bitmap bitmap = null;
        try {
            FileInputStream in = new FileInputStream(path);

            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            bmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, bmpOptions);

            int originalWidth = bmpOptions.outWidth;
            int originalHeight = bmpOptions.outHeight;

            int width = 256;
            int height = 256;

            int scale = 1;
            // Images no larger than 256 in either direction keep scale 1. Otherwise the smaller of
            // the two rounded ratios is used. For example, 1024x768 gives ratios 4 and 3 and a
            // scale of 3; BitmapFactory rounds that down to a power of two, here 2, giving
            // 512x384.
            if (originalWidth > width || originalHeight > height) {
                int widthRatio = Math.round((float) originalWidth / (float) width);
                int heightRatio = Math.round((float) originalHeight / (float) height);
                scale = widthRatio < heightRatio ? widthRatio : heightRatio;
            }

            bmpOptions.inSampleSize = scale;
            // RGB_565 takes two bytes per pixel instead of four and has no alpha channel.
            bmpOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bmpOptions.inJustDecodeBounds = false;

            // The first pass consumed the stream, so the file is reopened for the real decode.
            in.close();
            in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in, null, bmpOptions);
            in.close();
        } catch (Exception e) {
            // Any failure, such as a missing file or a decode error, returns null.
            bitmap = null;
        }
        return bitmap;
    }

    public void loadItemImage(Activity activity, CleanFile item, ImageView view) {
        // Glide.with(activity) ties the request to that activity's lifecycle; the file path is
        // loaded and center-cropped into the view.
        Glide.with(activity)
                .load(item.getPath())
                .centerCrop()
                .into(view);
    }

    public void loadUriImage(Activity activity, Uri uri, ImageView view) {
        // Same Glide path as loadItemImage, but taking a Uri instead of a file path.
        Glide.with(activity)
                .load(uri)
                .centerCrop()
                .into(view);
    }
}
