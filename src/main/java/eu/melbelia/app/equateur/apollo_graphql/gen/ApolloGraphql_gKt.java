package eu.melbelia.app.equateur.apollo_graphql.gen;

import i8.x_2;

public final class ApolloGraphql_gKt {
    /**
     * The method codec is built on ApolloGraphqlPigeonCodec, so the tagged generated types can be
     * carried.
     */
    private static final x_2 ApolloGraphqlPigeonMethodCodec = new x_2(new ApolloGraphqlPigeonCodec());

    public static final x_2 getApolloGraphqlPigeonMethodCodec() {
        return ApolloGraphqlPigeonMethodCodec;
    }
}
