// A plain stand-in for the speech engine's native library (not here), used by MetadataItem: it
// keeps each item's character, timestep and start time under the item's pointer.
package org.mozilla.deepspeech.libdeepspeech;

import java.util.HashMap;
import java.util.Map;

/**
 * The values live in a Java map keyed by pointer in this stub, whereas the DeepSpeech binding's
 * implJNI declares these as native methods that read and write the C structure.
 */
public class implJNI {
    private static class Item {
        String character;
        int timestep;
        float startTime;
    }

    private static final Map<Long, Item> items = new HashMap<>();

    private static Item item(long pointer) {
        Item item = items.get(pointer);
        if (item == null) {
            item = new Item();
            items.put(pointer, item);
        }
        return item;
    }

    public static synchronized void MetadataItem_character_set(long pointer, MetadataItem owner, String value) {
        item(pointer).character = value;
    }

    public static synchronized String MetadataItem_character_get(long pointer, MetadataItem owner) {
        return item(pointer).character;
    }

    public static synchronized void MetadataItem_timestep_set(long pointer, MetadataItem owner, int value) {
        item(pointer).timestep = value;
    }

    public static synchronized int MetadataItem_timestep_get(long pointer, MetadataItem owner) {
        return item(pointer).timestep;
    }

    public static synchronized void MetadataItem_start_time_set(long pointer, MetadataItem owner, float value) {
        item(pointer).startTime = value;
    }

    public static synchronized float MetadataItem_start_time_get(long pointer, MetadataItem owner) {
        return item(pointer).startTime;
    }
}
