/*
 * Wraps a list of TrackGroupInfo entries, passed through FixedList.copyOf at construction, and
 * answers queries by scanning that list in order. Equality and hashing depend on the list alone,
 * and EMPTY holds an empty list.
 */
package media2;

public final class TrackInfoSet implements BundleConvertible {

    public static final TrackInfoSet EMPTY = new TrackInfoSet(collect.RegularFixedList.EMPTY);

    public final collect.FixedList tracks;

    static {
        mediautil.MediaUtil.keyFor(0);
    }

    public TrackInfoSet(collect.FixedList list) {
        this.tracks = collect.FixedList.copyOf(list);
    }

    public final collect.FixedList getTracks() {
        return tracks;
    }

    /**
     * Returns true as soon as one group is both selected and of the given type; an unselected
     * group of that type does not count, and an empty set returns false.
     */
    public final boolean containsTrackType(int type) {
        for (int i = 0; i < tracks.size(); i++) {
            TrackGroupInfo trackInfo = (TrackGroupInfo) tracks.get(i);
            if (trackInfo.isSelected() && trackInfo.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasVideoSupport() {
        for (int i = 0; i < tracks.size(); i++) {
            // Unlike containsTrackType, this ignores selection: any supported group of type 2 is
            // enough.
            if (((TrackGroupInfo) tracks.get(i)).getType() == 2 && ((TrackGroupInfo) tracks.get(i)).isSupported()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackInfoSet.class != obj.getClass()) {
            return false;
        }
        return tracks.equals(((TrackInfoSet) obj).tracks);
    }

    @Override
    public final int hashCode() {
        return tracks.hashCode();
    }
}
