package app.graph;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;

public final class ApplyEffect implements GraphNode.NodeVisitor<GraphNode<DrawableNode>> {
    /**
     * Rebuilds the drawable and publishes it, then clears marked so targets waiting on this source
     * can pass shouldVisit.
     */
    @Override public final void visit(GraphNode<DrawableNode> graphNode) {

        GraphNode<DrawableNode> obj = graphNode;
        DrawableNode node = obj.value;
        Drawable createDrawable = node.createDrawable();
        node.drawable = createDrawable;
        node.drawableState.postValue(createDrawable);
        Log.d("Effect", "apply" + obj.value);
        graphNode.value.marked = false;
    }

    @Override public final boolean shouldVisit(GraphNode<DrawableNode> graphNode) {
        // only visit once no source node is still marked
        HashMap<String, GraphNode<DrawableNode>> hashMap = graphNode.sources;
        // A node with no sources is always visited.
        boolean z = true;
        for (GraphNode<DrawableNode> value : hashMap.values()) {
            if (value.value.marked) {
                z = false;
            }
        }
        return z;
    }
}
