package crop;

/** Settings shared through CropUtils.cropSettings. */
public final class CropSettings {
}
