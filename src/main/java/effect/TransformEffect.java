/*
 * Turns the crop model's stored float array into a Matrix and a template size, then wraps the
 * input in a CropDrawable with both. It returns null without input.
 */
package effect;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.SizeF;

import app.drawable.CropDrawable;
import app.graph.DrawableNode;
import viewmodel.CropModel;

public final class TransformEffect extends DrawableNode {

    public CropModel model;

    public TransformEffect(CropModel model) {
        super(model.nodes);
        this.model = model;
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = findDrawable("KEY_INPUT");
        if (input == null) return null;
        // the first nine values are the matrix, values 9 and 10 the template size
        float[] m = model.getCropConfig().getValue();
        Matrix matrix = new Matrix();
        SizeF template = new SizeF(m[9],m[10]);
        // Matrix.setValues reads only the first nine elements, so the template values at 9 and 10
        // leave the matrix unaffected.
        matrix.setValues(m);
        return new CropDrawable(input,matrix,template);
    }
}
