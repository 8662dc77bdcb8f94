package com.valtelin.client.id_photo.domain;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class IP$PhotoConfigList extends GeneratedMessageLite<IP$PhotoConfigList, IP$PhotoConfigList.PhotoConfigListBuilder> implements MessageLiteOrBuilder {
    public static final int ITEMS_FIELD_NUMBER = 1;
    private static volatile Parser<IP$PhotoConfigList> PARSER;
    private static final IP$PhotoConfigList DEFAULT_INSTANCE = new IP$PhotoConfigList();
    private Internal.ProtobufList<IP$PhotoConfig> items_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(IP$PhotoConfigList.class, DEFAULT_INSTANCE);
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
                    Object[] objects = {"items_", IP$PhotoConfig.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
                }
            case 3:
                return new IP$PhotoConfigList();
            case 4:
                return new IP$PhotoConfigList.PhotoConfigListBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser<IP$PhotoConfigList> parser = PARSER;
                    if (parser == null) {
                        synchronized (IP$PhotoConfigList.class) {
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

    private IP$PhotoConfigList() {
    }

    public static void access$3400(IP$PhotoConfigList list, int index, IP$PhotoConfig config) {
        list.setItems(index, config);
    }

    public static void access$3500(IP$PhotoConfigList list, int index, IP$PhotoConfig.PhotoConfigBuilder builder) {
        list.setItems(index, builder);
    }

    public static void access$3600(IP$PhotoConfigList list, IP$PhotoConfig config) {
        list.addItems(config);
    }

    public static void access$3700(IP$PhotoConfigList list, int index, IP$PhotoConfig config) {
        list.addItems(index, config);
    }

    public static void access$3800(IP$PhotoConfigList list, IP$PhotoConfig.PhotoConfigBuilder builder) {
        list.addItems(builder);
    }

    public static void access$3900(IP$PhotoConfigList list, int index, IP$PhotoConfig.PhotoConfigBuilder builder) {
        list.addItems(index, builder);
    }

    public static void access$4000(IP$PhotoConfigList list, Iterable iterable) {
        list.addAllItems(iterable);
    }

    public static void access$4100(IP$PhotoConfigList list) {
        list.clearItems();
    }

    public static void access$4200(IP$PhotoConfigList list, int index) {
        list.removeItems(index);
    }

    private void addAllItems(Iterable<? extends IP$PhotoConfig> iterable) {
        ensureItemsIsMutable();
        AbstractMessageLite.addAll(iterable, items_);
    }

    private void addItems(int index, IP$PhotoConfig.PhotoConfigBuilder builder) {
        ensureItemsIsMutable();
        items_.add(index, builder.build());
    }

    private void addItems(int index, IP$PhotoConfig config) {
        Objects.requireNonNull(config);
        ensureItemsIsMutable();
        items_.add(index, config);
    }

    private void addItems(IP$PhotoConfig.PhotoConfigBuilder builder) {
        ensureItemsIsMutable();
        items_.add(builder.build());
    }

    private void addItems(IP$PhotoConfig config) {
        Objects.requireNonNull(config);
        ensureItemsIsMutable();
        items_.add(config);
    }

    private void clearItems() {
        items_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureItemsIsMutable() {
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
    }

    public static IP$PhotoConfigList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IP$PhotoConfigList.PhotoConfigListBuilder newBuilder() {
        return (IP$PhotoConfigList.PhotoConfigListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IP$PhotoConfigList.PhotoConfigListBuilder newBuilder(IP$PhotoConfigList list) {
        return (IP$PhotoConfigList.PhotoConfigListBuilder) DEFAULT_INSTANCE.createBuilder(list);
    }

    public static IP$PhotoConfigList parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigList parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigList parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IP$PhotoConfigList parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IP$PhotoConfigList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IP$PhotoConfigList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IP$PhotoConfigList parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigList parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigList parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IP$PhotoConfigList parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IP$PhotoConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IP$PhotoConfigList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<IP$PhotoConfigList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeItems(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    private void setItems(int index, IP$PhotoConfig.PhotoConfigBuilder builder) {
        ensureItemsIsMutable();
        items_.set(index, builder.build());
    }

    private void setItems(int index, IP$PhotoConfig config) {
        Objects.requireNonNull(config);
        ensureItemsIsMutable();
        items_.set(index, config);
    }

    public IP$PhotoConfig getItems(int index) {
        return items_.get(index);
    }

    public int getItemsCount() {
        return items_.size();
    }

    public List<IP$PhotoConfig> getItemsList() {
        return items_;
    }

    public idphoto.PhotoConfigOrBuilder getItemsOrBuilder(int index) {
        return items_.get(index);
    }

    public List<? extends idphoto.PhotoConfigOrBuilder> getItemsOrBuilderList() {
        return items_;
    }

    public static final class PhotoConfigListBuilder extends GeneratedMessageLite.Builder<IP$PhotoConfigList, IP$PhotoConfigList.PhotoConfigListBuilder> implements MessageLiteOrBuilder {
        public PhotoConfigListBuilder() {
            super(IP$PhotoConfigList.DEFAULT_INSTANCE);
        }

        public PhotoConfigListBuilder addItems(IP$PhotoConfig value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
    }
}
