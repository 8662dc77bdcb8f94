package device;

/** A device-specific workaround; the class identifies it. */
public interface DeviceQuirk {
}
