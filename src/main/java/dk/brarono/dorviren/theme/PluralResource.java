/*
 * Binds a plurals resource id to Resources so that a count can later pick the matching quantity
 * string.
 */
package dk.brarono.dorviren.theme;

import android.content.res.Resources;

public final class PluralResource {
    private final int pluralResId;
    private final Resources resources;

    public PluralResource(Resources resources, int pluralResId) {
        this.resources = resources;
        this.pluralResId = pluralResId;
    }

    public final String getQuantityText(int quantity) {
        // The quantity also fills the format argument, so a pattern such as %d items prints the
        // count.
        String quantityString = this.resources.getQuantityString(this.pluralResId, quantity, new Object[]{Integer.valueOf(quantity)});
        return quantityString;
    }
}
