/*
 * Kinds of search criteria, each with a fixed integer code from 0 to 9. They can be looked up by
 * code or by exact constant name.
 */
package dk.dorviren.misc.constants;

public enum SearchItemType {
	UNKNOWN(0),
	CENTER(1),
	ACTIVITIES(2),
	WEEKDAYS(3),
	TIME_OF_DAY(4),
	COLOR(5),
	INSTRUCTOR_NAME(6),
	STAFF_ACTIVITIES(7),
	DURATION(8),
	DATES(9);

	private int _value;

	SearchItemType(int value) {
		_value = value;
	}

	/**
	 * Scans every value in turn. A code with no match, such as 10, returns null rather than
	 * UNKNOWN.
	 */
	public static SearchItemType fromInt(int value) {
		SearchItemType[] types = SearchItemType.values();
		for (SearchItemType type : types) {
			if (type.getValue() == value) {
				return type;
			}
		}

		return null;
	}

	public static SearchItemType fromString(String name) {
		try {
			// Case matters here: "CENTER" gives CENTER, but "center" gives UNKNOWN.
			return SearchItemType.valueOf(name);
		} catch (IllegalArgumentException e) {
			return UNKNOWN;
		}
	}

	public int getValue() {
		return _value;
	}
}
