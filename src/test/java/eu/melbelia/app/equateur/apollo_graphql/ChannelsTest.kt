/*
 * Exercises the generated Pigeon codec on its own and the GraphQLObserver channel replies through
 * MainActivity, with no subscription reaching a server. The codec tests encode and decode in
 * memory. The channel tests show how the host replies before configuration, after it, and when the
 * request type does not match the method.
 */
package eu.melbelia.app.equateur.apollo_graphql

import eu.melbelia.app.equateur.BridgeHarness
import eu.melbelia.app.equateur.apollo_graphql.gen.ErrorCode
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLObserver
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** The Pigeon codec and the GraphQLObserver channels, through MainActivity, without a server. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest : BridgeHarness() {
  @Test
  fun theCodecRoundTripsItsNineTypesAndFallsBackToTheStandardCodec() {
    // One value of each of the nine generated types, plus a map of plain values that the codec
    // must pass to the standard codec.
    val values = listOf(
      ErrorCode.SERVICE,
      SubscriptionMethod.MOST_IMPORTANT,
      GraphQLConfig("http://h/graphql", "ws://h/graphql", "t"),
      DASHBOARD_REQUEST,
      SubscriptionMissionListRequest("l", "s", "W1", "C1", nom = "n", missionTypes = listOf(1L, 2L), clientIds = listOf("CL1"),
        deliveryDate = 20261216L, status = 1L, paging = 2L, pageSize = 20L, isRecount = true, recOrigin = listOf(3L), subType = listOf("x")),
      MOST_IMPORTANT_REQUEST,
      GraphQLDataResponse("s", SubscriptionMethod.DASHBOARD, "{}"),
      GraphQLErrorResponse("s", SubscriptionMethod.MISSION_LIST, "m", "trace"),
      GraphQLLogResponse("log"),
      mapOf("plain" to listOf(1L, 2.5, true, null, "text")),
    )
    // The whole list round-trips as one message and must decode equal, including nested lists and
    // nulls in the map.
    assertEquals(values, GraphQLObserver.codec.decodeMessage(GraphQLObserver.codec.encodeMessage(values)))
  }

  @Test
  fun anUnknownEnumRawValueDecodesToNull() {
    val stream = ByteArrayOutputStream()
    stream.write(130)
    // A single raw byte followed by 7 written by the standard codec, so the codec reads a raw
    // value it does not know.
    io.flutter.plugin.common.StandardMessageCodec.INSTANCE.writeValue(stream, 7L)
    // flip() sets the limit to the bytes written and the position to 0 so the decoder reads
    // exactly this message.
    val buffer = ByteBuffer.allocateDirect(stream.size()).put(stream.toByteArray()).flip() as ByteBuffer
    assertNull(GraphQLObserver.codec.decodeMessage(buffer))
  }

  @Test
  fun startSubscriptionBeforeConfigurationRepliesTheServiceError() {
    // Error replies are listed as code, message and details; here the details are null.
    assertEquals(listOf("SERVICE", "Service has not initialized", null), start(SubscriptionMethod.DASHBOARD, DASHBOARD_REQUEST))
  }

  @Test
  fun configurationInitializesTheService() {
    assertEquals(listOf(false), dart.call("isInitialized"))
    assertEquals(listOf(null), configure())
    assertEquals(listOf(true), dart.call("isInitialized"))
    // Stopping a method that was never started still replies true.
    assertEquals(listOf(true), dart.call("stopSubscription", SubscriptionMethod.MISSION_LIST))
  }

  @Test
  fun aMismatchedRequestRepliesTheWrappedException() {
    configure()
    val reply = start(SubscriptionMethod.DASHBOARD, MOST_IMPORTANT_REQUEST)
    // The exception's simple class name becomes the error code, and the details start with its
    // cause and stack trace.
    assertEquals("ClassCastException", reply[0])
    assertTrue((reply[2] as String).startsWith("Cause: null, Stacktrace: java.lang.ClassCastException"))
  }
}
