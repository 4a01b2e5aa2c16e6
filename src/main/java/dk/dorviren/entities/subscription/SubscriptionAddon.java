/*
 * Immutable subscription add-on that Gson fills from the JSON keys id, name, price and
 * price_formatted. It also implements Parcelable so it can be passed between Android components.
 * writeToParcel writes the four fields in a fixed order, and Creator reads them back in that same
 * order.
 */
package dk.dorviren.entities.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SubscriptionAddon implements Parcelable {
	public static final Parcelable.Creator<SubscriptionAddon> CREATOR = new SubscriptionAddon.Creator();

	@SerializedName("id")
	private final String id;
	@SerializedName("name")
	private final String name;
	@SerializedName("price")
	private final float price;
	@SerializedName("price_formatted")
	private final String priceFormatted;

	public SubscriptionAddon(String id, String name, float price, String priceFormatted) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.priceFormatted = priceFormatted;
	}

	/**
	 * Every string starts as null and the price starts at 0.0.
	 */
	public SubscriptionAddon() {
		this(null, null, 0.0F, null);
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final float getPrice() {
		return price;
	}

	public final String getPriceFormatted() {
		return priceFormatted;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This write order must match the reads in createFromParcel. Swapping two string writes
		// would silently exchange those values, for example id and name.
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeFloat(price);
		parcel.writeString(priceFormatted);
	}

	public static final class Creator implements Parcelable.Creator<SubscriptionAddon> {
		@Override
		public final SubscriptionAddon createFromParcel(Parcel parcel) {
			return new SubscriptionAddon(
					parcel.readString(),
					parcel.readString(),
					parcel.readFloat(),
					parcel.readString());
		}

		@Override
		public final SubscriptionAddon[] newArray(int size) {
			return new SubscriptionAddon[size];
		}
	}
}
