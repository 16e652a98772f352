// Stand-in for the usage-statistics client: its server can't be reached, so it sends nothing.
package mc.Bancey.PT;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

    public Metrics(Plugin plugin) throws IOException {
    }

    public void start() {
    }
}
