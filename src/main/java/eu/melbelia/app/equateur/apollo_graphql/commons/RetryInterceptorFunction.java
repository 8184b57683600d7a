package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.api.Error;

import kotlin.jvm.functions.Function1;

/**
 * Casts its argument to Error, so any non-null argument of another type throws ClassCastException.
 */
public final class RetryInterceptorFunction implements Function1<Object, String> {
    @Override
    public final String invoke(Object error) {
        return EquateurRetryOnErrorInterceptor.formatErrorLine((Error) error);
    }
}
