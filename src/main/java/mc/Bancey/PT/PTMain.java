/*
 * Every 40 server ticks, this Bukkit plugin gives each online player who holds the PT.getpotion
 * permission the potion effects of the preset that matches the item type in their hand. onEnable
 * reads six presets from the config: an item type ID, five effect names and one amplifier for
 * each. These values go into local variables that the anonymous repeating task captures, so
 * editing the config changes nothing until the plugin is enabled again. onEnable also starts
 * Metrics and registers a PlayerInventoryListener built with this instance. onCommand lets a
 * player ask whether they hold the permission.
 */
package mc.Bancey.PT;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PTMain extends JavaPlugin {

    /**
     * Both onEnable and onDisable use this logger for their messages. It is the server-wide logger
     * named Minecraft, not the plugin's own getLogger().
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static PTMain plugin;

    @Override
    public void onEnable() {

        // An IOException from Metrics is swallowed without logging, so a metrics failure never
        // stops the plugin from enabling.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        }

        // Lore Checking
        getConfig().getBoolean("Preset1-LoreChecking");
        getConfig().getBoolean("Preset2-LoreChecking");
        getConfig().getBoolean("Preset3-LoreChecking");
        getConfig().getBoolean("Preset4-LoreChecking");
        getConfig().getBoolean("Preset5-LoreChecking");
        getConfig().getBoolean("Preset6-LoreChecking");

        // Item ID
        int Preset1 = getConfig().getInt("Preset1-Item-ID");
        // getInt returns 0 for a missing key, and an empty hand reports type ID 0, so an unset
        // preset ID matches a player holding nothing.
        int Preset2 = getConfig().getInt("Preset2-Item-ID");
        int Preset3 = getConfig().getInt("Preset3-Item-ID");
        int Preset4 = getConfig().getInt("Preset4-Item-ID");
        int Preset5 = getConfig().getInt("Preset5-Item-ID");
        int Preset6 = getConfig().getInt("Preset6-Item-ID");

        // Preset 1 Effects
        String Preset1PE1 = getConfig().getString("Preset1-PotionEffect-1");
        // getString returns null for a missing key. Each name reaches the task unchanged and is
        // looked up there with PotionEffectType.getByName on every pass, not once here.
        String Preset1PE2 = getConfig().getString("Preset1-PotionEffect-2");
        String Preset1PE3 = getConfig().getString("Preset1-PotionEffect-3");
        String Preset1PE4 = getConfig().getString("Preset1-PotionEffect-4");
        String Preset1PE5 = getConfig().getString("Preset1-PotionEffect-5");

        // Preset 2 Effects
        String Preset2PE1 = getConfig().getString("Preset2-PotionEffect-1");
        String Preset2PE2 = getConfig().getString("Preset2-PotionEffect-2");
        String Preset2PE3 = getConfig().getString("Preset2-PotionEffect-3");
        String Preset2PE4 = getConfig().getString("Preset2-PotionEffect-4");
        String Preset2PE5 = getConfig().getString("Preset2-PotionEffect-5");

        // Preset 3 Effects
        String Preset3PE1 = getConfig().getString("Preset3-PotionEffect-1");
        String Preset3PE2 = getConfig().getString("Preset3-PotionEffect-2");
        String Preset3PE3 = getConfig().getString("Preset3-PotionEffect-3");
        String Preset3PE4 = getConfig().getString("Preset3-PotionEffect-4");
        String Preset3PE5 = getConfig().getString("Preset3-PotionEffect-5");

        // Preset 4 Effects
        String Preset4PE1 = getConfig().getString("Preset4-PotionEffect-1");
        String Preset4PE2 = getConfig().getString("Preset4-PotionEffect-2");
        String Preset4PE3 = getConfig().getString("Preset4-PotionEffect-3");
        String Preset4PE4 = getConfig().getString("Preset4-PotionEffect-4");
        String Preset4PE5 = getConfig().getString("Preset4-PotionEffect-5");

        // Preset 5 Effects
        String Preset5PE1 = getConfig().getString("Preset5-PotionEffect-1");
        String Preset5PE2 = getConfig().getString("Preset5-PotionEffect-2");
        String Preset5PE3 = getConfig().getString("Preset5-PotionEffect-3");
        String Preset5PE4 = getConfig().getString("Preset5-PotionEffect-4");
        String Preset5PE5 = getConfig().getString("Preset5-PotionEffect-5");

        // Preset 6 Effects
        String Preset6PE1 = getConfig().getString("Preset6-PotionEffect-1");
        String Preset6PE2 = getConfig().getString("Preset6-PotionEffect-2");
        String Preset6PE3 = getConfig().getString("Preset6-PotionEffect-3");
        String Preset6PE4 = getConfig().getString("Preset6-PotionEffect-4");
        String Preset6PE5 = getConfig().getString("Preset6-PotionEffect-5");

        // Potion Potency
        int Preset1Potencey = getConfig().getInt("Preset1-PotionPotencey");
        // All five effects of a preset share this one amplifier. A missing key reads as 0, which
        // gives level I.
        int Preset2Potencey = getConfig().getInt("Preset2-PotionPotencey");
        int Preset3Potencey = getConfig().getInt("Preset3-PotionPotencey");
        int Preset4Potencey = getConfig().getInt("Preset4-PotionPotencey");
        int Preset5Potencey = getConfig().getInt("Preset5-PotionPotencey");
        int Preset6Potencey = getConfig().getInt("Preset6-PotionPotencey");

        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " By Daxwell, Has Been Enabled!");
        // saveDefaultConfig writes the bundled config.yml only when no config file exists yet, so
        // it never overwrites edits. The reads above already went through getConfig, which falls
        // back to the bundled file's values for any missing key.
        this.saveDefaultConfig();

        // The listener is registered before the task is scheduled and gets this plugin instance as
        // its constructor argument.
        getServer().getPluginManager().registerEvents(new PlayerInventoryListener(this), this);

        // Scheduler to run the check
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            // This is a sync task, so it runs on the main server thread, first 20 ticks after
            // enabling and then every 40 ticks, which is why it may call player and inventory
            // methods directly.
            @Override
            public void run() {
                // Each pass rescans every online player and reads their held item again, so a
                // player who switches to another preset's item gets that preset's effects within
                // one period.
                for (Player target : Bukkit.getOnlinePlayers()) {
                    PlayerInventory inv = target.getInventory();

                    // A player without this permission is skipped completely, even while holding a
                    // preset item.
                    if (target.hasPermission("PT.getpotion")) {
                        // Only the first preset whose item ID matches is applied. If two presets
                        // share an ID, the later one is never reached. The potency is passed as
                        // the amplifier, and Bukkit amplifiers start at 0 for level I, so a
                        // potency of 1 gives level II.
                        // An unknown effect name ends this player's preset there, not the task.
                        try {
                            // Each effect lasts Integer.MAX_VALUE ticks, which in practice never
                            // runs out. This task only adds effects and never removes them when
                            // the player puts the item away.
                            if (inv.getItemInHand().getTypeId() == Preset1) {
                                // The five effects are applied in order. For example, if
                                // Preset1PE3 names no known effect, PE1 and PE2 are already
                                // applied and stay on the player, while PE4 and PE5 are skipped on
                                // every pass until the config is fixed.
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE1), Integer.MAX_VALUE, Preset1Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE2), Integer.MAX_VALUE, Preset1Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE3), Integer.MAX_VALUE, Preset1Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE4), Integer.MAX_VALUE, Preset1Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE5), Integer.MAX_VALUE, Preset1Potencey));
                            } else if (inv.getItemInHand().getTypeId() == Preset2) {
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE1), Integer.MAX_VALUE, Preset2Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE2), Integer.MAX_VALUE, Preset2Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE3), Integer.MAX_VALUE, Preset2Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE4), Integer.MAX_VALUE, Preset2Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE5), Integer.MAX_VALUE, Preset2Potencey));
                            } else if (inv.getItemInHand().getTypeId() == Preset3) {
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE1), Integer.MAX_VALUE, Preset3Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE2), Integer.MAX_VALUE, Preset3Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE3), Integer.MAX_VALUE, Preset3Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE4), Integer.MAX_VALUE, Preset3Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE5), Integer.MAX_VALUE, Preset3Potencey));
                            } else if (inv.getItemInHand().getTypeId() == Preset4) {
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE1), Integer.MAX_VALUE, Preset4Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE2), Integer.MAX_VALUE, Preset4Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE3), Integer.MAX_VALUE, Preset4Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE4), Integer.MAX_VALUE, Preset4Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE5), Integer.MAX_VALUE, Preset4Potencey));
                            } else if (inv.getItemInHand().getTypeId() == Preset5) {
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE1), Integer.MAX_VALUE, Preset5Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE2), Integer.MAX_VALUE, Preset5Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE3), Integer.MAX_VALUE, Preset5Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE4), Integer.MAX_VALUE, Preset5Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE5), Integer.MAX_VALUE, Preset5Potencey));
                            } else if (inv.getItemInHand().getTypeId() == Preset6) {
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE1), Integer.MAX_VALUE, Preset6Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE2), Integer.MAX_VALUE, Preset6Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE3), Integer.MAX_VALUE, Preset6Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE4), Integer.MAX_VALUE, Preset6Potencey));
                                target.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE5), Integer.MAX_VALUE, Preset6Potencey));
                            }
                        } catch (IllegalArgumentException e) {
                        }
                    }
                }
            }
        }, 20L, 40L);
    }

    /**
     * Only logs. Bukkit itself cancels a plugin's scheduled tasks and unregisters its listeners
     * when it disables the plugin, so the repeating task stops without code here.
     */
    @Override
    public void onDisable() {
        // The name and version come from plugin.yml through the description file.
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " By Daxwell, Has Been Disabled!");
    }

    // Command Trigger
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and command-block senders are not players, so they skip this block and get
        // false.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // commandLabel is the alias the sender actually typed, so any other alias declared for
            // this command in plugin.yml also falls through to false.
            if (commandLabel.equalsIgnoreCase("checkpermissions")) {
                if (!p.hasPermission("PT.getPotion")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "You do not have permission to use ItemPotion by Daxwell");
                } else {
                    p.sendMessage(ChatColor.DARK_AQUA + "You do have permission to use ItemPotion by Daxwell");
                }
                // Returning true marks the command as handled, so neither reply is followed by
                // usage text.
                return true;
            }
        }
        // Returning false makes Bukkit print the command's usage text from plugin.yml, so only a
        // sender that got no reply sees it.
        return false;
    }
}
