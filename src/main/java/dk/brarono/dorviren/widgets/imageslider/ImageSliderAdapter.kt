/*
 * Supplies a ViewPager with one image page per URL in images. Each page is a new ImageView added
 * to the container and filled by Glide.
 */
package dk.brarono.dorviren.widgets.imageslider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * One page per image URL, each a cropped ImageView loaded with Glide.
 */
class ImageSliderAdapter : PagerAdapter() {

    var images: List<String> = emptyList()

    override fun getCount(): Int = images.size

    /**
     * instantiateItem returns the view itself as the page key, so identity is the match, and
     * destroyItem relies on the same to remove it.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(imageView).load(images[position]).into(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
