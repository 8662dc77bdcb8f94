package com.valtelin.client.id_photo.domain;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class IP$PhotoConfig extends GeneratedMessageLite<IP$PhotoConfig, IP$PhotoConfig.PhotoConfigBuilder> implements idphoto.PhotoConfigOrBuilder {
    public static final int BGCONFIG_FIELD_NUMBER = 10;
    public static final int DPI_FIELD_NUMBER = 5;
    public static final int FITCONFIG_FIELD_NUMBER = 8;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 13;
    public static final int MAXKBS_FIELD_NUMBER = 6;
    public static final int MINKBS_FIELD_NUMBER = 7;
    public static final int NAMERESID_FIELD_NUMBER = 2;
    public static final int NAMERESKEY_FIELD_NUMBER = 12;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<IP$PhotoConfig> PARSER;
    public static final int REFLANDMARK_FIELD_NUMBER = 11;
    public static final int TYPE_FIELD_NUMBER = 9;
    public static final int WIDTH_FIELD_NUMBER = 4;
    private static final IP$PhotoConfig DEFAULT_INSTANCE = new IP$PhotoConfig();
    private int bgConfig_;
    private int dpi_;
    private int fitConfig_;
    private int height_;
    private int maxKBs_;
    private int minKBs_;
    private int nameResId_;
    private int type_;
    private int width_;
    private int refLandmarkMemoizedSerializedSize = -1;
    private String name_ = "";
    private Internal.DoubleList refLandmark_ = GeneratedMessageLite.emptyDoubleList();
    private String nameResKey_ = "";
    private String id_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(IP$PhotoConfig.class, DEFAULT_INSTANCE);
    }

    private void ensureRefLandmarkIsMutable() {
        Internal.DoubleList refLandmark = this.refLandmark_;
        // Copy the list only while it is still immutable
        if (!refLandmark.isModifiable()) {
            this.refLandmark_ = GeneratedMessageLite.mutableCopy(refLandmark);
        }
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
                    Object[] objects = {"name_", "nameResId_", "height_", "width_", "dpi_", "maxKBs_", "minKBs_",
                            "fitConfig_", "type_", "bgConfig_", "refLandmark_", "nameResKey_", "id_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\r\0\0\u0001\r\r\0\u0001\0\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u000f\u0007\u000f\b\u0004\t\u0004\n\u0004\u000b#\f\u0208\r\u0208",
                            objects);
                }
            case 3:
                return new IP$PhotoConfig();
            case 4:
                return new IP$PhotoConfig.PhotoConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    Parser<IP$PhotoConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (IP$PhotoConfig.class) {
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

    private IP$PhotoConfig() {
    }

    public static void access$1100(IP$PhotoConfig config) {
        config.clearDpi();
    }

    public static void access$1300(IP$PhotoConfig config) {
        config.clearMaxKBs();
    }

    public static void access$1500(IP$PhotoConfig config) {
        config.clearMinKBs();
    }

    public static void access$1600(IP$PhotoConfig config, int value) {
        config.setFitConfig(value);
    }

    public static void access$1700(IP$PhotoConfig config) {
        config.clearFitConfig();
    }

    public static void access$1800(IP$PhotoConfig config, int value) {
        config.setType(value);
    }

    public static void access$1900(IP$PhotoConfig config) {
        config.clearType();
    }

    public static void access$200(IP$PhotoConfig config) {
        config.clearName();
    }

    public static void access$2000(IP$PhotoConfig config, int value) {
        config.setBgConfig(value);
    }

    public static void access$2100(IP$PhotoConfig config) {
        config.clearBgConfig();
    }

    public static void access$2200(IP$PhotoConfig config, int index, double value) {
        config.setRefLandmark(index, value);
    }

    public static void access$2300(IP$PhotoConfig config, double value) {
        config.addRefLandmark(value);
    }

    public static void access$2400(IP$PhotoConfig config, Iterable iterable) {
        config.addAllRefLandmark(iterable);
    }

    public static void access$2500(IP$PhotoConfig config) {
        config.clearRefLandmark();
    }

    public static void access$2600(IP$PhotoConfig config, String value) {
        config.setNameResKey(value);
    }

    public static void access$2700(IP$PhotoConfig config) {
        config.clearNameResKey();
    }

    public static void access$2800(IP$PhotoConfig config, ByteString bytes) {
        config.setNameResKeyBytes(bytes);
    }

    public static void access$2900(IP$PhotoConfig config, String value) {
        config.setId(value);
    }

    public static void access$300(IP$PhotoConfig config, ByteString bytes) {
        config.setNameBytes(bytes);
    }

    public static void access$3000(IP$PhotoConfig config) {
        config.clearId();
    }

    public static void access$3100(IP$PhotoConfig config, ByteString bytes) {
        config.setIdBytes(bytes);
    }

    public static void access$400(IP$PhotoConfig config, int value) {
        config.setNameResId(value);
    }

    public static void access$500(IP$PhotoConfig config) {
        config.clearNameResId();
    }

    public static void access$700(IP$PhotoConfig config) {
        config.clearHeight();
    }

    public static void access$900(IP$PhotoConfig config) {
        config.clearWidth();
    }

    private void addAllRefLandmark(Iterable<? extends Double> iterable) {
        ensureRefLandmarkIsMutable();
        AbstractMessageLite.addAll(iterable, refLandmark_);
    }

    private void addRefLandmark(double value) {
        ensureRefLandmarkIsMutable();
        refLandmark_.addDouble(value);
    }

    private void clearBgConfig() {
        bgConfig_ = 0;
    }

    private void clearDpi() {
        dpi_ = 0;
    }

    private void clearFitConfig() {
        fitConfig_ = 0;
    }

    private void clearHeight() {
        height_ = 0;
    }

    private void clearId() {
        id_ = getDefaultInstance().getId();
    }

    private void clearMaxKBs() {
        maxKBs_ = 0;
    }

    private void clearMinKBs() {
        minKBs_ = 0;
    }

    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    private void clearNameResId() {
        nameResId_ = 0;
    }

    private void clearNameResKey() {
        nameResKey_ = getDefaultInstance().getNameResKey();
    }

    private void clearRefLandmark() {
        refLandmark_ = GeneratedMessageLite.emptyDoubleList();
    }

    private void clearType() {
        type_ = 0;
    }

    private void clearWidth() {
        width_ = 0;
    }

    public static IP$PhotoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IP$PhotoConfig.PhotoConfigBuilder newBuilder() {
        return (IP$PhotoConfig.PhotoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IP$PhotoConfig.PhotoConfigBuilder newBuilder(IP$PhotoConfig config) {
        return (IP$PhotoConfig.PhotoConfigBuilder) DEFAULT_INSTANCE.createBuilder(config);
    }

    public static IP$PhotoConfig parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfig parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfig parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IP$PhotoConfig parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IP$PhotoConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IP$PhotoConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IP$PhotoConfig parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IP$PhotoConfig parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IP$PhotoConfig parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IP$PhotoConfig parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IP$PhotoConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IP$PhotoConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<IP$PhotoConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBgConfig(int bgConfig_) {
        this.bgConfig_ = bgConfig_;
    }

    public final void setDpi(int dpi_) {
        this.dpi_ = dpi_;
    }

    private void setFitConfig(int fitConfig_) {
        this.fitConfig_ = fitConfig_;
    }

    public final void setHeight(int height_) {
        this.height_ = height_;
    }

    private void setId(String id_) {
        Objects.requireNonNull(id_);
        this.id_ = id_;
    }

    public final void setMaxKBs(int maxKBs_) {
        this.maxKBs_ = maxKBs_;
    }

    public final void setMinKBs(int minKBs_) {
        this.minKBs_ = minKBs_;
    }

    public final void setName(String name_) {
        Objects.requireNonNull(name_);
        this.name_ = name_;
    }

    private void setNameResId(int nameResId_) {
        this.nameResId_ = nameResId_;
    }

    private void setNameResKey(String nameResKey_) {
        Objects.requireNonNull(nameResKey_);
        this.nameResKey_ = nameResKey_;
    }

    private void setRefLandmark(int index, double value) {
        ensureRefLandmarkIsMutable();
        double previous = this.refLandmark_.setDouble(index, value);
    }

    private void setType(int type_) {
        this.type_ = type_;
    }

    public final void setWidth(int width_) {
        this.width_ = width_;
    }

    public int getBgConfig() {
        return bgConfig_;
    }

    public int getDpi() {
        return dpi_;
    }

    public int getFitConfig() {
        return fitConfig_;
    }

    public int getHeight() {
        return height_;
    }

    public String getId() {
        return id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    public int getMaxKBs() {
        return maxKBs_;
    }

    public int getMinKBs() {
        return minKBs_;
    }

    public String getName() {
        return name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    public int getNameResId() {
        return nameResId_;
    }

    public String getNameResKey() {
        return nameResKey_;
    }

    public ByteString getNameResKeyBytes() {
        return ByteString.copyFromUtf8(nameResKey_);
    }

    public double getRefLandmark(int index) {
        return this.refLandmark_.getDouble(index);
    }

    public int getRefLandmarkCount() {
        return refLandmark_.size();
    }

    public List<Double> getRefLandmarkList() {
        return refLandmark_;
    }

    public int getType() {
        return type_;
    }

    public int getWidth() {
        return width_;
    }

    public static final class PhotoConfigBuilder extends GeneratedMessageLite.Builder<IP$PhotoConfig, IP$PhotoConfig.PhotoConfigBuilder> implements idphoto.PhotoConfigOrBuilder {
        public PhotoConfigBuilder() {
            super(IP$PhotoConfig.DEFAULT_INSTANCE);
        }

        public PhotoConfigBuilder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public PhotoConfigBuilder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }

        public PhotoConfigBuilder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }

        public PhotoConfigBuilder setDpi(int value) {
            copyOnWrite();
            instance.setDpi(value);
            return this;
        }

        public PhotoConfigBuilder setMaxKBs(int value) {
            copyOnWrite();
            instance.setMaxKBs(value);
            return this;
        }

        public PhotoConfigBuilder setMinKBs(int value) {
            copyOnWrite();
            instance.setMinKBs(value);
            return this;
        }
    }
}
