package unnamed;

/**
 * The launch module's hidden strings pass through decode, which hands back what it is given.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
