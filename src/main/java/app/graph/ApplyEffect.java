/*
 * Rebuilds a DrawableNode's drawable, publishes it and clears its mark, while admitting a target
 * only once none of that target's sources is still marked, so a node is rebuilt only after its
 * inputs.
 */
package app.graph;

import android.graphics.drawable.Drawable;
import android.util.Log;

public final class ApplyEffect implements GraphNode.NodeVisitor<GraphNode<DrawableNode>> {
    @Override public final void visit(GraphNode<DrawableNode> graphNode) {
        DrawableNode node = graphNode.value;
        Drawable createDrawable = node.createDrawable();
        node.drawable = createDrawable;
        // postValue hands the drawable to LiveData observers on the main thread, so this visit may
        // run on another thread.
        node.drawableState.postValue(createDrawable);
        Log.d("Effect", "apply" + graphNode.value);
        // Clearing the mark after rebuilding is what lets shouldVisit admit this node's targets
        // later in the traversal.
        graphNode.value.marked = false;
    }

    @Override public final boolean shouldVisit(GraphNode<DrawableNode> graphNode) {
        // only visit once no source node is still marked
        // A node with no sources is always visited.
        boolean visit = true;
        for (GraphNode<DrawableNode> source : graphNode.sources.values()) {
            if (source.value.marked) {
                visit = false;
            }
        }
        return visit;
    }
}
