/*
 * Holds the bound camera's request processor; getProcessor returns the same instance that was
 * given to the constructor.
 */
package capture;

/** The bound camera's session, which owns the request processor. */
public final class CaptureSession {
    public final CaptureProcessorStub processor;

    public CaptureSession(CaptureProcessorStub processor) {
        this.processor = processor;
    }

    public final CaptureProcessorStub getProcessor() {
        return processor;
    }
}
