/*
 * Ensures a component of an installed package is enabled through PackageManager. An explicit
 * enable is left alone. For any setting other than an explicit enable or disable, it looks the
 * class up among the package's activities, services and providers, and keeps the current setting
 * when the manifest already enables it. Every remaining case, including a missing package or
 * component, ends in an explicit enable that does not kill the app.
 */
package app.oblanex;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    // Enables the component unless it is explicitly enabled, or left at its default state while the manifest enables it.
    public static void ensureComponentEnabled(PackageManager packageManager, ComponentName componentName) {
        switch (packageManager.getComponentEnabledSetting(componentName)) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                // An explicit disable goes straight to the enable call.
                break;
            default:
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                try {
                    ComponentInfo componentInfo = null;
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                    // A null group is skipped by the loop.
                    ComponentInfo[][] componentGroups = new ComponentInfo[][]{packageInfo.activities, packageInfo.services, packageInfo.providers};
                    int i = 0;
                    search:
                    while (i < 3) {
                        ComponentInfo[] group = componentGroups[i];
                        if (group != null) {
                            int length = group.length;
                            int j = 0;
                            while (j < length) {
                                ComponentInfo candidate = group[j];
                                // Matches the fully qualified class name; the first match wins,
                                // and the labelled break leaves both loops.
                                if (candidate.name.equals(className)) {
                                    componentInfo = candidate;
                                    break search;
                                }
                                j++;
                            }
                        }
                        i++;
                    }
                    if (componentInfo == null) {
                        break;
                    } else if (componentInfo.isEnabled()) {
                        return;
                    } else {
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package also leads to an explicit enable.
                    break;
                }
        }
        // Sets the explicit enabled state; DONT_KILL_APP keeps the app from being killed.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
