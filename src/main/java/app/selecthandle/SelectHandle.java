package app.selecthandle;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.videotrimmer.R;

import java.util.List;
import java.util.Vector;

/**
 * Select handle.
 *
 */
@Instrumented
public class SelectHandle {

    public Bitmap mBitmap;
    public int mWidth;
    public int mHeight;
    public int mPosition;
    public float mScale;

    /**
     * Offsets start at zero until a caller positions the handle; scale has no initializer and so
     * starts at zero too.
     */
    public float mOffsetX = 0f;
    public float mOffsetY = 0f;

    private SelectHandle() {
    }

    /**
     * @param handles {@link SelectHandle}
     * @return Height of first element
     */
    public static int getFirstHeight(List<SelectHandle> handles) {
        // Reads the first handle only, so an empty list throws; both handles are assumed to share
        // one size.
        return handles.get(0).getHeight();
    }

    /**
     * @param handles {@link SelectHandle}
     * @return Width of first element
     */
    public static int getFirstWidth(List<SelectHandle> handles) {
        return handles.get(0).getWidth();
    }

    /**
     * Creates the handles.
     *
     * @param pResource the Resources instance
     * @return a List of SelectHandle
     */
    public static  List<SelectHandle> createHandles(final Resources pResource) {
        // Always builds exactly two handles; index 0 gets the left drawable and index 1 the right,
        // so a handle's position doubles as its index in the returned list.
        final List<SelectHandle> aHandles = new Vector<SelectHandle>();
        for (int aI = 0; aI < 2; aI++) {
            final SelectHandle aHandle = new SelectHandle();
            aHandle.setPosition(aI);

            if (aI == 0) {
                aHandle.setBitmap(BitmapFactoryInstrumentation.decodeResource(pResource,
                        R.drawable.apptheme_text_select_handle_left));
            } else {
                aHandle.setBitmap(
                        BitmapFactoryInstrumentation.decodeResource(pResource,
                                R.drawable.apptheme_text_select_handle_right));
            }

            aHandles.add(aHandle);
        }
        return aHandles;
    }

    /**
     * Returns the bitmap for storing in the handle.
     *
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    /**
     * Sets the bitmap for storing in the handle.
     *
     * @param pBitmap the bitmap
     */
    public final void setBitmap(final Bitmap pBitmap) {
        this.mBitmap = pBitmap;

        // Width and height are cached from the bitmap here, so a null bitmap throws and the cached
        // size stays valid only until the bitmap is replaced.
        this.mWidth  = mBitmap.getWidth();
        this.mHeight = mBitmap.getHeight();
    }

    public final int getHeight() {
        return this.mHeight;
    }

    /**
     * Returns the position of this handle.
     *
     * @return the position
     */
    public int getPosition() {
        return this.mPosition;
    }

    /**
     * Set before the bitmap in createHandles; the two setters are independent, so the order does
     * not matter.
     */
    public final void setPosition(final int pPosition) {
        this.mPosition = pPosition;
    }

    /**
     * Returns the scale of the handle.
     *
     * @return the scale
     */
    public float getScale() {
        return this.mScale;
    }

    /**
     * Sets the scale.
     *
     * @param pScale the scale factor
     */
    public void setScale(final float pScale) {
        this.mScale = pScale;
    }

    /**
     * Returns the offset of the handle on the y axis.
     *
     * @return the offset Y
     */
    public float getOffsetY() {
        return this.mOffsetY;
    }

    /**
     * Sets the offset Y.
     *
     * @param pOffsetY the offset Y
     */
    public void setOffsetY(final float pOffsetY) {
        this.mOffsetY = pOffsetY;
    }

    /**
     * Returns the offset of the handle on the x axis.
     *
     * @return the offset X
     */
    public float getOffsetX() {
        return this.mOffsetX;
    }

    /**
     * Sets the offset X.
     *
     * @param pOffsetX the offset X
     */
    public void setOffsetX(final float pOffsetX) {
        this.mOffsetX = pOffsetX;
    }

    public int getWidth() {
        return this.mWidth;
    }
}
