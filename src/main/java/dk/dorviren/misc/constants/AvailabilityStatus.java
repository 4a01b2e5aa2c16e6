/*
 * Booking availability levels. Each value carries a string equal to its constant name, and UNKNOWN
 * is one of the values.
 */
package dk.dorviren.misc.constants;

public enum AvailabilityStatus {
	NONE_BOOKED("NONE_BOOKED"),
	PARTLY_BOOKED("PARTLY_BOOKED"),
	FULLY_BOOKED("FULLY_BOOKED"),
	OVER_BOOKED("OVER_BOOKED"),
	UNKNOWN("UNKNOWN");

	private final String value;

	AvailabilityStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
