package unnamed;

/**
 * A message built from parts appended to a builder; both names reach StringBuilderHelper.appendAll.
 */
public class MessageFormatter {
    public static String format(StringBuilder builder, Object... parts) {
        return StringBuilderHelper.appendAll(builder, parts);
    }

    public static String append(StringBuilder builder, Object... parts) {
        return StringBuilderHelper.appendAll(builder, parts);
    }
}
