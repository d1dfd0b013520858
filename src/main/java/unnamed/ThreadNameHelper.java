package unnamed;

/**
 * Names threads after the code that starts them: the tag, "#", then the name. A name that already
 * starts with the tag is kept.
 */
public class ThreadNameHelper {
    public static String makeName(String name, String tag) {
        return name.startsWith(tag) ? name : tag + "#" + name;
    }
}
