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

public final class IP$PhotoConfigGroupList extends GeneratedMessageLite<IP$PhotoConfigGroupList, IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder> implements MessageLiteOrBuilder {
    public static final int ITEMS_FIELD_NUMBER = 1;
    private static volatile Parser<IP$PhotoConfigGroupList> PARSER;
    private static final IP$PhotoConfigGroupList DEFAULT_INSTANCE = new IP$PhotoConfigGroupList();
    private Internal.ProtobufList<IP$PhotoConfigGroup> items_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(IP$PhotoConfigGroupList.class, DEFAULT_INSTANCE);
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
                    Object[] objects = {"items_", IP$PhotoConfigGroup.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
                }
            case 3:
                return new IP$PhotoConfigGroupList();
            case 4:
                return new IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser<IP$PhotoConfigGroupList> parser = PARSER;
                    if (parser == null) {
                        synchronized (IP$PhotoConfigGroupList.class) {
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

    private IP$PhotoConfigGroupList() {
    }

    public static void access$5600(IP$PhotoConfigGroupList list, int index, IP$PhotoConfigGroup group) {
        list.setItems(index, group);
    }

    public static void access$5700(IP$PhotoConfigGroupList list, int index, IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        list.setItems(index, builder);
    }

    public static void access$5800(IP$PhotoConfigGroupList list, IP$PhotoConfigGroup group) {
        list.addItems(group);
    }

    public static void access$5900(IP$PhotoConfigGroupList list, int index, IP$PhotoConfigGroup group) {
        list.addItems(index, group);
    }

    public static void access$6000(IP$PhotoConfigGroupList list, IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        list.addItems(builder);
    }

    public static void access$6100(IP$PhotoConfigGroupList list, int index, IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        list.addItems(index, builder);
    }

    public static void access$6200(IP$PhotoConfigGroupList list, Iterable iterable) {
        list.addAllItems(iterable);
    }

    public static void access$6300(IP$PhotoConfigGroupList list) {
        list.clearItems();
    }

    public static void access$6400(IP$PhotoConfigGroupList list, int index) {
        list.removeItems(index);
    }

    private void addAllItems(Iterable<? extends IP$PhotoConfigGroup> iterable) {
        ensureItemsIsMutable();
        AbstractMessageLite.addAll(iterable, items_);
    }

    private void addItems(int index, IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        ensureItemsIsMutable();
        items_.add(index, builder.build());
    }

    private void addItems(int index, IP$PhotoConfigGroup group) {
        Objects.requireNonNull(group);
        ensureItemsIsMutable();
        items_.add(index, group);
    }

    private void addItems(IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        ensureItemsIsMutable();
        items_.add(builder.build());
    }

    private void addItems(IP$PhotoConfigGroup group) {
        Objects.requireNonNull(group);
        ensureItemsIsMutable();
        items_.add(group);
    }

    private void clearItems() {
        items_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureItemsIsMutable() {
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
    }

    public static IP$PhotoConfigGroupList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder newBuilder() {
        return (IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder newBuilder(IP$PhotoConfigGroupList list) {
        return (IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder) DEFAULT_INSTANCE.createBuilder(list);
    }

    public static IP$PhotoConfigGroupList parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigGroupList parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigGroupList parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IP$PhotoConfigGroupList parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IP$PhotoConfigGroupList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IP$PhotoConfigGroupList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IP$PhotoConfigGroupList parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfigGroupList parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfigGroupList parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IP$PhotoConfigGroupList parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IP$PhotoConfigGroupList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IP$PhotoConfigGroupList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<IP$PhotoConfigGroupList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeItems(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    private void setItems(int index, IP$PhotoConfigGroup.PhotoConfigGroupBuilder builder) {
        ensureItemsIsMutable();
        items_.set(index, builder.build());
    }

    private void setItems(int index, IP$PhotoConfigGroup group) {
        Objects.requireNonNull(group);
        ensureItemsIsMutable();
        items_.set(index, group);
    }

    public IP$PhotoConfigGroup getItems(int index) {
        return items_.get(index);
    }

    public int getItemsCount() {
        return items_.size();
    }

    public List<IP$PhotoConfigGroup> getItemsList() {
        return items_;
    }

    public idphoto.PhotoConfigGroupOrBuilder getItemsOrBuilder(int index) {
        return items_.get(index);
    }

    public List<? extends idphoto.PhotoConfigGroupOrBuilder> getItemsOrBuilderList() {
        return items_;
    }

    public static final class PhotoConfigGroupListBuilder extends GeneratedMessageLite.Builder<IP$PhotoConfigGroupList, IP$PhotoConfigGroupList.PhotoConfigGroupListBuilder> implements MessageLiteOrBuilder {
        public PhotoConfigGroupListBuilder() {
            super(IP$PhotoConfigGroupList.DEFAULT_INSTANCE);
        }

        public PhotoConfigGroupListBuilder addItems(IP$PhotoConfigGroup value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
    }
}
