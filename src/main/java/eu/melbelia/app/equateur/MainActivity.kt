/*
 * Ties a GraphQLService's lifetime to the Flutter engine: it is created and wired to the engine's
 * channels on configure, then closed and dropped on cleanup.
 */
package eu.melbelia.app.equateur

import eu.melbelia.app.equateur.apollo_graphql.GraphQLService
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/** The app's activity: it joins the GraphQL bridge to the Flutter engine's channels. */
class MainActivity : FlutterActivity() {
  private var graphQLService: GraphQLService? = null

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    graphQLService = GraphQLService(this).apply { setUpCommunication(flutterEngine) }
  }

  override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
    // Closed before the superclass cleanup runs, while the engine is still in place.
    graphQLService?.close()
    graphQLService = null
    super.cleanUpFlutterEngine(flutterEngine)
  }
}
