/*
 * Checks RouteContext lookup: a route with a fixed virtual port matches only that ip and port, a
 * route with port "*" matches any port of its ip, and removing by ip, port and route type makes
 * lookup return null.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class RouteContextTest {

    @Test
    void routesMatchExactOrAnyPortUntilRemoved() {
        ServerProxyRoute exact = new ServerProxyRoute();
        exact.setVirtualIp("exact.invalid");
        exact.setVirtualPort("80");
        exact.setRouteType(RouteType.CLIENT_PROXY_SEVER);
        ClientProxyRoute any = new ClientProxyRoute();
        any.setVirtualIp("any.invalid");
        any.setVirtualPort("*");
        any.setRouteType(RouteType.CLIENT_PROXY_CLIENT);
        RouteContext.setRoute(exact);
        RouteContext.setRoute(any);

        // isSameAs shows lookup returns the stored instance itself.
        assertThat(RouteContext.getRoute("exact.invalid", "80")).isSameAs(exact);
        assertThat(RouteContext.getRoute("exact.invalid", "81")).isNull();
        assertThat(RouteContext.getRoute("any.invalid", "8080")).isSameAs(any);
        assertThat(RouteContext.getRoute("other.invalid", "80")).isNull();

        RouteContext.removeRoute("exact.invalid", "80", RouteType.CLIENT_PROXY_SEVER);
        assertThat(RouteContext.getRoute("exact.invalid", "80")).isNull();
    }
}
