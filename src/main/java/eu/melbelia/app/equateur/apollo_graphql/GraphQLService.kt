/*
 * Connects Flutter to Apollo GraphQL subscriptions and sends their results back over a response
 * stream. setUpCommunication registers this object as the GraphQLObserver and registers the stream
 * handler. configuration stores the settings and builds the shared client helper, then starts a
 * job that watches connectivity. startSubscription picks one of three start functions by method.
 * Each one launches a collecting job in the helper's coroutine scope, and every emission is routed
 * to the data or error handler, which posts a response on the main dispatcher. configuration must
 * run before any startSubscription, otherwise a FlutterError is thrown.
 */
package eu.melbelia.app.equateur.apollo_graphql

import android.content.Context
import android.util.Log
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.network.NetworkMonitor
import eu.melbelia.app.equateur.OnMissionDashboardSubscription
import eu.melbelia.app.equateur.OnMissionImportantSubscription
import eu.melbelia.app.equateur.OnMissionListSubscription
import eu.melbelia.app.equateur.apollo_graphql.commons.AuthorizationInterceptor
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingApolloCallback
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingApolloInterceptor
import eu.melbelia.app.equateur.apollo_graphql.gen.FlutterError
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLObserver
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponseStreamHandler
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import eu.melbelia.app.equateur.type.MissionImportantRequest
import eu.melbelia.app.equateur.type.MissionListRequest
import io.flutter.embedding.engine.FlutterEngine
import json.rawResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.PrintWriter
import java.io.StringWriter

class GraphQLService(context: Context) : GraphQLObserver {
    /**
     * Null means not initialized, which is what isInitialized reports. Set only by
     * ensureClientInitialized and cleared by close and stopService.
     */
    internal var clientHelper: ApolloClientHelper? = null
    private val networkMonitor = NetworkMonitor(context)
    /**
     * Collects networkMonitor.isOnline for as long as a client exists. It is cancelled and
     * replaced each time a client is built.
     */
    private var networkMonitorJob: Job? = null
    /**
     * There is one job field per SubscriptionMethod. A non-null value is what the connectivity
     * collector checks, and a field stays non-null after its job finishes until a stop call clears
     * it.
     */
    internal var dashboardJob: Job? = null
    internal var missionListJob: Job? = null
    internal var mostImportantJob: Job? = null
    internal val streamHandler = GraphQLResponseStreamHandler()
    private var config: GraphQLConfig = GraphQLConfig("", "", "")

    companion object {
        const val TAG = "GraphQLService"

        /** One GraphQL error as a line of an error response. */
        @JvmStatic
        fun describeError(error: Error): String = "   • ${error.message}"
    }

    /**
     * Cancels only an active job and always returns null, so callers can write job =
     * cancelJob(job) to cancel and clear a field in one step.
     */
    private fun cancelJob(job: Job?): Job? {
        if (job?.isActive == true)
            job.cancel()
        return null
    }

    /**
     * The flag has two meanings. With true, a missing client is an error, which is how the start
     * functions use it. With false, the client is built from the current config. If a client
     * already exists, nothing happens either way, so the helper keeps the config it was built
     * with.
     */
    private fun ensureClientInitialized(creation: Boolean = false) {
        if (clientHelper == null) {
            if (creation) {
                throw FlutterError("SERVICE", "Service has not initialized", null)
            } else {
                // addInterceptor returns the helper, so the chain's result is what gets stored.
                // The authorization interceptor receives the token value held in config at build
                // time.
                clientHelper = ApolloClientHelper(networkMonitor, config)
                    .addInterceptor(AuthorizationInterceptor(config.accessToken))
                    .addInterceptor(LoggingApolloInterceptor(object : LoggingApolloCallback {
                        override fun logging(message: String) {
                            // The logging callback is not tied to any dispatcher, so each message
                            // is posted to the stream handler on the main dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {
                                streamHandler.onResponse(GraphQLLogResponse(message))
                            }
                        }
                    }))
                // Cancelling the previous collector first keeps at most one connectivity watcher
                // per client.
                cancelJob(networkMonitorJob)
                networkMonitorJob = clientHelper!!.coroutineScope.launch {
                    // connected != true treats both false and null as offline. Connections are
                    // reset only while at least one subscription job field is non-null.
                    networkMonitor.isOnline.collect { connected ->
                        if (connected != true && (dashboardJob != null || missionListJob != null || mostImportantJob != null)) {
                            Log.w(TAG, "NetworkMonitor internet connection down")
                            clientHelper?.resetAllWebSocketConnections()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the raw response (empty if null) and forwards it tagged with the session and method.
     * The "{}" fallback exists because data is nullable, though the collectors here only call this
     * with non-null data.
     */
    private fun handleSubscriptionData(
        method: SubscriptionMethod,
        sessionId: String,
        data: Operation.Data?,
    ) {
        Log.i(TAG, "${method.name} data:\n${data?.rawResponse() ?: ""}")
        CoroutineScope(Dispatchers.Main).launch {
            streamHandler.onResponse(
                GraphQLDataResponse(
                    sessionId,
                    method,
                    data?.rawResponse() ?: "{}",
                )
            )
        }
    }

    /**
     * An exception takes priority over GraphQL errors. An ApolloNetworkException produces no
     * response to Flutter. Any other exception is sent with its message and full stack trace.
     * Without an exception, the errors are joined one per line; for example, errors "a" and "b"
     * become "   • a\n   • b", and null errors give an empty message.
     */
    private fun handleSubscriptionError(
        method: SubscriptionMethod,
        sessionId: String,
        errors: List<Error>?,
        exception: ApolloException?,
    ) {
        if (exception != null) {
            Log.i(TAG, "${method.name} exception: ${exception::class.simpleName}\n   • ${exception.message}")
            if (exception is ApolloNetworkException) {
                // Network exceptions are only logged.
            } else {
                exception.printStackTrace()
                CoroutineScope(Dispatchers.Main).launch {
                    // The stack trace is rendered into a string, and the writer is flushed before
                    // reading it so the text is complete.
                    val sw = StringWriter()
                    val pw = PrintWriter(sw)
                    exception.printStackTrace(pw)
                    pw.flush()

                    streamHandler.onResponse(
                        GraphQLErrorResponse(
                            sessionId,
                            method,
                            exception.message,
                            sw.toString(),
                        )
                    )
                }
            }
        } else {
            val message = errors?.joinToString(
                separator = "\n",
                transform = ::describeError,
            ) ?: ""

            Log.i(TAG, "${method.name} exception:\n   • $message")
            CoroutineScope(Dispatchers.Main).launch {
                streamHandler.onResponse(GraphQLErrorResponse(sessionId, method, message))
            }
        }
    }

    /**
     * Throws FlutterError before invoking the callback if no client exists. It cancels any earlier
     * dashboard job, so only one runs per method. The callback reports success as soon as the job
     * is launched, not once the server accepts the subscription.
     */
    private fun startListenDashboard(
        request: SubscriptionDashboardRequest,
        callback: (Result<Boolean>) -> Unit,
    ) {
        ensureClientInitialized(true)
        cancelJob(dashboardJob)
        val method = SubscriptionMethod.DASHBOARD
        dashboardJob = clientHelper!!.coroutineScope.launch {
            // If the client was removed before the coroutine starts, the job ends silently.
            val client = clientHelper?.client ?: return@launch
            try {
                // presentIfNotNull turns null request fields into Absent, so they are left out of
                // the subscription variables.
                client.subscription(
                    OnMissionDashboardSubscription(
                        MissionDashboardRequest(
                            warehouse_id = Optional.presentIfNotNull(request.warehouseId),
                            company_id = Optional.presentIfNotNull(request.companyId),
                            user_id = Optional.presentIfNotNull(request.userId),
                        )
                    )
                ).toFlow().flowOn(Dispatchers.IO).collect {
                    // A response that carries data goes only to the data path, even if it also has
                    // errors. Only responses without data reach the error handler.
                    if (it.data != null)
                        handleSubscriptionData(method, request.sessionId, it.data)
                    else
                        handleSubscriptionError(method,request.sessionId, it.errors, it.exception)
                }
            } catch (throwable: Throwable) {
                // This also catches the CancellationException raised when cancelJob stops the job,
                // which is logged like any other throwable.
                Log.e(TAG, "${method.name} throwable: ${throwable::class.simpleName}\n   • ${throwable.message}")
            }
        }
        callback.invoke(Result.success(true))
    }

    /**
     * Follows the same launch, cancel and callback order as startListenDashboard. Paging and page
     * size are converted with toInt().
     */
    private fun startListenMissionList(
        request: SubscriptionMissionListRequest,
        callback: (Result<Boolean>) -> Unit,
    ) {
        ensureClientInitialized(true)
        cancelJob(missionListJob)
        val method = SubscriptionMethod.MISSION_LIST
        missionListJob = clientHelper!!.coroutineScope.launch {
            val client = clientHelper?.client ?: return@launch
            try {
                // status is sent only when nom, missionTypes, clientIds and deliveryDate are all
                // null. For example, status 2 with nom "x" sends nom and no status. Each of those
                // four fields is sent whenever it is itself non-null, since it then satisfies its
                // own guard.
                client.subscription(
                    OnMissionListSubscription(
                        MissionListRequest(
                            last_session_id = Optional.presentIfNotNull(request.lastSessionId),
                            session_id = request.sessionId,
                            page_index = Optional.Present(request.paging.toInt()),
                            page_size = Optional.Present(request.pageSize.toInt()),
                            company_id = request.companyId,
                            warehouse_id = request.warehouseId,

                            status = Optional.presentIfNotNull(if (request.nom == null && request.missionTypes == null && request.clientIds == null && request.deliveryDate == null) request.status?.toInt() else null),
                            client_id = Optional.presentIfNotNull(if (request.nom != null || request.missionTypes != null || request.clientIds != null || request.deliveryDate != null) request.clientIds else null),
                            nom = Optional.presentIfNotNull(if (request.clientIds != null || request.nom != null || request.missionTypes != null || request.deliveryDate != null) request.nom else null),
                            mission_type = Optional.presentIfNotNull(if (request.clientIds != null || request.nom != null || request.missionTypes != null || request.deliveryDate != null) request.missionTypes?.map { it.toInt() } else null),
                            delivery_date = Optional.presentIfNotNull(if (request.clientIds != null || request.nom != null || request.missionTypes != null || request.deliveryDate != null) request.deliveryDate?.toInt() else null),
                            user_id = Optional.presentIfNotNull(request.userId),
                            is_recount = Optional.presentIfNotNull(request.isRecount),
                            rec_origin = Optional.presentIfNotNull(request.recOrigin?.map { it.toInt() }),
                            sub_type = Optional.presentIfNotNull(request.subType),
                        )
                    )
                ).toFlow().flowOn(Dispatchers.IO).collect {
                    if (it.data != null)
                        handleSubscriptionData(method, request.sessionId, it.data)
                    else
                        handleSubscriptionError(method,request.sessionId, it.errors, it.exception)
                }
            } catch (throwable: Throwable) {
                Log.e(TAG, "${method.name} throwable: ${throwable::class.simpleName}\n   • ${throwable.message}")
            }
        }
        callback.invoke(Result.success(true))
    }

    /**
     * Same flow as the dashboard subscription. The three ids are passed directly rather than
     * wrapped in Optional.
     */
    private fun startListenMostImportant(
        request: SubscriptionMostImportantRequest,
        callback: (Result<Boolean>) -> Unit,
    ) {
        ensureClientInitialized(true)
        cancelJob(mostImportantJob)
        val method = SubscriptionMethod.MOST_IMPORTANT
        mostImportantJob = clientHelper!!.coroutineScope.launch {
            val client = clientHelper?.client ?: return@launch
            try {
                client.subscription(
                    OnMissionImportantSubscription(
                        MissionImportantRequest(
                            warehouse_id = request.warehouseId,
                            company_id = request.companyId,
                            user_id = request.userId,
                        )
                    )
                ).toFlow().flowOn(Dispatchers.IO).collect {
                    if (it.data != null)
                        handleSubscriptionData(method, request.sessionId, it.data)
                    else
                        handleSubscriptionError(method,request.sessionId, it.errors, it.exception)
                }
            } catch (throwable: Throwable) {
                Log.e(TAG, "${method.name} throwable: ${throwable::class.simpleName}\n   • ${throwable.message}")
            }
        }
        callback.invoke(Result.success(true))
    }

    /**
     * Closes the helper and also the networkMonitor, which is created once per service and shared
     * by every helper built. The config and the job fields are left as they are.
     */
    fun close() {
        clientHelper?.close()
        clientHelper = null
        networkMonitor.close()
    }

    /**
     * Replaces the stored config first so a newly built client uses it. If a client already
     * exists, no new one is built.
     */
    override fun configuration(config: GraphQLConfig) {
        Log.i(TAG,"configuration is starting")
        this.config = config
        ensureClientInitialized()
    }

    override fun isInitialized(): Boolean = clientHelper != null

    /**
     * Both handlers are registered on the engine's binary messenger. This must happen before Dart
     * can call configuration or receive responses.
     */
    fun setUpCommunication(flutterEngine: FlutterEngine) {
        GraphQLObserver.setUp(flutterEngine.dartExecutor.binaryMessenger, this)
        SubscriptionResponseStreamHandler.register(flutterEngine.dartExecutor.binaryMessenger, streamHandler)
    }

    /**
     * The request is cast to the concrete type for the method, so a mismatched pair throws
     * ClassCastException.
     */
    override fun startSubscription(
        method: SubscriptionMethod,
        request: SubscriptionRequest,
        callback: (Result<Boolean>) -> Unit,
    ) {
        Log.i(TAG,"startSubscription is starting")
        when (method) {
            SubscriptionMethod.DASHBOARD -> startListenDashboard(request as SubscriptionDashboardRequest, callback)
            SubscriptionMethod.MISSION_LIST -> startListenMissionList(request as SubscriptionMissionListRequest, callback)
            SubscriptionMethod.MOST_IMPORTANT -> startListenMostImportant(request as SubscriptionMostImportantRequest, callback)
        }
    }

    /**
     * Stops subscriptions before closing the helper, so sockets, jobs and the stream are shut down
     * while the client still exists. It resets the config and drops the client, so a later
     * configuration call builds a fresh one. The networkMonitor itself stays open.
     */
    override fun stopService(callback: (Result<Boolean>) -> Unit) {
        Log.i(TAG,"stopService is starting")
        config = GraphQLConfig("", "", "")
        stopSubscriptions()
        clientHelper?.close()
        clientHelper = null
        networkMonitorJob = cancelJob(networkMonitorJob)
        callback.invoke(Result.success(true))
    }

    /**
     * Cancels and clears only the chosen job. It closes no WebSocket connection and leaves the
     * stream handler open. The result is always true.
     */
    override fun stopSubscription(method: SubscriptionMethod): Boolean {
        Log.i(TAG,"stopSubscription is starting")
        when (method) {
            SubscriptionMethod.DASHBOARD -> {
                return run {
                    dashboardJob = cancelJob(dashboardJob)
                    true
                }
            }

            SubscriptionMethod.MISSION_LIST -> {
                return run {
                    missionListJob = cancelJob(missionListJob)
                    true
                }
            }

            SubscriptionMethod.MOST_IMPORTANT -> {
                return run {
                    mostImportantJob = cancelJob(mostImportantJob)
                    true
                }
            }
        }
    }

    /**
     * Closes all WebSocket connections, clears all three job fields and closes the stream handler.
     * The client stays, so new subscriptions can start without configuration. The result is always
     * true.
     */
    override fun stopSubscriptions(): Boolean {
        Log.i(TAG,"stopSubscriptions is starting")
        clientHelper?.closeAllWebSocketConnections()
        dashboardJob = cancelJob(dashboardJob)
        missionListJob = cancelJob(missionListJob)
        mostImportantJob = cancelJob(mostImportantJob)
        streamHandler.close()
        return true
    }

    /**
     * Stores the new token in both the service config and the helper's config, then resets
     * connections so they reconnect. Without a client, only the stored config changes, and it is
     * used when the next client is built.
     */
    override fun updateAccessToken(accessToken: String, callback: (Result<Boolean>) -> Unit) {
        config = config.copy(accessToken = accessToken)
        clientHelper?.config = config
        clientHelper?.resetAllWebSocketConnections()
        callback.invoke(Result.success(true))
    }
}
