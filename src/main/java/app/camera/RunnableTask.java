/*
 * Runs one CameraController action picked by kind: 0 registers the controller's session result
 * listener, and any other value updates the session configuration.
 */
package app.camera;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final CameraController owner;

    public RunnableTask(CameraController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.addCaptureResultListener(owner.sessionListeners.resultListener);
                return;
            }
            default: {
                owner.updateSessionConfig();
            }
        }
    }

}
