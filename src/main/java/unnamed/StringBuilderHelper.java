package unnamed;

/**
 * Builds a message by appending parts to a builder.
 */
public class StringBuilderHelper {
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
