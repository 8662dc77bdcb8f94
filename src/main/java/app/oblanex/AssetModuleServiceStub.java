/*
 * Base for the service-side implementation. BaseStub receives the same interface descriptor the
 * proxy uses, so calls sent from AssetModuleServiceProxy reach it.
 */
package app.oblanex;

/** The service side of the asset-module interface. */
public class AssetModuleServiceStub extends BaseStub {
    /** Read to make sure the stub class is initialized. */
    public static final int MARKER = 0;

    public AssetModuleServiceStub() {
        super("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }
}
