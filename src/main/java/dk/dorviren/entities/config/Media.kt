/*
 * Holds a media entry read from JSON by Gson (an id, a list of carousel images and a panorama id)
 * and lets it travel through Android Parcels. writeToParcel and Creator.createFromParcel must keep
 * the same field order: the id, then a presence flag for the image list with its size and each
 * image, then the panorama id. Reading in any other order would hand values to the wrong fields.
 */
package dk.dorviren.entities.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.dorviren.entities.CarouselImage

data class Media(
    @SerializedName(value = "id")
    var id: String? = null,
    @SerializedName("images")
    var images: List<CarouselImage>? = null,
    @SerializedName("google_panorama_id")
    var panoramaId: String? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR = Creator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Presence flag, then size and items
        val list = images
        // A null list writes only the flag 0 and comes back as null, while an empty list writes 1
        // then 0 and comes back empty.
        if (list != null) {
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { image -> image.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(panoramaId)
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            val id = parcel.readString()
            val images = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<CarouselImage>(count)
                // Counts down from the written size, so a size of 2 reads two images before the
                // panorama id is read.
                while (count != 0) {
                    list.add(CarouselImage.CREATOR.createFromParcel(parcel) as CarouselImage)
                    count--
                }
                list
            } else {
                null
            }
            val panoramaId = parcel.readString()
            return Media(id, images, panoramaId)
        }

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }

}
