/*
 * Renders a horizontal slide-to-confirm control whose thumb the user drags from the left end to
 * the right end, and reports completion or reset to a SlideListener. The thumb position lives in
 * progressPx, measured in pixels from 0 to maxPx. Touch input goes through a GestureDetector whose
 * handler moves progressPx directly while dragging, or starts a Scroller fling. On each draw,
 * computeScroll either advances that fling, animates the thumb back to 0, or completes the slide.
 * maxPx is only known after onLayout, so a start progress read from attributes waits in
 * pendingProgress until then.
 */
package dk.brarono.dorviren.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.annotation.Keep

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import com.dorviren.freshfitness.R

import dk.brarono.dorviren.StyleableIds
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.SimpleAnimatorListener
import dk.brarono.dorviren.theme.ThemeColors
import dk.brarono.dorviren.theme.colors.ColorKey

class SliderView(context: Context, attributeSet: AttributeSet) : AttributedView(context, attributeSet) {

    /**
     * Extra pixels, added to the touch slop, by which a press may miss the thumb bounds and still
     * grab it.
     */
    private val touchMargin = 5
    private var touchSlop: Int = 0
    //Animations
    private var progressAnimator: ObjectAnimator? = null
    //Sizes
    private var thumbRadius: Int = 0
    private var baseThumbSize: Int = 0
    private var thumbSize: Int = 0
    private var thumbInset: Int = 0
    /**
     * Furthest thumb offset in pixels: the content width minus one thumb, set in onLayout.
     */
    private var maxPx: Int = 0
    /**
     * Thumb offset from paddingLeft in pixels, kept within 0..maxPx by the gesture handler and the
     * scroller bounds.
     */
    private var progressPx: Int = 0

    // Desired dimensions in Pixels
    private var desiredHeight2: Int = 0
    private var desiredWidth2: Int = 0

    //Area between top of view and track top
    private val topWithSpacing: Int
        get() = shadowRadius + shadowOffset
    /**
     * Height used for sizing the thumb: the desired height when useDesiredHeight is set, otherwise
     * the real laid-out height.
     */
    val heightWithSpacing: Int
        get() = if (useDesiredHeight) desiredHeight else super.getHeight()
    //Max and current values
    private var maxValue: Int = 0
    /**
     * Converts between the 0..maxValue scale and pixels, e.g. progressPx 160 with maxPx 320 and
     * maxValue 100 gives 50. The setter is also what progressAnimator drives through the
     * "progress" property name.
     */
    var progress: Int
        get() = progressPx * maxValue / maxPx
        set(p) {
            // The setter invalidates so each animator step is redrawn.
            this.progressPx = p * this.maxPx / maxValue
            invalidate()
        }
    //Label
    private var labelText: String? = null
    private var labelColor: Int = 0
    //Colors
    private var activeColor: Int = 0
    private val strokeWidth = 5
    private var accentColor: Int = 0
    val initialMeasuredHeight: Int
        get() = initialHeight
    var thumbDrawable: Drawable? = null
        set(drawable) {
            field = drawable
            invalidate()
        }
    private var shadowColor: Int = 0
    private val shadowRadius = 15
    private val shadowOffset = 5
    //State
    private var interactive = true
    private var completed = false
    private var dragging = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    private val visibleTextBounds = Rect()
    private val sliderAttributes: IntArray = StyleableIds.SliderView
    private var labelX: Int = 0
    private var labelLength: Int = 0
    private var labelStartX: Int = 0
    private var visibleLabel: String? = null
    /**
     * -1 means no layout has happened yet; the first onLayout stores the measured height here.
     */
    private var initialHeight = -1

    //Core
    private lateinit var viewResources: Resources
    private lateinit var gestureDetector: GestureDetectorCompat
    private lateinit var scroller: Scroller
    private var useDesiredHeight: Boolean = false

    //Listener
    private var listener: SlideListener? = null

    /**
     * Start progress from attributes on the maxValue scale, held until onLayout can convert it to
     * pixels; -1 means nothing pending.
     */
    private var pendingProgress = -1
    /**
     * True while progressAnimator runs, so that computeScroll does not restart the return
     * animation on every frame.
     */
    private var animating = false

    override fun getDesiredWidth(): Int =
        desiredWidth2

    override fun getDesiredHeight(): Int =
        desiredHeight2

    /**
     * Default desired size: room for four thumbs plus shadow across, and one thumb plus shadow and
     * offset above and below, with padding.
     */
    init {
        desiredWidth2 = baseThumbSize * 4 + shadowRadius * 2 + paddingLeft + paddingRight
        desiredHeight2 = baseThumbSize + (shadowRadius + shadowOffset) * 2 + paddingTop + paddingBottom
    }
    override fun getAttributesRes(): IntArray {
        return StyleableIds.SliderView
    }

    /**
     * Reads the styled values by their index in the SliderView styleable array, using the given
     * defaults when an attribute is absent.
     */
    override fun applyAttributes(attributes: TypedArray) {
        useDesiredHeight = attributes.getBoolean(0, false)
        baseThumbSize = attributes.getDimension(10, 40f).toInt()
        thumbSize = baseThumbSize
        thumbRadius = baseThumbSize / 2
        thumbDrawable = attributes.getDrawable(8)
        thumbInset = attributes.getDimension(9, 0f).toInt()
        shadowColor = attributes.getColor(7, ContextCompat.getColor(context, R.color.white))
        // Stored as pending because maxPx is still 0 until layout.
        pendingProgress = attributes.getInt(5, 0)
        maxValue = attributes.getInt(4, 100)
        labelText = attributes.getString(2)
        labelColor = attributes.getColor(3, ContextCompat.getColor(context, R.color.white))
        activeColor = attributes.getColor(1, ThemeColors.brandColorPositiveTransparent)
        accentColor = attributes.getColor(6, AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_POSITIVE, context))
    }

    /**
     * Sets up the gesture detector, fling scroller and reusable progress animator that the touch
     * and draw paths rely on.
     */
    @Keep
    protected override fun init() {
        // A software layer is used so that the paint's shadow layer, applied to the thumb circle
        // in drawThumb, renders.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        viewResources = context.resources
        gestureDetector = GestureDetectorCompat(context, GestureHandler())
        scroller = Scroller(context, DecelerateInterpolator())
        scroller.setFriction(.1f)
        val viewConfig = ViewConfiguration.get(context)
        touchSlop = viewConfig.scaledTouchSlop
        // The animator's values are placeholders; animateToProgress sets the real range before
        // each start.
        progressAnimator = ObjectAnimator.ofInt(this, "progress", 0, 0)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        postInvalidate()
    }

    /**
     * The drawable passes an absolute uptime timestamp, which is turned into a delay relative to
     * now for postDelayed.
     */
    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, l: Long) {
        postDelayed(runnable, l - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        removeCallbacks(runnable)
    }

    /**
     * Returns true for any drawable, so animated thumb drawables are allowed to invalidate and
     * schedule through this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        super.verifyDrawable(who)
        return true
    }

    /**
     * Runs during each draw. While a fling is active it copies the scroller position into
     * progressPx and asks for another frame. Once idle, a thumb released partway along the track
     * is animated back to 0, and a thumb resting at maxPx completes the slide. Nothing happens
     * while the finger is still dragging.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (dragging) {
            return
        }
        if (!scroller.isFinished) {
            if (scroller.computeScrollOffset()) {
                progressPx = scroller.currX
                ViewCompat.postInvalidateOnAnimation(this)
            }
        } else if (!dragging && !animating && progressPx != 0 && progressPx != maxPx) {
            animateToProgress()
        } else if (progressPx == maxPx) {
            completeSlide()
        }
    }

    /**
     * Divides before multiplying in integer math, e.g. 203 gives 50 * 3 = 150.
     */
    private fun threeQuarters(value: Int): Int {
        return value / 4 * 3
    }

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas)
        drawLabel(canvas)
        drawThumb(canvas)
    }

    /**
     * Derives thumb size, maxPx and any pending or completed position from the new width. The
     * drawing and touch code depend on these values being current.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // On the first pass only, the measured height is kept for initialMeasuredHeight, and the
        // layout params height is set to 0.
        if (initialHeight == -1) {
            initialHeight = super.getMeasuredHeight()
            layoutParams.height = 0
            invalidate()
        }
        // Without a desired height, the thumb shrinks to fit the padded height, e.g. a base of 40
        // with 30 available gives 30; a negative space gives 0.
        thumbSize = if (useDesiredHeight) {
            baseThumbSize
        } else {
            val availableHeight = heightWithSpacing - paddingTop - paddingBottom
            baseThumbSize.coerceAtMost(availableHeight.coerceAtLeast(0))
        }
        thumbRadius = thumbSize / 2
        // e.g. width 400, padding 20 on both sides and thumb 40 give maxPx 320.
        maxPx = width - paddingLeft - paddingRight - thumbSize
        if (completed) {
            progressPx = width - paddingLeft - paddingRight - thumbSize
        }
        // e.g. pending 50 of maxValue 100 with maxPx 320 places the thumb at 160, then clears the
        // sentinel.
        if (pendingProgress != -1) {
            progressPx = pendingProgress * maxPx / maxValue
            pendingProgress = -1
        }
    }

    /**
     * A press that onDown rejects is not consumed, so the rest of that gesture is not delivered
     * here. A release the detector does not consume ends the drag, and the redraw lets
     * computeScroll snap back or complete.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (!interactive) {
            return false
        }
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            dragging = false
            invalidate()
        }
        return false
    }

    override fun setDesiredHeight(desiredHeight: Int) {
        this.desiredHeight2 = desiredHeight
    }

    override fun setDesiredWidth(desiredWidth: Int) {
        this.desiredWidth2 = desiredWidth
    }

    fun setListener(listener: SlideListener?) {
        this.listener = listener
    }

    /**
     * Re-enables touch. The animated path reports onSlideReset when the return animation ends,
     * while the immediate path reports it at once.
     */
    fun reset(animate: Boolean) {
        interactive = true
        completed = false
        if (animate) {
            animateToProgress()
        } else {
            progressPx = 0
            invalidate()
            if (listener != null) {
                listener!!.onSlideReset(this)
            }
        }
    }

    /**
     * Animates progress from its current value down to 0 with an accelerating curve. This is
     * skipped before layout, when maxPx is 0.
     */
    private fun animateToProgress() {
        if (maxPx == 0) {
            return
        }
        // The shared animator is cancelled and stripped of earlier listeners before it is reused,
        // so only the new end listener stays attached.
        progressAnimator!!.cancel()
        progressAnimator!!.removeAllListeners()
        progressAnimator!!.interpolator = AccelerateInterpolator()
        progressAnimator!!.setIntValues(progress, 0)
        progressAnimator!!.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animator: Animator) {
                animating = false
                listener?.onSlideReset(this@SliderView)
            }
        })
        progressAnimator!!.start()
        animating = true
    }

    /**
     * Draws the track as a capsule: two end circles, filled and outlined, joined by a filled band
     * with outlined top and bottom edges. The band is painted over the circles' inner halves.
     */
    private fun drawTrack(canvas: Canvas) {
        paint.color = activeColor
        // The track starts at the thumb's centre, so the part the thumb has already passed is not
        // drawn and the track shortens as the thumb moves right.
        val startX = paddingLeft + progressPx + thumbRadius
        val endX = width - paddingRight - thumbRadius
        var startY = paddingTop + topWithSpacing
        canvas.drawCircle(startX.toFloat(), (startY + thumbRadius).toFloat(), thumbRadius.toFloat(), paint)
        canvas.drawCircle(endX.toFloat(), (startY + thumbRadius).toFloat(), thumbRadius.toFloat(), paint)
        paint.color = accentColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(startX.toFloat(), (startY + thumbRadius).toFloat(), thumbRadius.toFloat(), paint)
        canvas.drawCircle(endX.toFloat(), (startY + thumbRadius).toFloat(), thumbRadius.toFloat(), paint)
        paint.color = activeColor
        paint.style = Paint.Style.FILL
        // Widened by half the stroke so that it covers the inner arcs of the circle outlines.
        canvas.drawRect(startX.toFloat(),
            (startY - strokeWidth / 2).toFloat(),
            endX.toFloat(),
            (startY + thumbSize + strokeWidth / 2).toFloat(),
            paint)
        paint.color = accentColor
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        // Outlines the band's top and bottom edges.
        canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), startY.toFloat(), paint)
        canvas.drawLine(startX.toFloat(), (startY + thumbSize).toFloat(), endX.toFloat(), (startY + thumbSize).toFloat(), paint)
        configurePaint(paint)
        paint.color = activeColor
        paint.style = Paint.Style.FILL
        // Refills the band inset by half the stroke, covering the inner half of each edge line.
        canvas.drawRect(startX.toFloat(),
            (startY + strokeWidth / 2).toFloat(),
            endX.toFloat(),
            (startY + thumbSize - strokeWidth / 2).toFloat(),
            paint)
        configurePaint(paint)
    }

    /**
     * Centres the label on the track and trims characters off its left side as the thumb moves
     * over it, keeping the visible text's right end where the full label's right end would be.
     */
    private fun drawLabel(canvas: Canvas) {
        if (labelText == null || labelText!!.isEmpty()) {
            return
        }
        paint.textSize = viewResources.getDimension(R.dimen.text_size_medium)
        paint.color = labelColor
        val typeface = ResourcesCompat.getFont(context, R.font.avenir)
        paint.typeface = typeface
        paint.getTextBounds(labelText, 0, labelText!!.length, textBounds)
        // Width left for text between the thumb and the label's right edge, e.g. maxPx 320, radius
        // 20 and text width 100 give 230 at progress 0, and 30 at progressPx 200.
        labelX = maxPx / 2 + thumbRadius + textBounds.width() / 2 - progressPx
        // Measuring backwards counts how many trailing characters fit within labelX.
        labelLength = paint.breakText(labelText, false, labelX.toFloat(), null)
        if (labelLength == labelText!!.length) {
            visibleLabel = labelText
        } else {
            visibleLabel = labelText!!.substring(labelText!!.length - labelLength)
        }
        paint.getTextBounds(visibleLabel, 0, visibleLabel!!.length, visibleTextBounds)
        // Track centre plus half the full text width gives the label's right edge, e.g. (400 - 20
        // - 20 - 160) + 50 = 250. The visible text's right bound is subtracted so it ends there.
        labelStartX = width - paddingRight - thumbRadius - maxPx / 2 + textBounds.width() / 2 - visibleTextBounds.right
        // Adds half the text height to the track's vertical centre, giving the baseline that
        // centres the text.
        var y = paddingTop + topWithSpacing + thumbRadius + textBounds.bottom / 2 - textBounds.top / 2
        canvas.drawText(visibleLabel!!,
            0,
            visibleLabel!!.length,
            labelStartX.toFloat(),
            y.toFloat() - viewResources.getDimension(R.dimen.slider_text_fix),
            paint)
        configurePaint(paint)
    }

    /**
     * Draws a shadowed disc at the thumb position, then the thumb drawable over it, inset by
     * thumbInset and tinted with the accent colour.
     */
    private fun drawThumb(canvas: Canvas) {
        paint.color = shadowColor
        paint.setShadowLayer(shadowRadius.toFloat(),
            0f,
            shadowOffset.toFloat(),
            viewResources.getColor(R.color.login_black_overlay, null))
        val startX = paddingLeft + progressPx + thumbRadius
        val startY = paddingTop + topWithSpacing
        canvas.drawCircle(startX.toFloat(), (startY + thumbRadius).toFloat(), thumbRadius.toFloat(), paint)
        configurePaint(paint)
        val drawable = thumbDrawable!!
        drawable.setBounds(paddingLeft + progressPx + thumbInset,
            startY + thumbInset,
            paddingLeft + progressPx + thumbSize - thumbInset,
            startY + thumbSize - thumbInset)
        drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        drawable.draw(canvas)
        configurePaint(paint)
    }

    /**
     * Pins the thumb at the end and disables touch. The listener call and the thumb animation
     * happen only while completed is false and a listener is set.
     */
    private fun completeSlide() {
        progressPx = maxPx
        interactive = false
        if (listener != null && !completed) {
            listener!!.onSlideComplete(this)
            updateThumb(true, true)
            completed = true
        }
        invalidate()
    }

    /**
     * With current true, this plays the thumb's current animation. If the thumb is an
     * AnimationDrawable, a callback swaps in the looping spinner once its last frame shows.
     * Otherwise it loads the intro drawable and, if asked, animates a reset.
     */
    private fun updateThumb(current: Boolean, shouldReset: Boolean) {
        if (current) {
            val endDrawable = ContextCompat.getDrawable(context, R.drawable.anim_arrow_to_spinner_loop) as AnimationDrawable?
            if (thumbDrawable is AnimationDrawable) {
                val thumbDrawable1 = thumbDrawable as AnimationDrawable
                // The same callback object stays attached to the looping drawable, and its frame
                // check has already fired, so later frames only forward to the view.
                thumbDrawable1.callback = object : ThumbCallback(thumbDrawable1, this@SliderView) {
                    override fun onLastFrame() {
                        thumbDrawable = endDrawable
                        thumbDrawable!!.callback = this
                        if (thumbDrawable is AnimationDrawable) {
                            (thumbDrawable as AnimationDrawable).start()
                        }
                    }
                }
            }
            if (thumbDrawable is AnimationDrawable) {
                (thumbDrawable as AnimationDrawable).start()
            }
        } else {
            thumbDrawable = ContextCompat.getDrawable(context, R.drawable.anim_arrow_to_spinner_intro)
            if (shouldReset) {
                reset(true)
            }
        }
    }

    /**
     * Forwards drawable callbacks to the given view. It calls onLastFrame once, when the
     * drawable's current frame is the final frame it had at construction.
     */
    abstract inner class ThumbCallback(drawable: AnimationDrawable?, view: View?) : Drawable.Callback {
        private val lastFrame: Drawable?
        private val delegate: Drawable.Callback?
        private var frameReached: Boolean = false

        init {
            this.lastFrame = drawable!!.getFrame(drawable.numberOfFrames - 1)
            this.delegate = view
        }

        abstract fun onLastFrame()

        override fun invalidateDrawable(drawable: Drawable) {
            delegate?.invalidateDrawable(drawable)

            if (!frameReached && lastFrame != null && lastFrame == drawable.current) {
                frameReached = true
                onLastFrame()
            }
        }

        override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, l: Long) {
            delegate?.scheduleDrawable(drawable, runnable, l)
        }

        override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
            delegate?.unscheduleDrawable(drawable, runnable)
        }
    }

    private inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(motionEvent: MotionEvent): Boolean {
            timber.log.Timber.d("onDown()")

            val xmargin = touchMargin + touchSlop
            val ymargin = touchMargin + touchSlop

            // The hit area is the thumb's horizontal span widened by the margin, and the padded
            // height widened the same way, e.g. padding 20, offset 0, thumb 40 and margin 13
            // accept x between 7 and 73.
            val pressedX = (motionEvent.x > paddingLeft + progressPx - xmargin &&
                motionEvent.x < paddingLeft + progressPx + thumbSize + xmargin)
            val pressedY = (motionEvent.y > paddingTop - ymargin &&
                motionEvent.y < height - paddingBottom + ymargin)

            if (pressedX && pressedY) {
                scroller.forceFinished(true)
                ViewCompat.postInvalidateOnAnimation(this@SliderView)
                return true
            }
            return false
        }

        /**
         * Ends manual dragging and starts a fling from the current offset, clamped to 0..maxPx, so
         * that computeScroll animates it frame by frame.
         */
        override fun onFling(motionEvent: MotionEvent?, motionEvent1: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            //velocityX is px/sec.
            timber.log.Timber.d("onFling - velocityX = %s", velocityX)
            dragging = false
            parent.requestDisallowInterceptTouchEvent(true)
            scroller.forceFinished(true)
            scroller.fling(progressPx, 0, velocityX.toInt(), 0, 0, maxPx, 0, 0)
            // e.g. with maxPx 320 the threshold is 240, so a projected stop at 260 selects zero
            // friction and one at 200 selects 0.1.
            if (scroller.finalX > threeQuarters(maxPx)) {
                scroller.setFriction(0f)
            } else {
                scroller.setFriction(.1f)
            }

            ViewCompat.postInvalidateOnAnimation(this@SliderView)
            return true
        }

        /**
         * Moves the thumb with the finger and stops parents from taking the gesture. Pushing past
         * maxPx completes the slide instead of moving.
         */
        override fun onScroll(motionEvent: MotionEvent?, motionEvent1: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            parent.requestDisallowInterceptTouchEvent(true)
            // distanceX is the previous x minus the current x, so it is subtracted to follow the
            // finger.
            var targetX = (progressPx - distanceX).toInt()
            if (targetX < 0) {
                targetX = 0
            } else if (targetX > maxPx) {
                completeSlide()
                return false
            }
            dragging = true
            progressPx = targetX
            invalidate()
            return true
        }
    }

    /**
     * Callbacks for a completed slide and for the thumb returning to the start.
     */
    interface SlideListener {
        fun onSlideReset(sliderView: SliderView)

        fun onSlideComplete(sliderView: SliderView)
    }


}
