package keys;

/** Source of asset-pack bundle keys. */
public interface KeySource {
}
