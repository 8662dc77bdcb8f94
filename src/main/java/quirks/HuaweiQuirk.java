package quirks;

import device.DeviceQuirk;

/**
 * QuirkRegistry adds this for brand Huawei with model HMA-L29 or LYA-AL00, ignoring case.
 */
public final class HuaweiQuirk implements DeviceQuirk {
}
