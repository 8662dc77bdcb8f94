/*
 * Holds the collected drawable nodes and re-runs their effects. addEffects completes a mark
 * traversal from every registered node before any apply traversal begins, so no node is rebuilt
 * while a source reachable from another registered node is still unmarked. postAndRun queues the
 * shared log task on the response handler and a CameraTask on the request handler.
 */
package app.graph;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;


import app.camera.CameraTask;
import app.camera.EffectLogTask;
import app.collector.NodeCollector;

public class EffectViewModel extends AndroidViewModel {

    public SavedStateHandle owner;

    public NodeCollector nodes = new NodeCollector();

    public EffectLogTask executor = EffectLogTask.TASK;

    public final void addEffects() {
        // mark every node first, then apply
        for (DrawableNode node : nodes.list) {
            // Marking from every node first matters: if apply passes were interleaved, a node
            // could be rebuilt and cleared before another root marked it stale again.
            node.node.traverse(new MarkEffect());
        }
        for (DrawableNode node : nodes.list) {
            node.node.traverse(new ApplyEffect());
        }
    }

    public EffectViewModel(Application application,SavedStateHandle owner) {
        super(application);
        this.owner = owner;
    }

    public final void postAndRun(Handler requestHandler,Handler responseHandler,Runnable whenEnd) {
        // The log task is posted before the camera task, but on a different handler.
        responseHandler.post(executor);
        requestHandler.post(new CameraTask(this,responseHandler,whenEnd,9));
    }
}
