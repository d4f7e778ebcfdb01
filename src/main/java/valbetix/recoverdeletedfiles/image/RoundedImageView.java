/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from a static field shared by all instances.
 */
package valbetix.recoverdeletedfiles.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Radius in pixels, used for both x and y. Because it is static, changing it affects every
     * instance on its next draw.
     */
    public static float cornerRadius = 18.0f;

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The path is rebuilt on every draw, so the clip follows any size change.
        path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping must come before super.onDraw so that the image is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
