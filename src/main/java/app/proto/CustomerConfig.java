/*
 * Holds a protobuf-lite message with twelve scalar fields, numbered 1 to 12, and a repeated
 * TextValue field numbered 13. parseFrom has the protobuf runtime create a fresh instance and call
 * dynamicMethod with MERGE_FROM_STREAM, which fills the fields tag by tag. writeTo and
 * getSerializedSize walk the same fields in the same order and skip the same defaults, so the
 * computed size matches the bytes written. One immutable DEFAULT_INSTANCE is shared as parse
 * template, builder seed and parser source. The parser is built lazily on first request.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CustomerConfig extends GeneratedMessageLite<CustomerConfig, CustomerConfig.Builder> implements MessageLiteOrBuilder {

    /**
     * Shared empty message; the static block makes it immutable so its items list cannot be
     * changed by anyone holding it.
     */
    private static final CustomerConfig DEFAULT_INSTANCE = new CustomerConfig();
    private static volatile Parser<CustomerConfig> PARSER;
    private int bitField;
    /**
     * The scalars follow proto3 defaults: 0 and the empty string mean absent, and are neither
     * written nor counted.
     */
    private long timestamp_;
    private long expiry_;
    private int version_;
    private long duration_;

    private String title_ = "";
    private String subtitle_ = "";
    private String link_ = "";
    private String icon_ = "";
    private String imageUrl_ = "";
    private String badge_ = "";
    private String footer_ = "";
    /**
     * Starts as the shared empty list, which is not modifiable; parsing copies it before the first
     * add.
     */
    private Internal.ProtobufList<TextValue> items_ = emptyProtobufList();
    private String color_ = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from the default instance, NEW_MUTABLE_INSTANCE and parsing.
     */
    private CustomerConfig() {
    }

    /**
     * Each getter returns the stored value, which is an empty string or 0 when the field was
     * absent from the input.
     */
    public String getTitle() {
        return title_;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public long getDuration() {
        return duration_;
    }

    public String getLink() {
        return link_;
    }

    public long getExpiry() {
        return expiry_;
    }

    public String getSubtitle() {
        return subtitle_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field number. The empty-string and zero checks here must
        // stay identical to those in getSerializedSize, or the reported size will not match the
        // bytes produced.
        if (!title_.isEmpty()) output.writeString(1, title_);
        if (!subtitle_.isEmpty()) output.writeString(2, subtitle_);
        if (timestamp_ != 0) output.writeInt64(3, timestamp_);
        if (!link_.isEmpty()) output.writeString(4, link_);
        if (expiry_ != 0) output.writeInt64(5, expiry_);
        if (duration_ != 0) output.writeInt64(6, duration_);
        if (!color_.isEmpty()) output.writeString(7, color_);
        if (!icon_.isEmpty()) output.writeString(8, icon_);
        if (!imageUrl_.isEmpty()) output.writeString(9, imageUrl_);
        if (!badge_.isEmpty()) output.writeString(10, badge_);
        if (!footer_.isEmpty()) output.writeString(11, footer_);
        if (version_ != 0) output.writeInt32(12, version_);
        // Each list element becomes its own field-13 entry, so an empty list writes nothing and
        // two elements write the tag twice.
        for (TextValue item : items_) output.writeMessage(13, item);
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Example: title "ab" adds 4 bytes: tag byte 10, length byte 2 and two UTF-8 bytes.
        if (!title_.isEmpty()) size += CodedOutputStream.computeStringSize(1, title_);
        if (!subtitle_.isEmpty()) size += CodedOutputStream.computeStringSize(2, subtitle_);
        if (timestamp_ != 0) size += CodedOutputStream.computeInt64Size(3, timestamp_);
        if (!link_.isEmpty()) size += CodedOutputStream.computeStringSize(4, link_);
        if (expiry_ != 0) size += CodedOutputStream.computeInt64Size(5, expiry_);
        if (duration_ != 0) size += CodedOutputStream.computeInt64Size(6, duration_);
        if (!color_.isEmpty()) size += CodedOutputStream.computeStringSize(7, color_);
        if (!icon_.isEmpty()) size += CodedOutputStream.computeStringSize(8, icon_);
        if (!imageUrl_.isEmpty()) size += CodedOutputStream.computeStringSize(9, imageUrl_);
        if (!badge_.isEmpty()) size += CodedOutputStream.computeStringSize(10, badge_);
        if (!footer_.isEmpty()) size += CodedOutputStream.computeStringSize(11, footer_);
        if (version_ != 0) size += CodedOutputStream.computeInt32Size(12, version_);
        for (TextValue item : items_) size += CodedOutputStream.computeMessageSize(13, item);
        return size;
    }

    /**
     * Malformed or truncated bytes raise InvalidProtocolBufferException; empty input yields a
     * message with every field at its default.
     */
    public static CustomerConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CustomerConfig();
            case IS_INITIALIZED:
                // Returns a non-null value whatever the fields hold, so the message always reports
                // itself initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; the other fields are strings and primitives.
                items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CustomerConfig other = (CustomerConfig) arg1;
                // Each visit call gets both presence flags (non-empty or non-zero) and both
                // values, so a merge keeps this value unless the other one is set.
                title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, other.timestamp_ != 0, other.timestamp_);
                link_ = visitor.visitString(!link_.isEmpty(), link_, !other.link_.isEmpty(), other.link_);
                expiry_ = visitor.visitLong(expiry_ != 0, expiry_, other.expiry_ != 0, other.expiry_);
                duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                color_ = visitor.visitString(!color_.isEmpty(), color_, !other.color_.isEmpty(), other.color_);
                icon_ = visitor.visitString(!icon_.isEmpty(), icon_, !other.icon_.isEmpty(), other.icon_);
                imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_, !other.imageUrl_.isEmpty(), other.imageUrl_);
                badge_ = visitor.visitString(!badge_.isEmpty(), badge_, !other.badge_.isEmpty(), other.badge_);
                footer_ = visitor.visitString(!footer_.isEmpty(), footer_, !other.footer_.isEmpty(), other.footer_);
                version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
                items_ = visitor.visitList(items_, other.items_);
                // Presence bits are combined only for the merge visitor, not for any other
                // visitor.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is the field number shifted left 3 bits, OR'd with the wire type:
                        // 10 is field 1 length-delimited, 24 is field 3 varint, 106 is field 13
                        // length-delimited.
                        switch (tag) {
                            // Tag 0 means the input is exhausted.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                title_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                subtitle_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                timestamp_ = input.readInt64();
                                break;
                            case 34:
                                link_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                expiry_ = input.readInt64();
                                break;
                            case 48:
                                duration_ = input.readInt64();
                                break;
                            case 58:
                                color_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                icon_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                imageUrl_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                badge_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                footer_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                version_ = input.readInt32();
                                break;
                            case 106:
                                // The list may still be the shared unmodifiable one, so it is
                                // copied once before the first add; later entries reuse the copy.
                                if (!items_.isModifiable()) {
                                    items_ = GeneratedMessageLite.mutableCopy(items_);
                                }
                                items_.add(input.readMessage(TextValue.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached, and the checked exception is
                        // wrapped because dynamicMethod declares none.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures are first converted to the protobuf exception type,
                        // so both paths surface the same kind of error.
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    } finally {
                    }
                }
                // This case's result is not the parsed message; the parsed fields were filled in
                // on this instance.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER builds at most one parser, even
                // when several threads ask at once.
                if (PARSER == null) {
                    synchronized (CustomerConfig.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no setters, so values can come only through
     * inherited methods such as mergeFrom.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CustomerConfig, CustomerConfig.Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(CustomerConfig.DEFAULT_INSTANCE);
        }
    }

}
