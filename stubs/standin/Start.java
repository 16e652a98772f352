// Example host, the stand-in for the Bukkit server: does the server's part for this plugin.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mc.Bancey.PT.PTMain;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Start {

    public static void main(String[] args) {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        PTMain plugin = new PTMain();
        plugin.onEnable();
        for (String arg : args) {
            String[] parts = arg.split(":");
            server.players.add(new StandInPlayer(parts[0], Integer.parseInt(parts[1]),
                    Arrays.copyOfRange(parts, 2, parts.length)));
        }
        for (int i = 0; i < 20; i++) {
            server.tick();
        }
        ConsoleSender console = new ConsoleSender();
        List<CommandSender> senders = new ArrayList<CommandSender>(server.players);
        senders.add(console);
        Command command = new Command("checkpermissions");
        for (CommandSender sender : senders) {
            // As the server does, a command that returns false shows its usage from plugin.yml.
            if (!plugin.onCommand(sender, command, command.getName(), new String[0])) {
                // Unlike Bukkit, which replaces <command> in the usage with the label and sends
                // each line on its own, this sends the usage unchanged as one message.
                sender.sendMessage((String) plugin.getDescription().getCommands().get(command.getName()).get("usage"));
            }
        }
        for (StandInPlayer player : server.players) {
            for (PotionEffect effect : player.effects.values()) {
                System.out.println(player.name + " has " + effect.getType().getName() + ", amplifier "
                        + effect.getAmplifier() + ", duration " + effect.getDuration());
            }
            System.out.println(player.name + " was sent " + player.messages);
        }
        System.out.println("CONSOLE was sent " + console.messages);
        plugin.onDisable();
    }
}
