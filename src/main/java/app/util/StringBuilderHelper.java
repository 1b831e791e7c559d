/*
 * Static helpers that append strings to a StringBuilder: appendAll changes the given builder in
 * place, and appendAndBuild also returns the builder's whole content as a String.
 */
package app.util;

/**
 * Small helpers for building paths and links.
 */
public class StringBuilderHelper {

    public static void appendAll(StringBuilder builder, String... parts) {
        // A null part is appended as the text "null", as StringBuilder does.
        for (String part : parts) {
            builder.append(part);
        }
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
