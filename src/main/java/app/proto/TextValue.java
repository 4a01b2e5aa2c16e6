/*
 * Holds a protobuf-lite message with one string field, number 1, which serves as the element type
 * of CustomerConfig's repeated field 13. As in CustomerConfig, dynamicMethod answers the runtime's
 * requests. Here the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE cases end with break and fall to
 * the shared return of DEFAULT_INSTANCE at the bottom, while the other cases return or throw
 * directly.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextValue extends GeneratedMessageLite<TextValue, TextValue.Builder> implements MessageLiteOrBuilder {
    /**
     * A shared empty instance, frozen in the static block; it seeds the builder and the parser.
     */
    private static final TextValue DEFAULT_INSTANCE = new TextValue();
    private static volatile Parser<TextValue> PARSER;
    private String value_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<TextValue, TextValue.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TextValue.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private TextValue() {
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!value_.isEmpty()) output.writeString(1, value_);
    }

    @Override
    public int getSerializedSize() {
        // Example: value "abc" costs 5 bytes: one tag byte, one length byte and three UTF-8 bytes.
        // The empty string costs 0, matching writeTo, which writes nothing for it.
        return value_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, value_);
    }

    public static Parser<TextValue> parser() {
        // getParserForType reaches GET_PARSER below; CustomerConfig passes this parser for every
        // field-13 entry it reads.
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextValue();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There is nothing to freeze, since the only field is an immutable string.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextValue other = (TextValue) arg1;
                // XOR with true is a negation, so the flag says whether the other value is
                // non-empty; when merging, a non-empty other value replaces this one.
                this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, true ^ other.value_.isEmpty(), other.value_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 ends the input, and tag 10 is field 1 as length-delimited. Any
                        // other tag is skipped. The loop stops at end of input or when skipField
                        // returns false.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.value_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Errors carry the partly read message and are wrapped unchecked, as in
                        // CustomerConfig.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    }
                    catch (IOException e) {
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                    finally {
                    }
                }
                // Falls to the common return at the end of the method, as GET_DEFAULT_INSTANCE
                // does.
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                // Built lazily once; the volatile field plus the second check inside the lock keep
                // concurrent callers from building two parsers.
                if (PARSER == null) {
                    synchronized (TextValue.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
        return DEFAULT_INSTANCE;
    }
}
