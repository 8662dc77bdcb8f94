/*
 * Base for nodes of a drawable effect graph: each instance owns a GraphNode linking it to named
 * inputs (sources) and consumers (targets), and subclasses build the drawable in createDrawable.
 * connect wires an input under an id, and findDrawable reads that input's current drawable,
 * typically from inside createDrawable. addEffects runs a full mark pass and then an apply pass
 * from this node, so downstream drawables are rebuilt in input order. Nodes start marked and can
 * register with a collector when constructed.
 */
package app.graph;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.camera.EffectLogTask;
import app.collector.NodeCollector;

public abstract class DrawableNode {

    public GraphNode<DrawableNode> node;

    public static final int DEFAULT_KIND = 0;
    public Drawable drawable;
    /**
     * Starts true so a new node counts as stale until ApplyEffect builds its drawable; MarkEffect
     * sets it again.
     */
    public boolean marked = true;
    public MutableLiveData<Drawable> drawableState = new MutableLiveData<>();

    static {
        // reading the field initializes EffectLogTask
        EffectLogTask nodeInstance = EffectLogTask.NODE_INSTANCE;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public DrawableNode(NodeCollector drawableNodeCollector) {
        if (drawableNodeCollector != null) {
            // Registration here is how EffectViewModel finds the nodes whose effects it re-runs.
            drawableNodeCollector.list.add(this);
        }
        node = new GraphNode<DrawableNode>(this);
    }

    /**
     * Returns null when no source is connected under inputId, or when that source has not built a
     * drawable yet.
     */
    public final Drawable findDrawable(String inputId) {
        GraphNode<DrawableNode> node =this.node.sources.get(inputId);
        DrawableNode drawableNode = node!=null ? node.value:null;
        return drawableNode == null ? null:drawableNode.getDrawable();
    }

    /**
     * inputId keys both this node's sources and the input's targets, so one input feeding two
     * nodes under the same id throws before either entry is added.
     */
    public final void connect(String inputId,DrawableNode inputDrawableNode) {
        GraphNode<DrawableNode> node = this.node,inputNode = inputDrawableNode.node;
        if (node.sources.containsKey(inputId)) {
            throw new IllegalStateException("Source Node already exist for key: " + inputId);
        }
        if (inputNode.targets.containsKey(inputId)) {
            throw new IllegalStateException("Target Node already exist for key: " + inputId);
        }
        node.sources.put(inputId,inputNode);
        String msg = "setSource ";
        Log.d("GraphNode", msg + inputNode.value + " --> " + node.value);
        inputNode.targets.put(inputId,node);
        msg = "setTarget ";
        Log.d("GraphNode", msg + inputNode.value + " --> " + node.value);
    }

    public abstract Drawable createDrawable();

    public final void addEffects(){
        // The mark pass must finish first so ApplyEffect holds back each downstream node until all
        // of its marked sources are rebuilt.
        node.traverse(new MarkEffect());
        node.traverse(new ApplyEffect());
    }
}
