/*
 * Reads the properties only through the SettingsSource it was given, afresh on every call.
 */
package unnamed;

/**
 * Tells whether the app runs on an emulator, from the system properties that the emulator images
 * set (qemu kernel, goldfish/ranchu hardware, sdk build product).
 */
public final class EmulatorCheck {

    public final SettingsSource properties;

    public EmulatorCheck(SettingsSource properties) {
        this.properties = properties;
    }

    public boolean isEmulator() {
        String hardware = properties.get("ro.hardware");
        String product = properties.get("ro.product.name");
        // Any single sign is enough; for example, product "sdk_phone" matches through
        // contains("sdk") whatever the hardware is. A missing property simply fails its own check.
        return "1".equals(properties.get("ro.kernel.qemu"))
                || "goldfish".equals(hardware) || "ranchu".equals(hardware)
                || (product != null && product.contains("sdk"));
    }
}
