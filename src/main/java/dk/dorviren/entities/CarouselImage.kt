/*
 * One image URL, read from the JSON key url, that travels in a Parcel as a single string.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One picture of a center's carousel.
 */
data class CarouselImage(
    @SerializedName("url")
    var imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, the form Android looks up by reflection
         * when it rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselImage> = object : Parcelable.Creator<CarouselImage> {
            override fun createFromParcel(parcel: Parcel): CarouselImage = CarouselImage(parcel.readString())

            override fun newArray(size: Int): Array<CarouselImage?> = arrayOfNulls(size)
        }
    }
}
