/*
 * Holds one message that Gson maps from the JSON field names in the annotations, and that can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order. The optional reference is preceded by a
 * 1/0 flag and is written and read by MessageReference's own parcel methods. messageSentTime
 * always returns a date, even when sentTime is absent.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

data class Message(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    private var type: String = "personal",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("text")
    var text: String = "",
    @SerializedName("is_read")
    var isRead: Boolean = false,
    @SerializedName("important")
    var important: Boolean = false,
    @SerializedName("expire_time")
    var expiryTime: Date? = null,
    @SerializedName("sent_time")
    var sentTime: Date? = null,
    @SerializedName("reference")
    var messageReference: MessageReference? = null
) : Parcelable {

    // Falls back to 2000-01-01 00:00 in the system time zone when no sent time is set
    val messageSentTime: Date
        get() {
            return if (sentTime != null) {
                // The !! is needed because sentTime is a mutable var, so Kotlin does not
                // smart-cast it after the null check.
                sentTime!!
            } else {
                val default2000 = LocalDateTime.of(LocalDate.of(2000, 1, 1), LocalTime.of(0, 0))
                    .atZone(ZoneId.systemDefault()).toInstant()
                DateTimeUtils.toDate(default2000)
            }
        }

    /**
     * The write order here must match the argument order in createFromParcel exactly, or every
     * later field is read into the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            writeString(title)
            writeString(text)
            // Booleans are stored as 1/0 ints, and the reader treats any nonzero value as true.
            writeInt(if (isRead) 1 else 0)
            writeInt(if (important) 1 else 0)
            // writeSerializable accepts null, so a missing expiry or sent time comes back as null.
            writeSerializable(expiryTime)
            writeSerializable(sentTime)

            // The 1/0 presence flag tells the reader whether nested reference data follows,
            // because the parcel holds no other marker for it.
            if (messageReference != null) {
                writeInt(1)
                messageReference!!.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            // Named arguments are evaluated in the order written, which keeps the reads in step
            // with the writes. The !! on the four strings holds because they were written from
            // non-null properties.
            override fun createFromParcel(source: Parcel): Message = with(source) {
                Message(
                    id = readString()!!,
                    type = readString()!!,
                    title = readString()!!,
                    text = readString()!!,
                    isRead = readInt() != 0,
                    important = readInt() != 0,
                    expiryTime = readSerializable() as Date?,
                    sentTime = readSerializable() as Date?,
                    messageReference = if (readInt() != 0) {
                        MessageReference.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}
