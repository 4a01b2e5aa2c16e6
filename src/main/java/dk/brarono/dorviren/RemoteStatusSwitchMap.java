package dk.brarono.dorviren;

public final class RemoteStatusSwitchMap {

    // Maps each status ordinal to its case index for switch statements.
    public static final int[] $SwitchMap$dk$dorviren$data$remote$result$Status = new int[dk.dorviren.data.remote.resource.ResourceStatus.values().length];

    static {
        // SUCCESS maps to case 1 and ERROR to case 2. Any other status keeps 0, which no case
        // label uses.
        $SwitchMap$dk$dorviren$data$remote$result$Status[dk.dorviren.data.remote.resource.ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$result$Status[dk.dorviren.data.remote.resource.ResourceStatus.ERROR.ordinal()] = 2;
    }
}
