/*
 * Loads network images into ImageViews with Glide, either center-cropped, or center-cropped and
 * then clipped to rounded corners. CornerTransform converts the dp radii to pixels once and
 * redraws the bitmap through a rounded-rectangle path.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * @desc 网络图片加载(Glide), 可圆角; 圆角半径单位为 dp.
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public void load(String url, ImageView view, float radius) {
        // Uses one radius for all four corners.
        loadCornerImage(url, view, radius, radius, radius, radius);
    }

    /**
     * 四个角分别为左上, 右上, 右下, 左下的半径
     */
    public void loadCornerImage(String url, ImageView view, float topLeft, float topRight,
                                float bottomRight, float bottomLeft) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new CornerTransform(context, topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    private static class CornerTransform extends BitmapTransformation {

        /**
         * Eight values, as the x/y pairs that Path.addRoundRect expects in the order top-left,
         * top-right, bottom-right, bottom-left.
         */
        private final float[] radii;

        CornerTransform(Context context, float topLeft, float topRight, float bottomRight, float bottomLeft) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
            radii = new float[8];
            for (int i = 0; i < corners.length; i++) {
                // Each corner uses the same x and y radius; at density 3, a 4 dp corner becomes 12
                // px.
                radii[2 * i] = corners[i] * density;
                radii[2 * i + 1] = corners[i] * density;
            }
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output has the same size as the input; outWidth and outHeight are not read here.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radii, Path.Direction.CW);
            // Only pixels inside the rounded path are painted, so the corners stay transparent in
            // the ARGB_8888 result.
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache on this id, so images rounded with different radii are cached
            // separately.
            return "CornerTransform" + java.util.Arrays.toString(radii);
        }
    }
}
