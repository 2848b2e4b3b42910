/*
 * Glide transformation that fills the requested output size like a centre crop and clips the
 * result to a rounded rectangle. It scales the picture until it covers both sides and centres it.
 * The corner radius is set before use and is also part of the cache id.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the picture to the target size and rounds its corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Stays 0 until setCornerRadius is called, which draws square corners.
     */
    private int mCornerRadius;

    public RoundedCornersTransformation(Context context) {
        super(context);
    }

    /**
     * The radius in px.
     */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // The larger ratio makes the picture cover the whole target. Example: 200 x 100 into 100 x
        // 100 gives max(0.5, 1) = 1, so the picture is not scaled and is shifted by -50 px to
        // centre it.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2, (outHeight - toTransform.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Pixels outside the rounded corners stay transparent, because the result bitmap is
        // ARGB_8888.
        new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), mCornerRadius, mCornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Different radii give different ids, so Glide never serves a result cached for another
        // radius.
        return "RoundedCornersTransformation(radius=" + mCornerRadius + ")";
    }
}
