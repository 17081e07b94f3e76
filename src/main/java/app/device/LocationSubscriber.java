package app.device;

/**
 * Pairs an owner with a tag; both are fixed at construction.
 */
public final class LocationSubscriber {

    public final DeviceManager owner;
    public final String tag;

    public LocationSubscriber(DeviceManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }
}
