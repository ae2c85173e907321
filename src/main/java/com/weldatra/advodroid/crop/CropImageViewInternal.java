/*
 * Draws a movable, resizable crop frame over an image that is scaled by FIT_CENTER. Two rectangles
 * are kept in view coordinates, with padding included: imageRect, where the image is drawn, and
 * cropRect, the frame. resetCropRect rebuilds both whenever the bitmap, the size, the ratio or the
 * fixed-ratio setting changes. On ACTION_DOWN, onTouchEvent uses hitTest to pick a drag mode, and
 * each later move goes to moveBy or resizeTo. Both of those keep the frame inside imageRect.
 * getCroppedImage runs the frame back through the inverse image matrix to find the pixels to cut.
 */
package com.weldatra.advodroid.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with a crop frame over the image: drag inside the frame to move it, drag a corner to
 * resize it (keeping the aspect ratio when it is fixed). getCroppedImage cuts the framed part out
 * of the bitmap at full resolution. With the circle shape the frame shows a round guide.
 */
public class CropImageViewInternal extends AppCompatImageView {
    /**
     * hitTest picks one of these drag modes on ACTION_DOWN. With NONE, that down event is not
     * consumed, so the rest of the gesture never reaches this view.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int CORNER_TOP_LEFT = 2;
    private static final int CORNER_TOP_RIGHT = 3;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 5;

    /**
     * The frame is in the same space as the touch coordinates. An empty frame means there is
     * nothing to draw, and touches go to the plain ImageView.
     */
    private final RectF cropRect = new RectF();
    /**
     * This is where the image sits on screen. moveBy and resizeTo keep the frame inside it, and
     * onDraw shades the part of it outside the frame.
     */
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path shadePath = new Path();
    /**
     * This is half the side of the square around each corner that counts as a corner grab. At
     * density 2, the 24 dp become 48 px, so a touch within 48 px of a corner on both axes grabs
     * that corner.
     */
    private final float touchSlop;
    /**
     * This is the smallest width and height that resizeTo lets a drag produce.
     */
    private final float minSize;

    /**
     * With this set, resetCropRect and resizeTo keep the frame at aspectRatioX:aspectRatioY, which
     * is 1:1 unless changed.
     */
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean needCircleShape;
    /**
     * The drag mode and the last touch point carry a gesture from one event to the next.
     */
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageViewInternal(Context context) {
        this(context, null);
    }

    public CropImageViewInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageViewInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // resetCropRect and getCroppedImage read the image matrix that this scale type sets up.
        // The whole image is shown, so imageRect stays inside the view.
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
        shadePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each ratio setter rebuilds the frame, so the new rule applies at once and the user's frame
     * is discarded.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // A zero or negative value keeps the old ratio, so the ratio divisions below never divide
        // by zero. The frame is reset even then.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
        }
        resetCropRect();
    }

    public void setNeedCircleShape(boolean needCircleShape) {
        // This only changes the drawing. The frame stays a rectangle, and getCroppedImage still
        // returns a rectangular bitmap.
        this.needCircleShape = needCircleShape;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The reset runs after super, so getDrawable already returns the new image.
        resetCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ImageView fits its image matrix to the new size only after this returns.
        post(this::resetCropRect);
    }

    /** The part of the bitmap inside the frame, at the bitmap's own resolution; null without a bitmap. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The image matrix maps bitmap pixels to the content area. Its inverse maps the frame back
        // into pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF source = new RectF(cropRect);
        // The frame includes the padding that resetCropRect added, so the padding is taken off
        // before mapping.
        source.offset(-getPaddingLeft(), -getPaddingTop());
        // For example, a bitmap 2000 px wide shown 500 px wide has scale 0.25, so a frame spanning
        // 100 to 300 maps to 400 to 1200.
        inverse.mapRect(source);
        // The clamps keep the start inside the bitmap and the end at least one pixel past it. A
        // frame that maps to zero width or height still gives a bitmap one pixel wide or high.
        int left = clamp(Math.round(source.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(source.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(source.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(source.bottom), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Frame over the largest centred area of the shown image (of the aspect ratio when fixed). */
    private void resetCropRect() {
        Drawable drawable = getDrawable();
        // Before layout, or without an image, the frame is emptied, and onDraw and onTouchEvent
        // then leave the image alone.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        // The intrinsic size passed through the image matrix gives the drawn rectangle. The matrix
        // is relative to the content area, so the padding is added back.
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        cropRect.set(imageRect);
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float width = imageRect.width();
            float height = imageRect.height();
            // The side that is too long is cut. For example, an image drawn 400×300 with ratio 1:1
            // has 400/300 > 1, so width becomes 300, and the frame runs from 50 to 350 across the
            // image.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                    imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        shadePath.reset();
        // With EVEN_ODD, the area inside both the image rectangle and the frame shape is left
        // unfilled. Only the image outside the frame is darkened, and the padding is not.
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(imageRect, Path.Direction.CW);
        if (needCircleShape) {
            shadePath.addOval(cropRect, Path.Direction.CW);
        } else {
            shadePath.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(shadePath, shadePaint);
        // The rectangle is always drawn. The circle guide is the oval inscribed in it.
        canvas.drawRect(cropRect, framePaint);
        if (needCircleShape) {
            canvas.drawOval(cropRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first move's delta is measured from the down point.
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != NONE) {
                    // This stops a scrolling parent from taking over a drag that grabbed the
                    // frame.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode != NONE) {
                    // Corner drags use the absolute finger position, while moving uses the delta
                    // since the last event.
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        // Corners are checked before the interior, so a grab near a corner resizes even from
        // inside the frame. When the frame is smaller than twice touchSlop, the corner zones
        // overlap and the earlier check wins.
        if (near(x, y, cropRect.left, cropRect.top)) return CORNER_TOP_LEFT;
        if (near(x, y, cropRect.right, cropRect.top)) return CORNER_TOP_RIGHT;
        if (near(x, y, cropRect.left, cropRect.bottom)) return CORNER_BOTTOM_LEFT;
        if (near(x, y, cropRect.right, cropRect.bottom)) return CORNER_BOTTOM_RIGHT;
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.abs(x - cornerX) <= touchSlop && Math.abs(y - cornerY) <= touchSlop;
    }

    private void moveBy(float dx, float dy) {
        // The delta is held between the gap to the image's left or top edge (zero or less) and the
        // gap to its right or bottom edge (zero or more). For example, with gaps of 10 and 30, a
        // drag of +50 moves the frame by 30.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays where it is. */
    private void resizeTo(float x, float y) {
        // The anchor is the corner opposite the one dragged, and it does not move.
        float anchorX = (dragMode == CORNER_TOP_LEFT || dragMode == CORNER_BOTTOM_LEFT) ? cropRect.right : cropRect.left;
        float anchorY = (dragMode == CORNER_TOP_LEFT || dragMode == CORNER_TOP_RIGHT) ? cropRect.bottom : cropRect.top;
        // A sign of +1 means the frame extends right of, or below, the anchor.
        float signX = anchorX == cropRect.right ? -1 : 1;
        float signY = anchorY == cropRect.bottom ? -1 : 1;
        // This is the room from the anchor to the image edge on the frame's side.
        float maxWidth = signX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxHeight = signY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        // Distance is taken as an absolute value while the sign stays fixed. Pulling a corner
        // across the anchor does not flip the frame; it grows again on its original side.
        float width = Math.max(minSize, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = Math.max(minSize, Math.min(maxHeight, Math.abs(y - anchorY)));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // For example, at ratio 1, a width of 200 and a height of 120 give a width of 120.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float otherX = anchorX + signX * width;
        float otherY = anchorY + signY * height;
        // Sorting the coordinates gives a well-ordered rectangle whichever side the anchor is on.
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }
}
