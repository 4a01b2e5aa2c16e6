/*
 * Tells a caller that a location request has finished, whether or not a location arrived.
 */
package dk.brarono.dorviren.location;

public interface LocationCallback {

    public void onFinished();
}
