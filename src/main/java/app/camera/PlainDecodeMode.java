/*
 * Decode mode that, once a photo is decoded, asks every drawable node fed by the decode node to
 * add its effects, without changing the crop.
 */
package app.camera;

import app.graph.DrawableNode;
import app.graph.GraphNode;
import effect.DecodeEffect;

/**
 * Runs every effect below the decoded photo, with the crop as it is.
 */
public final class PlainDecodeMode implements DecodeMode {
    /**
     * The class keeps no state, so one shared instance serves every caller.
     */
    public static final PlainDecodeMode INSTANCE = new PlainDecodeMode();

    @Override
    public void onDecoded(DecodeEffect effect) {
        // targets is a map, so the nodes are visited in that map's iteration order.
        for (GraphNode<DrawableNode> target : effect.node.targets.values()) {
            target.value.addEffects();
        }
    }
}
