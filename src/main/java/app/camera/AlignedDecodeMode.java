/*
 * A DecodeMode used after a photo is decoded. It walks the graph nodes fed by the decode node. For
 * each crop node whose model holds a face and a photo config, it computes a crop matrix and output
 * size and posts them to the model. Other nodes, and crop nodes missing either value, just run
 * their effects.
 */
package app.camera;

import android.graphics.Matrix;
import android.util.Pair;
import android.util.SizeF;

import androidx.lifecycle.MutableLiveData;

import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import java.util.List;

import app.graph.DrawableNode;
import app.graph.GraphNode;
import app.idphoto.callbacks.ParcelablePhotoConfig;
import crop.CropUtils;
import effect.DecodeEffect;
import effect.TransformEffect;
import face.FaceInfo;
import viewmodel.CropModel;

/**
 * Aligns the crop of the decoded photo to the face and the photo size saved in the crop model
 * ("BellaTiaEffectModel.FACE", "BellaTiaEffectModel.PHOTO_CONFIG"), then asks that model to run
 * its effects. Without a face or a size the graph runs as in the plain mode.
 */
public final class AlignedDecodeMode implements DecodeMode {
    /**
     * It is stateless, so one shared instance serves every decode task.
     */
    public static final AlignedDecodeMode INSTANCE = new AlignedDecodeMode();

    @Override
    public void onDecoded(DecodeEffect effect) {
        for (GraphNode<DrawableNode> target : effect.node.targets.values()) {
            if (!(target.value instanceof TransformEffect)) {
                target.value.addEffects();
                continue;
            }
            CropModel model = ((TransformEffect) target.value).model;
            FaceInfo face = model.owner.get("BellaTiaEffectModel.FACE");
            ParcelablePhotoConfig photoConfig = model.owner.get("BellaTiaEffectModel.PHOTO_CONFIG");
            if (face == null || photoConfig == null) {
                target.value.addEffects();
                continue;
            }
            IP$PhotoConfig config = photoConfig.config;
            double[] template = null;
            // Reference landmarks are optional. With none, template stays null and is passed to
            // computeCropMatrix as null.
            if (config.getRefLandmarkCount() > 0) {
                List<Double> points = config.getRefLandmarkList();
                template = new double[points.size()];
                for (int i = 0; i < template.length; i++) {
                    template[i] = points.get(i);
                }
            }
            // Any nonzero getFitConfig turns fitting on. The target size comes from the config's
            // width and height.
            Pair<Matrix, SizeF> crop = CropUtils.computeCropMatrix(effect.bitmap, face,
                    new SizeF(config.getWidth(), config.getHeight()), config.getFitConfig() != 0, face.landmarks, template);
            // Packs the crop for the model: slots 0 to 8 hold the 3x3 matrix from getValues, and
            // slots 9 and 10 hold the output width and height. For example, a 413x531 size gives
            // values[9]=413 and values[10]=531.
            float[] values = new float[11];
            crop.first.getValues(values);
            values[9] = crop.second.getWidth();
            values[10] = crop.second.getHeight();
            // Off the main thread: the config lands before the request, which runs the crop's effects.
            ((MutableLiveData<float[]>) model.getCropConfig()).postValue(values);
            model.requested.postValue(true);
        }
    }
}
