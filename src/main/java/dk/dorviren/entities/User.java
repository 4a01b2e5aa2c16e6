/*
 * Member profile filled by Gson with identity, name, address, contact data, available countries,
 * home center, preferred center ids, editable fields and subscriptions; subscriptions is the only
 * mutable field. writeToParcel first writes ten strings in a fixed order. After that, each
 * nullable list or object is written as a presence int, 1 or 0, followed by its content when 1,
 * and the non-null editableUserFields is written as a bare size plus its elements.
 * Creator.createFromParcel reads exactly this layout, so any change to one side must be mirrored
 * on the other.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.subscription.MySubscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class User implements Parcelable {

    @SerializedName("id")
    private final String id;

    @SerializedName("externalId")
    private final String externalId;

    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    @SerializedName("address")
    private final String address;

    @SerializedName("zip_code")
    private final String zipCode;

    @SerializedName("city")
    private final String city;

    @SerializedName("country_code")
    private final String countryCode;

    @SerializedName("phone_number_mobile_formatted")
    private final String formattedPhoneNumberMobile;

    @SerializedName("email")
    private final String email;

    @SerializedName("available_countries")
    private final List<AvailableCountry> availableCountries;

    @SerializedName("home_center")
    private final Center homecenter;

    @SerializedName("preferred_center_ids")
    private final List<Integer> preferredCenterIds;

    /**
     * Must never be null: the main constructor rejects null here, and both writeToParcel and
     * createFromParcel assume the list exists, with no presence flag.
     */
    @SerializedName("editable_user_fields")
    private final List<UserField> editableUserFields;

    @SerializedName("subscriptions")
    private List<MySubscription> subscriptions;

    /**
     * JSON key names; only "email" matches a SerializedName in this class, and the mapped mobile
     * field uses "phone_number_mobile_formatted", not JSON_PHONE_NUMBER_MOBILE.
     */
    public static final String JSON_EMAIL = "email";

    public static final String JSON_PHONE_NUMBER_HOME = "phone_number_home";

    public static final String JSON_PHONE_NUMBER_MOBILE = "phone_number_mobile";

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getAddress() {
        return this.address;
    }

    public final List<AvailableCountry> getAvailableCountries() {
        return this.availableCountries;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final List<UserField> getEditableUserFields() {
        return this.editableUserFields;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getFormattedPhoneNumberMobile() {
        return this.formattedPhoneNumberMobile;
    }

    /**
     * Plain string concatenation, so a null part appears as the text "null", e.g. "Ana" and null
     * give "Ana null"; a default-built User gives a single space.
     */
    public final String getFullName() {
        return this.firstName + " " + this.lastName;
    }

    public final Center getHomecenter() {
        return this.homecenter;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final List<Integer> getPreferredCenterIds() {
        return this.preferredCenterIds;
    }

    public final List<MySubscription> getSubscriptions() {
        return this.subscriptions;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setSubscriptions(List<MySubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public User(String id, String externalId, String firstName, String lastName, String address, String zipCode, String city, String countryCode, String formattedPhoneNumberMobile, String email, List availableCountries, Center homecenter, List preferredCenterIds, List editableUserFields, List subscriptions, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 give "" for id, externalId, firstName and lastName. Bit 8192 gives
        // CollectionsKt.emptyList() for editableUserFields. Every other bit gives null.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : externalId, (mask & 4) != 0 ? "" : firstName, (mask & 8) == 0 ? lastName : "", (mask & 16) != 0 ? null : address, (mask & 32) != 0 ? null : zipCode, (mask & 64) != 0 ? null : city, (mask & 128) != 0 ? null : countryCode, (mask & 256) != 0 ? null : formattedPhoneNumberMobile, (mask & 512) != 0 ? null : email, (mask & 1024) != 0 ? null : availableCountries, (mask & 2048) != 0 ? null : homecenter, (mask & 4096) != 0 ? null : preferredCenterIds, (mask & 8192) != 0 ? CollectionsKt.emptyList() : editableUserFields, (mask & 16384) == 0 ? subscriptions : null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.externalId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.address);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.city);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.formattedPhoneNumberMobile);
        parcel.writeString(this.email);
        // Layout: flag 1, then the count, then each country written inline with flags 0. A null
        // list writes only flag 0, while an empty list writes 1 followed by 0.
        List countries = this.availableCountries;
        if (countries != null) {
            parcel.writeInt(1);
            parcel.writeInt(countries.size());
            Iterator countryIterator = countries.iterator();
            while (countryIterator.hasNext()) {
                ((AvailableCountry) countryIterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Center is written inline after its flag rather than through writeParcelable, so the
        // reader must call Center.CREATOR directly with no class lookup.
        Center center = this.homecenter;
        if (center != null) {
            parcel.writeInt(1);
            center.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        List centerIds = this.preferredCenterIds;
        if (centerIds != null) {
            parcel.writeInt(1);
            parcel.writeInt(centerIds.size());
            Iterator centerIdIterator = centerIds.iterator();
            while (centerIdIterator.hasNext()) {
                // Each id is written as a bare int, in list order.
                parcel.writeInt(((Number) centerIdIterator.next()).intValue());
            }
        } else {
            parcel.writeInt(0);
        }
        // No presence flag, because the constructor guarantees a non-null list; an empty list
        // writes just the count 0.
        List fields = this.editableUserFields;
        parcel.writeInt(fields.size());
        Iterator fieldIterator = fields.iterator();
        while (fieldIterator.hasNext()) {
            ((UserField) fieldIterator.next()).writeToParcel(parcel, 0);
        }
        List subscriptionList = this.subscriptions;
        if (subscriptionList != null) {
            parcel.writeInt(1);
            parcel.writeInt(subscriptionList.size());
            Iterator subscriptionIterator = subscriptionList.iterator();
            while (subscriptionIterator.hasNext()) {
                ((MySubscription) subscriptionIterator.next()).writeToParcel(parcel, 0);
            }
            // The early return skips the trailing flag 0, which is written only for a null
            // subscriptions list.
            return;
        }
        parcel.writeInt(0);
    }

    public User(String id, String externalId, String firstName, String lastName, String address, String zipCode, String city, String countryCode, String formattedPhoneNumberMobile, String email, List<AvailableCountry> availableCountries, Center homecenter, List<Integer> preferredCenterIds, List<UserField> editableUserFields, List<MySubscription> subscriptions) {
        // Only id and editableUserFields are checked and throw on null; every other argument may
        // be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(editableUserFields, "editableUserFields");
        this.id = id;
        this.externalId = externalId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.countryCode = countryCode;
        this.formattedPhoneNumberMobile = formattedPhoneNumberMobile;
        this.email = email;
        this.availableCountries = availableCountries;
        this.homecenter = homecenter;
        this.preferredCenterIds = preferredCenterIds;
        this.editableUserFields = editableUserFields;
        this.subscriptions = subscriptions;
    }

    public User() {
        // 32767 sets all 15 mask bits, so id, externalId, firstName and lastName become "",
        // editableUserFields an empty list, and every other field null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        /**
         * Reads the fields strictly in writeToParcel order: ten strings, then countries, center,
         * preferred ids, editable fields and subscriptions. Each step relies on the one before it
         * having used exactly its own ints.
         */
        public final Object createFromParcel(Parcel parcel) {
            ArrayList availableCountries;
            ArrayList preferredCenterIds;
            Center center;
            ArrayList subscriptionList;
            ArrayList subscriptions;
            Intrinsics.checkNotNullParameter(parcel, "in");
            String id = parcel.readString();
            String externalId = parcel.readString();
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            String address = parcel.readString();
            String zipCode = parcel.readString();
            String city = parcel.readString();
            String countryCode = parcel.readString();
            String formattedPhoneNumberMobile = parcel.readString();
            String email = parcel.readString();
            // A non-zero flag means a list follows, even one of size 0, so an empty list comes
            // back as empty rather than null.
            if (parcel.readInt() != 0) {
                int countryCount = parcel.readInt();
                availableCountries = new ArrayList(countryCount);
                // Counts down from the stored size; a size of 0 adds nothing but still yields a
                // list.
                while (countryCount != 0) {
                    availableCountries.add(AvailableCountry.CREATOR.createFromParcel(parcel));
                    countryCount--;
                }
            } else {
                availableCountries = null;
            }
            if (parcel.readInt() != 0) {
                // The Creator is called directly, matching the inline center.writeToParcel on the
                // write side.
                center = (Center) Center.CREATOR.createFromParcel(parcel);
            } else {
                center = null;
            }
            if (parcel.readInt() != 0) {
                int centerIdCount = parcel.readInt();
                preferredCenterIds = new ArrayList(centerIdCount);
                while (centerIdCount != 0) {
                    preferredCenterIds.add(Integer.valueOf(parcel.readInt()));
                    centerIdCount--;
                }
            } else {
                preferredCenterIds = null;
            }
            // No flag is read here, mirroring the bare size that writeToParcel writes for this
            // list.
            int fieldCount = parcel.readInt();
            ArrayList editableUserFields = new ArrayList(fieldCount);
            while (fieldCount != 0) {
                editableUserFields.add(UserField.CREATOR.createFromParcel(parcel));
                fieldCount--;
            }
            if (parcel.readInt() != 0) {
                int subscriptionCount = parcel.readInt();
                subscriptionList = new ArrayList(subscriptionCount);
                while (subscriptionCount != 0) {
                    subscriptionList.add(MySubscription.CREATOR.createFromParcel(parcel));
                    subscriptionCount--;
                }
                subscriptions = subscriptionList;
            } else {
                subscriptions = null;
            }
            // editableUserFields is always a new list here, so the constructor's null check on it
            // passes; id passes too whenever the parcel came from writeToParcel, since the field
            // it was written from is never null.
            return new User(id, externalId, firstName, lastName, address, zipCode, city, countryCode, formattedPhoneNumberMobile, email, availableCountries, center, preferredCenterIds, editableUserFields, subscriptions);
        }

        public final Object[] newArray(int size) {
            return new User[size];
        }
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
