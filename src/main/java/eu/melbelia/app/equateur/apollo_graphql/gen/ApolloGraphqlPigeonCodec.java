/*
 * Extends Flutter's standard message codec so the plugin's enums and data classes can cross the
 * platform channel. On writing, a one-byte tag goes out first, followed by the value in standard
 * form: an enum as its raw number widened to long, and a class as the list from toList. On
 * reading, the tag is matched, the standard value is read back, and the object is rebuilt through
 * ofRaw or fromList. Any other type or tag is handled by the standard codec. Both methods must
 * agree on the tag for each type, or values come back as the wrong type.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.StandardMessageCodec;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

class ApolloGraphqlPigeonCodec extends StandardMessageCodec {
    public ApolloGraphqlPigeonCodec() {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        Long longValue;
        Object o;
        Intrinsics.checkNotNullParameter(buffer,"buffer");
        // A byte is signed, so tag 129 written by writeValue arrives here as -127, 130 as -126,
        // and so on up to 137 as -119.
        switch (type) {
            case -127:
                // The number is read as a Long and narrowed to int. A null value gives null, and
                // so does an ErrorCode number that ofRaw cannot match, such as 5.
                Number rawErrorCode = (Long) readValue(buffer);
                longValue = rawErrorCode == null ? null : rawErrorCode.longValue();
                return (longValue == null ? null : ErrorCode.Companion.ofRaw((int) longValue.longValue()));
            case -126:
                Number rawMethod = (Long) readValue(buffer);
                longValue = rawMethod == null ? null : rawMethod.longValue();
                return (longValue == null ? null : SubscriptionMethod.Companion.ofRaw((int) longValue.longValue()));
            case -125:
                o = readValue(buffer);
                // A value that is not a List, null included, gives null instead of calling
                // fromList; the cases from -125 to -119 all follow this shape.
                List _list2 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list2 == null ? null : GraphQLConfig.Companion.fromList(_list2));
            case -124:
                o = readValue(buffer);
                List _list3 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list3 == null ? null : SubscriptionDashboardRequest.Companion.fromList(_list3));
            case -123:
                o = readValue(buffer);
                List _list4 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list4 == null ? null : SubscriptionMissionListRequest.Companion.fromList(_list4));
            case -122:
                o = readValue(buffer);
                List _list5 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list5 == null ? null : SubscriptionMostImportantRequest.Companion.fromList(_list5));
            case -121:
                o = readValue(buffer);
                List _list6 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list6 == null ? null : GraphQLDataResponse.Companion.fromList(_list6));
            case -120:
                o = readValue(buffer);
                List _list7 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list7 == null ? null : GraphQLErrorResponse.Companion.fromList(_list7));
            case -119:
                o = readValue(buffer);
                List _list8 = (o instanceof List) ? (List<? extends Object>) o : null;
                return (_list8 == null ? null : GraphQLLogResponse.Companion.fromList(_list8));
            default:
                // Tags the plugin does not own, including the standard codec's own type bytes, are
                // decoded by the standard codec.
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        Intrinsics.checkNotNullParameter(stream,"stream");
        // Each branch writes its tag and then calls writeValue again with a plain long or list,
        // which falls through to the standard codec.
        if (value instanceof ErrorCode) {
            // write keeps only the low eight bits, so 129 goes out as the byte the reader sees as
            // -127.
            stream.write(129);
            // Widened to long so the standard codec writes a Long, the type the reading side casts
            // to.
            writeValue(stream, (long)((ErrorCode) value).getRaw());
        } else if (value instanceof SubscriptionMethod) {
            stream.write(130);
            writeValue(stream, (long)((SubscriptionMethod) value).getRaw());
        } else if (value instanceof GraphQLConfig) {
            stream.write(131);
            writeValue(stream, ((GraphQLConfig) value).toList());
        } else if (value instanceof SubscriptionDashboardRequest) {
            stream.write(132);
            writeValue(stream, ((SubscriptionDashboardRequest) value).toList());
        } else if (value instanceof SubscriptionMissionListRequest) {
            stream.write(133);
            writeValue(stream, ((SubscriptionMissionListRequest) value).toList());
        } else if (value instanceof SubscriptionMostImportantRequest) {
            stream.write(134);
            writeValue(stream, ((SubscriptionMostImportantRequest) value).toList());
        } else if (value instanceof GraphQLDataResponse) {
            stream.write(135);
            writeValue(stream, ((GraphQLDataResponse) value).toList());
        } else if (value instanceof GraphQLErrorResponse) {
            stream.write(136);
            writeValue(stream, ((GraphQLErrorResponse) value).toList());
        } else if (value instanceof GraphQLLogResponse) {
            stream.write(137);
            writeValue(stream, ((GraphQLLogResponse) value).toList());
        } else {
            // Anything else, null included, is written by the standard codec.
            super.writeValue(stream, value);
        }
    }
}
