/*
 * A process-wide route table held in a static concurrent map, keyed by virtual IP, port and route
 * type, so every caller shares one registry.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

import java.util.concurrent.ConcurrentHashMap;

public class RouteContext {
    private static final ConcurrentHashMap<String, ProxyRoute> routes = new ConcurrentHashMap<>();

    public static void setRoute(ProxyRoute route) {
        RouteType routeType = route.getRouteType();
        String virtualIp = route.getVirtualIp();
        String virtualPort = route.getVirtualPort();
        String key = virtualIp + ":" + virtualPort + "_" + routeType;
        if (routes.containsKey(key)) {
            routes.put(key, route);
        } else {
            routes.put(key, route);
        }
    }

    public static ProxyRoute getRoute(String virtualIp, String virtualPort) {
        // Scans every route and ignores the type. A port of * matches any port. With several
        // matches, the map's iteration order decides the result, and null is returned when nothing
        // matches.
        return routes.values().stream().filter(route -> {
            return route.getVirtualIp().equals(virtualIp) && (route.getVirtualPort().equals(virtualPort)||route.getVirtualPort().equals("*"));
        }).findFirst().orElse(null);
    }

    public static void removeRoute(String virtualIp,String virtualPort, RouteType routeType) {
        // The key must be built from the same three values used at registration; removing a key
        // that is absent does nothing.
        String key = virtualIp + ":" + virtualPort + "_" + routeType;
        routes.remove(key);
    }

}
