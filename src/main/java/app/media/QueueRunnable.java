/*
 * Delivers an int to one of three receivers chosen by kind. Kind 0 treats the int as a freed codec
 * input index and, when the outer encoder's state ordinal is 1 to 6, queues it on the encoder and
 * triggers input processing. Kind 1 hands it to an IntValueHolder, and any other kind to an
 * IntTargetOwner's inner target.
 */
package app.media;

import app.camera.EncoderStateOrdinal;

public final class QueueRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;
    public QueueRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CodecEncoder.CodecCallback holder = (CodecEncoder.CodecCallback) target;
                int value = this.value;
                switch (EncoderStateOrdinal.ordinal(holder.outer.state)) {
                    // Ordinals 0, 7 and 8 drop the index without queueing it; any ordinal outside
                    // 0 to 8 throws.
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        holder.outer.freeIndices.offer(value);
                        // Offering first lets processInput see the new index.
                        holder.outer.processInput();
                        break;
                    default:
                        throw new IllegalStateException(
                                new StringBuilder("Unknown state: ")
                                        .append(holder.outer.state)
                                        .toString());
                }
                break;
            }
            case 1: {
                callback.IntValueHolder holder = (callback.IntValueHolder) target;
                holder.receive(this.value);
                break;
            }
            default: {
                callback.IntTargetOwner holder = (callback.IntTargetOwner) target;
                holder.inner.target.receive(this.value);
                break;
            }
        }
    }
}
