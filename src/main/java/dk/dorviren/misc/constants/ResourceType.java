/*
 * Android resource kinds paired with their resource type names. convertTo matches a name ignoring
 * case and falls back to STRING.
 */
package dk.dorviren.misc.constants;

public enum ResourceType {
	DRAWABLE("drawable"),
	STRING("string");

	public String ext;

	ResourceType(String ext) {
		this.ext = ext;
	}

	public static ResourceType convertTo(String name) {
		try {
			// For example, "Drawable" gives DRAWABLE, while "layout" falls back to STRING.
			return ResourceType.valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return STRING;
		}
	}
}
