// Stand-in for the Bukkit server: players, listeners, and tasks that tick() runs.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    public final List<StandInPlayer> players = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public List<StandInPlayer> getOnlinePlayers() {
        return players;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only records the listener, unlike Bukkit, which also wires its @EventHandler methods to
        // events.
        listeners.add(listener);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        long first = tick + delay;
        tasks.add(() -> {
            if (tick >= first && (tick - first) % period == 0) {
                task.run();
            }
        });
        return tasks.size();
    }

    public void tick() {
        tick++;
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
