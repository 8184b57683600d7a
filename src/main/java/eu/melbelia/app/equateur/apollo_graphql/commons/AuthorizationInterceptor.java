package eu.melbelia.app.equateur.apollo_graphql.commons;

import a1.c_2;

import c3.b0_2;
import c3.d_2;

import d3.e_2;

import ha.l_2;

import j3.b_2;

import j9.i_2;

import java.util.List;

import u9.h_2;

import x8.p_2;

/**
 * Adds an Authorization header carrying the bearer token to each request before passing it on down
 * the chain.
 */
public final class AuthorizationInterceptor implements j3.a_2 {
    private final String token;

    public AuthorizationInterceptor(String token) {
        i_2.e(token, "token");
        this.token = token;
    }

    @Override
    public <D extends b0_2> h_2 intercept(d_2 request, b_2 chain) {
        i_2.e(request, "request");
        i_2.e(chain, "chain");
        c_2 r = request.a();
        // For example, the token "abc" gives the header value "Bearer abc".
        String headerValue = "Bearer " + token;
        i_2.e(headerValue, "value");
        List oldMap = (List) r.e;
        // When the builder has no header list yet, the new header is combined with p_2.i instead.
        if (oldMap == null) {
            oldMap = p_2.i;
        }
        List newMap = x8.h_2.j0(oldMap, new e_2("Authorization",headerValue));
        r.e = newMap;

        d_2 newRequest = r.d();
        return ((l_2) chain).c(newRequest);
    }

}
