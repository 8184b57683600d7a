/*
 * Builds the method codec once on top of the plugin's message codec and returns that one shared
 * instance on every call.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.StandardMethodCodec;

public final class ApolloGraphql_gKt {
    private static final StandardMethodCodec ApolloGraphqlPigeonMethodCodec = new StandardMethodCodec(new ApolloGraphqlPigeonCodec());

    public static final StandardMethodCodec getApolloGraphqlPigeonMethodCodec() {
        return ApolloGraphqlPigeonMethodCodec;
    }
}
