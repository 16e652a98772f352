package mc.Bancey.PT;

import org.bukkit.event.Listener;

/**
 * Listener that PTMain registers when it is enabled. It keeps the plugin instance it is given.
 */
public class PlayerInventoryListener implements Listener {

    /**
     * It declares no event handler methods, so registering it handles no events.
     */
    public final PTMain plugin;

    public PlayerInventoryListener(PTMain plugin) {
        this.plugin = plugin;
    }
}
