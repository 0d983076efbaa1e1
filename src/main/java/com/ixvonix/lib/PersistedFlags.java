/*
 * Holds a timestamp and two boolean flags and converts them to and from the map form used by
 * SerializableMap. Keys 0, 1 and 2 map to the timestamp and the two flags, in the same way in both
 * directions.
 */
package com.ixvonix.lib;

import java.util.HashMap;

public final class PersistedFlags extends SerializableMap<Integer, Object> {
    public Boolean flagOne;
    public Boolean flagTwo;
    public Long timestamp;

    public PersistedFlags(String serialized) {
        load(serialized);
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(0, this.timestamp);
        map.put(1, this.flagOne);
        map.put(2, this.flagTwo);
        return map;
    }

    /**
     * When parse returns null the fields keep their current values, which stay null from the
     * constructor; a missing key also yields null.
     */
    public final void load(String serialized) {
        HashMap map = SerializableMap.parse(serialized);
        if (map != null) {
            this.timestamp = (Long) map.get(0);
            this.flagOne = (Boolean) map.get(1);
            this.flagTwo = (Boolean) map.get(2);
        }
    }
}
