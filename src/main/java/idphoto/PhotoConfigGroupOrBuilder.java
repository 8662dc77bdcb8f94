package idphoto;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read side of {@code IP$PhotoConfigGroup} and its builder. */
public interface PhotoConfigGroupOrBuilder extends MessageLiteOrBuilder {
}
