/*
 * Shows a list of image URLs in one of three ways. An empty list leaves the placeholder view as it
 * is. A single URL is loaded by Glide into the placeholder view. Several URLs are paged in a
 * ViewPager that advances on its own, and touching it pauses the advancing until release. Call
 * setPlaceholder before setImages, because a single-image load reads placeHolderResource at that
 * moment.
 */
package dk.brarono.dorviren.widgets.imageslider

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import dk.brarono.dorviren.databinding.GenericImageSliderBinding
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey

class ImageSlider(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pagerAdapter = ImageSliderAdapter()

    lateinit var binding: GenericImageSliderBinding

    private var autoScroller: PageAutoScroller? = null
    /**
     * This stays -1 until setPlaceholder runs. Whatever value it holds is used as Glide's
     * placeholder for a single image.
     */
    var placeHolderResource: Int = -1

    var loaded = false

    init {
        setUpViews(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = GenericImageSliderBinding.inflate(inflater, this, true)

        this.binding.pager.adapter = pagerAdapter

        // Custom scroll duration for page transitions
        ViewPagerScroller.install(
            binding.pager,
            500
        )
        // autoScroller is assigned only here, during construction, so the later !! dereferences
        // never see null.
        autoScroller = PageAutoScroller(
            binding.pager,
            5000L
        )

        this.binding.pageIndicator.setViewPager(binding.pager)
        this.binding.pageIndicator.setFillColor(
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )

        binding.pager.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        autoScroller!!.stop()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        autoScroller!!.start()
                    }
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false
            }
        })
    }

    fun setPlaceholder(placeholderResource: Int) {
        placeHolderResource = placeholderResource
        binding.placeholder.setImageResource(placeholderResource)
    }

    fun setImages(urls: List<String>) {
        // loaded is set for every list, including an empty one.
        loaded = true
        when {
            urls.isEmpty() -> {
                binding.pager.visibility = View.GONE
            }
            urls.size == 1 -> {
                binding.pager.visibility = View.GONE
                Glide.with(context).load(urls[0])
                    .placeholder(placeHolderResource)
                    .into(binding.placeholder)
            }
            else -> {
                // The adapter's list is replaced, and notifyDataSetChanged then makes the pager
                // rebuild its pages.
                pagerAdapter.images = urls
                pagerAdapter.notifyDataSetChanged()
                autoScroller!!.start()
                binding.pager.visibility = View.VISIBLE
            }
        }
    }
}
