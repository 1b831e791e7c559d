package app.update.dialog;

/**
 * The category code chosen on CategoryActivity; "0" is all categories, "19" the saved videos.
 */
public class AppState {
    public static String state = "0";
}
