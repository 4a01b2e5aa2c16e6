/*
 * Lookup table that converts a ResourceStatus ordinal into a switch case number: LOADING 1, ERROR
 * 2, SUCCESS 3, and 0 for any other constant, built once at class initialization.
 */
package dk.brarono.dorviren.fragments;

import dk.dorviren.data.remote.resource.ResourceStatus;

// Maps Status ordinals to switch case indices.
public final class ResourceStateMapping {
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status = new int[ResourceStatus.values().length];

    static {
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 3;
    }
}
