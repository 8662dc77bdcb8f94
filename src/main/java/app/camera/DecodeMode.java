/*
 * A strategy interface called once a photo is decoded; it receives the decode effect.
 */
package app.camera;

import effect.DecodeEffect;

/**
 * What a DecodeTask does with the graph once the photo is decoded.
 */
public interface DecodeMode {
    void onDecoded(DecodeEffect effect);
}
