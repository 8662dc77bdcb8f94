/*
 * Groups the parts of the asset-pack data source, one Source, one Config and two Providers, in
 * final fields set once by the constructor.
 */
package core;

import app.oblanex.Provider;

/** The asset-pack data source built from its parts. */
public final class DataSource {
    /**
     * A single shared instance that is equal only to itself.
     */
    public static final Object MARKER = new Object();

    public final Source source;
    public final Provider scope;
    public final Config clock;
    public final Provider dispatcher;

    public DataSource(Source source, Provider scope, Config clock, Provider dispatcher) {
        this.source = source;
        this.scope = scope;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }
}
