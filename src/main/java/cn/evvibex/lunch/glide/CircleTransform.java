package cn.evvibex.lunch.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.evvibex.lunch.GlideCircleTransform;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The circle crop of GlideCircleTransform with a ring drawn along the edge. Without setParams
 * there is no ring.
 */
public class CircleTransform extends GlideCircleTransform {

    private int borderWidth = 0;
    private int borderColor;

    public CircleTransform(Context context) {
        super(context);
    }

    /**
     * @param borderWidth ring width in pixels (g converts its 5 dp with dp2px before passing it)
     * @param borderColor ring colour
     */
    public void setParams(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = super.transform(pool, toTransform, outWidth, outHeight);
        if (result == null || borderWidth <= 0) return result;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float r = result.getWidth() / 2f;
        new Canvas(result).drawCircle(r, r, r - borderWidth / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + borderWidth + "_" + borderColor;
    }
}
