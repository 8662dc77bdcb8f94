/*
 * A Runnable that only writes one debug log line, chosen by kind. Kind 0 reports that a node is
 * ready, and every other kind reports an effects request. The two shared instances cover both
 * cases.
 */
package app.camera;

import android.util.Log;

/**
 * Stateless runnables of the effect graph in one class; kind selects the branch.
 */
public final class EffectLogTask implements Runnable {
    public static final EffectLogTask NODE_INSTANCE = new EffectLogTask(0);
    /** Posted to the response handler when an effect model starts a run. */
    public static final EffectLogTask TASK = new EffectLogTask(1);

    public final int kind;

    public EffectLogTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any nonzero kind falls to default, so an unexpected kind logs the request line rather
        // than throwing.
        switch (kind) {
            case 0:
                Log.d("Effect", "node ready");
                break;
            default:
                Log.d("Effect", "effects requested");
                break;
        }
    }
}
