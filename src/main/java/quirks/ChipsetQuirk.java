/*
 * Static checks that each compare Build.BRAND and Build.MODEL, ignoring case, against one fixed
 * device. Both must match, so the same model name under another brand never matches.
 */
package quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/** Devices whose codec reports wrong capabilities; each check matches one device. */
public final class ChipsetQuirk implements Quirk {

    public static boolean isNokia1() {
        // Calling equalsIgnoreCase on the literal makes a null Build field compare false instead
        // of throwing.
        return "Nokia".equalsIgnoreCase(Build.BRAND) && "Nokia 1".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isMotoC() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isInfinixX650() {
        return "infinix".equalsIgnoreCase(Build.BRAND) && "infinix x650".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isLgX230() {
        return "LGE".equalsIgnoreCase(Build.BRAND) && "LG-X230".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isHuaweiMhaL29() {
        return "Huawei".equalsIgnoreCase(Build.BRAND) && "mha-l29".equalsIgnoreCase(Build.MODEL);
    }
}
