/*
 * A worker Runnable that runs a graph visit, a mode step and a handler post, always in that order.
 */
package app.camera;

import android.os.Handler;

import app.graph.ApplyEffect;
import effect.DecodeEffect;

/**
 * Runs on the worker: decodes the photo of the effect, lets the mode take the graph below it on,
 * then posts the callback to the handler. A photo that cannot be decoded publishes null and runs
 * nothing below it.
 */
public final class DecodeTask implements Runnable {
    public final DecodeEffect effect;
    public final Handler handler;
    public final DecodeMode mode;
    public final Runnable callback;

    public DecodeTask(DecodeEffect effect, Handler handler, DecodeMode mode, Runnable callback) {
        this.effect = effect;
        this.handler = handler;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The visit comes first so that the drawable exists before the check below decides whether
        // the mode runs.
        new ApplyEffect().visit(effect.node);
        if (effect.getDrawable() != null) {
            mode.onDecoded(effect);
        }
        // Posted in every case, so the handler's thread learns the task ended even when nothing
        // below the decode ran.
        handler.post(callback);
    }
}
