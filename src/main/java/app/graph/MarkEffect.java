/*
 * Marks every node reached and follows only targets not yet marked, so each downstream node is
 * marked without repeat visits.
 */
package app.graph;

import android.util.Log;

public final class MarkEffect implements GraphNode.NodeVisitor<GraphNode<DrawableNode>> {
    @Override public final void visit(GraphNode<DrawableNode> graphNode) {
        Log.d("Effect", "mark " + graphNode.value);
        graphNode.value.marked = true;
    }

    @Override public final boolean shouldVisit(GraphNode<DrawableNode> graphNode) {
        return !graphNode.value.marked;
    }
}
