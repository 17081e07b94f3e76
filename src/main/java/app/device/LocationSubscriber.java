/*
 * Identifies a subscription by its DeviceManager, compared by reference, and its tag, compared by
 * value, so it can key hash sets and maps.
 */
package app.device;

public final class LocationSubscriber {

    public final DeviceManager owner;
    public final String tag;

    public LocationSubscriber(DeviceManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    /** One subscription per manager and address. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationSubscriber)) {
            return false;
        }
        LocationSubscriber other = (LocationSubscriber) o;
        return owner == other.owner && java.util.Objects.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        // Uses the owner's identity hash so that objects equal under equals always hash alike.
        return java.util.Objects.hash(System.identityHashCode(owner), tag);
    }
}
