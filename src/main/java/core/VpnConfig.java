/*
 * Holds include and exclude routes and turns them into a set of included networks.
 * getRouteCandidates cuts each included network by halving it around every excluded network inside
 * it, then drops candidates that another candidate already covers. All comparisons go through
 * IpNetwork.contains and split, so a network is either kept whole or split into aligned halves.
 */
package core;

import ip.IpNetwork;

import java.util.Iterator;
import java.util.Vector;

public class VpnConfig {
    public final Vector<RouteEntry> routes = new Vector<>();

    public static class RouteEntry {
        public final IpNetwork network;
        /**
         * A copy of network.prefix, fixed at construction.
         */
        public final int prefix;
        public final boolean include;

        public RouteEntry(IpNetwork network, boolean include) {
            this.network = network;
            this.prefix = network.prefix;
            this.include = include;
        }

        public String getAddress() {
            return network.getAddress();
        }

        /** Whether other lies wholly within this route (a route that only partly overlaps is not taken). */
        public boolean overlaps(RouteEntry other) {
            return network.contains(other.network);
        }

        @Override
        public String toString() {
            return getAddress() + "/" + prefix;
        }
    }

    public Vector<RouteEntry> getRoutes(boolean included) {
        // A new Vector on each call, so callers can change it without touching routes.
        Vector<RouteEntry> result = new Vector<>();
        for (RouteEntry route : routes) {
            if (route.include == included) {
                result.add(route);
            }
        }
        return result;
    }

    /** The included routes less the excluded ones, as networks that cover each address once. */
    public Vector<RouteEntry> getRouteCandidates() {
        Vector<RouteEntry> excluded = getRoutes(false);
        Vector<RouteEntry> candidates = new Vector<>();
        for (RouteEntry route : getRoutes(true)) {
            addCandidate(route.network, excluded, candidates);
        }
        return candidates;
    }

    // Two networks are either apart or one holds the other: split until no excluded network is inside.
    private static void addCandidate(IpNetwork network, Vector<RouteEntry> excluded, Vector<RouteEntry> candidates) {
        for (RouteEntry route : excluded) {
            if (route.network.contains(network)) {
                return;
            }
            if (network.contains(route.network)) {
                IpNetwork[] halves = network.split();
                addCandidate(halves[0], excluded, candidates);
                addCandidate(halves[1], excluded, candidates);
                return;
            }
        }
        Iterator<RouteEntry> iterator = candidates.iterator();
        while (iterator.hasNext()) {
            IpNetwork candidate = iterator.next().network;
            if (candidate.contains(network)) {
                return;
            }
            if (network.contains(candidate)) {
                iterator.remove();
            }
        }
        candidates.add(new RouteEntry(network, true));
    }
}
