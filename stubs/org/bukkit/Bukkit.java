// Stand-in for Bukkit's API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    // The host installs its server before it enables plugins.
    public static void setServer(Server server) {
        // Replaces any server, whereas Bukkit's setServer throws once one is set.
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
