package com.valtelin.client.id_photo.domain;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class IP$PhotoConfigGroup extends GeneratedMessageLite<IP$PhotoConfigGroup, IP$PhotoConfigGroup.PhotoConfigGroupBuilder> implements idphoto.PhotoConfigGroupOrBuilder {
    public static final int ID_FIELD_NUMBER = 2;
    public static final int NAMERESKEY_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<IP$PhotoConfigGroup> PARSER;
    private static final IP$PhotoConfigGroup DEFAULT_INSTANCE = new IP$PhotoConfigGroup();
    private String name_ = "";
    private String id_ = "";
    private String nameResKey_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(IP$PhotoConfigGroup.class, DEFAULT_INSTANCE);
    }

    private void setIdBytes(ByteString bytes) {
        checkByteStringIsUtf8(bytes);
        id_ = bytes.toStringUtf8();
    }

    private void setNameBytes(ByteString bytes) {
        checkByteStringIsUtf8(bytes);
        name_ = bytes.toStringUtf8();
    }

    private void setNameResKeyBytes(ByteString bytes) {
        checkByteStringIsUtf8(bytes);
        nameResKey_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the ordinal of the runtime's method selector
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    Object[] objects = {"name_", "id_", "nameResKey_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objects);
                }
            case 3:
                return new IP$PhotoConfigGroup();
            case 4:
                return new IP$PhotoConfigGroup.PhotoConfigGroupBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser<IP$PhotoConfigGroup> parser = PARSER;
                    if (parser == null) {
                        synchronized (IP$PhotoConfigGroup.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private IP$PhotoConfigGroup() {
    }

    public static void access$4500(IP$PhotoConfigGroup group, String value) {
        group.setName(value);
    }

    public static void access$4600(IP$PhotoConfigGroup group) {
        group.clearName();
    }

    public static void access$4700(IP$PhotoConfigGroup group, ByteString bytes) {
        group.setNameBytes(bytes);
    }

    public static void access$4800(IP$PhotoConfigGroup group, String value) {
        group.setId(value);
    }

    public static void access$4900(IP$PhotoConfigGroup group) {
        group.clearId();
    }

    public static void access$5000(IP$PhotoConfigGroup group, ByteString bytes) {
        group.setIdBytes(bytes);
    }

    public static void access$5100(IP$PhotoConfigGroup group, String value) {
        group.setNameResKey(value);
    }

    public static void access$5200(IP$PhotoConfigGroup group) {
        group.clearNameResKey();
    }

    public static void access$5300(IP$PhotoConfigGroup group, ByteString bytes) {
        group.setNameResKeyBytes(bytes);
    }

    private void clearId() {
        id_ = getDefaultInstance().getId();
    }

    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    private void clearNameResKey() {
        nameResKey_ = getDefaultInstance().getNameResKey();
    }

    public static IP$PhotoConfigGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IP$PhotoConfigGroup.PhotoConfigGroupBuilder newBuilder() {
        return (IP$PhotoConfigGroup.PhotoConfigGroupBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IP$PhotoConfigGroup.PhotoConfigGroupBuilder newBuilder(IP$PhotoConfigGroup group) {
        return (IP$PhotoConfigGroup.PhotoConfigGroupBuilder) DEFAULT_INSTANCE.createBuilder(group);
    }

    public static IP$PhotoConfigGroup parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigGroup parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigGroup parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IP$PhotoConfigGroup parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IP$PhotoConfigGroup parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IP$PhotoConfigGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IP$PhotoConfigGroup parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigGroup parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigGroup parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IP$PhotoConfigGroup parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IP$PhotoConfigGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IP$PhotoConfigGroup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<IP$PhotoConfigGroup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String id_) {
        Objects.requireNonNull(id_);
        this.id_ = id_;
    }

    private void setName(String name_) {
        Objects.requireNonNull(name_);
        this.name_ = name_;
    }

    private void setNameResKey(String nameResKey_) {
        Objects.requireNonNull(nameResKey_);
        this.nameResKey_ = nameResKey_;
    }

    public String getId() {
        return id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    public String getName() {
        return name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    public String getNameResKey() {
        return nameResKey_;
    }

    public ByteString getNameResKeyBytes() {
        return ByteString.copyFromUtf8(nameResKey_);
    }

    public static final class PhotoConfigGroupBuilder extends GeneratedMessageLite.Builder<IP$PhotoConfigGroup, IP$PhotoConfigGroup.PhotoConfigGroupBuilder> implements idphoto.PhotoConfigGroupOrBuilder {
        public PhotoConfigGroupBuilder() {
            super(IP$PhotoConfigGroup.DEFAULT_INSTANCE);
        }
    }
}
