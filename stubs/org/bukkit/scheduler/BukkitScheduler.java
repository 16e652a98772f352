// Stand-in for Bukkit's API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    // Runs the task first after delay ticks, then every period ticks; returns the task's id.
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
