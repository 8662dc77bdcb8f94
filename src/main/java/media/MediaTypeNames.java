/*
 * Turns the numeric media type codes into their names.
 */
package media;

/**
 * Names of the media type values of app.camera.EnumValues.
 */
public final class MediaTypeNames {

    private MediaTypeNames() {
    }

    public static String name(int type) {
        switch (type) {
            case 1:
                return "VIDEO";
            case 2:
                return "IMAGE";
            default:
                // Any code other than 1 or 2 throws rather than returning a name.
                throw new IllegalArgumentException("no media type " + type);
        }
    }
}
