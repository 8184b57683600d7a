package eu.melbelia.app.equateur.apollo_graphql.commons;

import c3.r_2;

import i9.l_2;

/**
 * Casts its argument to r_2, so any non-null argument of another type throws ClassCastException.
 */
public final class RetryInterceptorFunction implements l_2 {
    @Override
    public final Object invoke(Object error) {
        return EquateurRetryOnErrorInterceptor$intercept$2.formatErrorLine((r_2) error);
    }
}
