/*
 * Builds the list of quirks that apply to the current device once, at class load, by testing the
 * Build brand, model and hardware strings, and serves lookups by class from it. Each of the four
 * checks adds at most one quirk instance, so the list holds zero to four entries and is empty on a
 * device that matches none.
 */
package quirks;

import android.os.Build;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

public final class QuirkRegistry {
    public static final Quirks QUIRKS;

    static {
        ArrayList<Quirk> quirkArrayList = new ArrayList<>();
        
        boolean hasChipsetQuirk =
                ChipsetQuirk.isNokia1()
                        || ChipsetQuirk.isMotoC()
                        || ChipsetQuirk.isInfinixX650()
                        || ChipsetQuirk.isLgX230()
                        || ChipsetQuirk.isHuaweiMhaL29();

        if (hasChipsetQuirk) {
            quirkArrayList.add(new ChipsetQuirk());
        }

        // The brand is compared ignoring case, while the hardware is lower-cased to match the
        // lower-case entries of the set.
        boolean hasSamsungQuirk =
                "SAMSUNG".equalsIgnoreCase(Build.BRAND)
                        && SamsungHardwareQuirk.HARDWARE_WHITELIST.contains(Build.HARDWARE.toLowerCase());
        if (hasSamsungQuirk) {
            quirkArrayList.add(new SamsungHardwareQuirk());
        }
        
        boolean hasHuaweiQuirk =
                ("Huawei".equalsIgnoreCase(Build.BRAND) && "HMA-L29".equalsIgnoreCase(Build.MODEL))
                        || ("Huawei".equalsIgnoreCase(Build.BRAND) && "LYA-AL00".equalsIgnoreCase(Build.MODEL));
        if (hasHuaweiQuirk) {
            quirkArrayList.add(new HuaweiQuirk());
        }

        // The model is upper-cased before the exact-match list lookup, so a lower-case model
        // string still matches.
        if (ModelQuirk.MODELS.contains(Build.MODEL.toUpperCase())) {
            quirkArrayList.add(new ModelQuirk());
        }

        QUIRKS = new Quirks(quirkArrayList);
    }

    /**
     * Returns this device's quirk of the given class, or null.
     */
    public static <T extends Quirk> T getQuirk(Class<T> quirkClass) {
        return QUIRKS.get(quirkClass);
    }
}
