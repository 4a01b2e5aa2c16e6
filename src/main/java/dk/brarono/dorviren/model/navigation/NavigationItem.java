/*
 * A parcelable navigation entry for a feature. The type, icon resource and title are fixed at
 * construction, while the subtitle, detail and the Feature itself can be replaced through setters.
 * writeToParcel writes the six fields in a fixed order and the nested creator reads them back in
 * that order: the type as its enum name and the Feature as a Serializable.
 */
package dk.brarono.dorviren.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import dk.dorviren.entities.config.Feature;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavigationItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NavigationItemCreator();

    private final Feature.Type type;

    private final int iconRes;

    private final String title;

    private String subtitle;
    private String detail;
    private Feature feature;

    public static final class NavigationItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Type.valueOf needs the name written by writeToParcel. A string that names no
            // constant throws IllegalArgumentException, and a null string throws
            // NullPointerException.
            return new NavigationItem(Feature.Type.valueOf(in.readString()), in.readInt(), in.readString(), in.readString(), in.readString(), (Feature) in.readSerializable());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NavigationItem[size];
        }
    }

    public NavigationItem(Feature.Type type, int iconRes, String title, String subtitle, String detail, Feature feature) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.feature = feature;
    }

    public final Feature getFeature() {
        return this.feature;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Feature.Type getType() {
        return this.type;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setFeature(Feature feature) {
        this.feature = feature;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    // Bits 8, 16 and 32 of the mask select the defaults for subtitle, detail and feature
    public NavigationItem(Feature.Type type, int iconRes, String title, String subtitle, String detail, Feature feature, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 24 (8 | 16) nulls the subtitle and detail but keeps the given feature.
        // No bit touches type, icon or title, so those are always passed through.
        this(type, iconRes, title, (defaultsMask & 8) != 0 ? null : subtitle, (defaultsMask & 16) != 0 ? null : detail, (defaultsMask & 32) != 0 ? null : feature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // name() throws if the type is null, so a parcelled item always carries a type.
        parcel.writeString(this.type.name());
        parcel.writeInt(this.iconRes);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.detail);
        // The Feature travels by Java serialization instead of as a Parcelable. A null feature is
        // written as null and comes back null from readSerializable.
        parcel.writeSerializable(this.feature);
    }
}
