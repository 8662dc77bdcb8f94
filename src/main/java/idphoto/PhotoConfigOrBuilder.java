package idphoto;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read side of {@code IP$PhotoConfig} and its builder. */
public interface PhotoConfigOrBuilder extends MessageLiteOrBuilder {
}
