/*
 * Adds a bearer Authorization header to each Apollo request and passes the rebuilt request down
 * the interceptor chain. The token is fixed at construction, so a new token needs a new
 * interceptor.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.api.ApolloRequest;

import com.apollographql.apollo.api.ApolloResponse;
import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.http.HttpHeader;

import com.apollographql.apollo.interceptor.ApolloInterceptor;

import com.apollographql.apollo.interceptor.ApolloInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.collections.CollectionsKt;

public final class AuthorizationInterceptor implements ApolloInterceptor {
    private final String token;

    public AuthorizationInterceptor(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public <D extends Operation.Data> Flow<ApolloResponse<D>> intercept(ApolloRequest<D> request, ApolloInterceptorChain chain) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Changes go through the request's builder, and the request built from it, not the
        // original, is passed on.
        ApolloRequest.Builder<D> r = request.newBuilder();
        // For the token abc the header value is "Bearer abc".
        String headerValue = "Bearer " + token;
        List oldHeaders = r.getHttpHeaders();
        // When the builder has no header list yet, the new header is combined with an empty list instead.
        if (oldHeaders == null) {
            oldHeaders = CollectionsKt.emptyList();
        }
        // The header is appended, so if the request already has an Authorization header it stays,
        // and this one follows it.
        List newHeaders = CollectionsKt.plus(oldHeaders, new HttpHeader("Authorization",headerValue));
        r.httpHeaders(newHeaders);

        return chain.proceed(r.build());
    }

}
