/*
 * Declares typed lookups by node index, storing values, a mode setting and reset.
 */
package unnamed;

public interface ValueStore {
    <T> T getValue(int nodeIndex, Class<T> clazz);
    
    <T> T getOptional(int nodeIndex, Class<T> clazz);

    <T> void put(T value);
    
    void setMode(int mode);
    
    void reset();
}
