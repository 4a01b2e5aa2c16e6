/*
 * Base view that runs a subclass's init, then reads its XML attributes through the attribute array
 * the subclass supplies, and measures itself to the size the parent offers. Subclasses fill in the
 * three hooks; the desired-size fields are shared state between measuring and subclass code.
 */
package dk.brarono.dorviren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.view.ViewCompat;

public abstract class AttributedView extends View {

    private int desiredWidth;

    private int desiredHeight;

    /**
     * Both hooks run inside this constructor, before the subclass's own field initializers, so
     * they must not rely on those fields being set yet.
     */
    public AttributedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(attrs);
    }

    protected abstract void init();

    /**
     * Does nothing for views built without XML attributes; the TypedArray is recycled right after
     * applyAttributes, so subclasses must not keep it.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray attrArray = getContext().obtainStyledAttributes(attrs, getAttributesRes());
            applyAttributes(attrArray);
            attrArray.recycle();
        }
    }

    protected abstract void applyAttributes(@NonNull TypedArray attrArray);

    /**
     * Passed straight to obtainStyledAttributes to pick which styleable attributes are read.
     */
    protected abstract @Nullable int[] getAttributesRes();

    /**
     * Resetting first drops any earlier paint settings, so a reused paint starts from defaults
     * before dithering and anti-aliasing are turned on.
     */
    protected final void configurePaint(Paint paint) {
        paint.reset();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    protected int getDesiredWidth() {
        return desiredWidth;
    }

    protected int getDesiredHeight() {
        return desiredHeight;
    }

    protected void setDesiredWidth(int desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    protected void setDesiredHeight(int desiredHeight) {
        this.desiredHeight = desiredHeight;
    }

    @Override
    public void setElevation(float elevation) {

        // Platform elevation exists from Lollipop on; older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setElevation(elevation);
        } else {
            ViewCompat.setElevation(this, elevation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The desired sizes are overwritten with the spec sizes on every pass, so unless a
        // subclass overrides the accessors the result is the offered size in every mode: AT_MOST
        // 300 gives min(300, 300) = 300, and UNSPECIFIED keeps whatever size the spec carries.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width, height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        setDesiredWidth(widthSize);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setDesiredHeight(heightSize);

        width = getDesiredWidth();
        height = getDesiredHeight();

        //Measure Width
        switch (widthMode) {

            case MeasureSpec.EXACTLY:

                //Must be this size
                width = getDesiredWidth();
                break;
            case MeasureSpec.AT_MOST:

                //Can't be bigger than...
                width = Math.min(width, getDesiredWidth());
                break;
            default:

                //Be whatever you want
                break;
        }

        //Measure Height
        switch (heightMode) {
            case MeasureSpec.EXACTLY:

                //Must be this size
                height = getDesiredHeight();
                break;
            case MeasureSpec.AT_MOST:

                //Can't be bigger than...
                height = Math.min(height, getDesiredHeight());

                break;
            default:

                //Be whatever you want
                break;
        }

        setMeasuredDimension(width, height);
    }

}
