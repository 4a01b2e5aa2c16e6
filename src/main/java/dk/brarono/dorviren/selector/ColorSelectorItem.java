/*
 * Pairs a color with a mutable selected flag, and equals and hashCode compare both fields.
 */
package dk.brarono.dorviren.selector;

import dk.dorviren.entities.Color;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectorItem {

	private final Color color;
	private boolean selected;

	public final Color getColor() {
		return this.color;
	}

	public final boolean getSelected() {
		return this.selected;
	}

	/**
	 * Changing the flag changes the hash, so an item changed while stored in a hash-based set is
	 * no longer found there.
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public ColorSelectorItem(Color color, boolean selected) {
		this.color = color;
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ColorSelectorItem(color=" + this.color + ", selected=" + this.selected + ")";
	}

	@Override
	public int hashCode() {
		Color color = this.color;
		// The hash is 31 times the color's hash, with a null color counting as 0, plus 1 when
		// selected. For example, a selected item with a null color hashes to 1.
		int result = (color != null ? color.hashCode() : 0) * 31;
		int selectedValue = this.selected ? 1 : 0;
		return result + (selectedValue != 0 ? 1 : selectedValue);
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ColorSelectorItem) {
				ColorSelectorItem item = (ColorSelectorItem)other;
				if (Intrinsics.areEqual(this.color, item.color) && this.selected == item.selected) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
