package strings;

/**
 * Finishes a toString built in a StringBuilder: appends the value and the closing text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
