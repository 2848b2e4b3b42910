/*
 * Entry point for image loading. Each overload builds a Glide request for a URL, a resource id or
 * a file and passes it to into, which applies the given bitmap transformation and targets the
 * view. Glide.with ties each request to the lifecycle of the given context.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.io.File;

/**
 * Loads pictures into image views with Glide, shaped by a bitmap transformation.
 */
public class DDImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transformation) {
        into(Glide.with(context).load(url), imageView, transformation);
    }

    public static void loadImage(Context context, int resId, ImageView imageView, Transformation<Bitmap> transformation) {
        into(Glide.with(context).load(resId), imageView, transformation);
    }

    /**
     * Loads the file when it exists, else the url.
     */
    public static void loadFile(Context context, String url, ImageView imageView, File file, Transformation<Bitmap> transformation) {
        // Checked on the calling thread when the call is made; a file written later is not picked
        // up by this call.
        if (file.exists()) {
            into(Glide.with(context).load(file), imageView, transformation);
        } else {
            loadImage(context, url, imageView, transformation);
        }
    }

    private static void into(DrawableTypeRequest<?> request, ImageView imageView, Transformation<Bitmap> transformation) {
        // bitmapTransform replaces Glide's default fit or crop, so the given transformation alone
        // decides the shape and size.
        request.bitmapTransform(transformation).into(imageView);
    }
}
