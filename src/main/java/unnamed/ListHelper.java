/*
 * Copies an array into a new, resizable ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
public class ListHelper {
    public static <T> List<T> toList(T[] items) {
        // Wrapping Arrays.asList lets callers add and remove.
        return new ArrayList<>(Arrays.asList(items));
    }
}
