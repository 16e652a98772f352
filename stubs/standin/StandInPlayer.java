// Stand-in for a player: its item, permissions, and the effects and messages it got.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer implements Player, PlayerInventory {

    public final String name;
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public final List<String> messages = new ArrayList<>();
    private final ItemStack itemInHand;
    // Permission names are compared without regard to case.
    private final Set<String> permissions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    public StandInPlayer(String name, int itemId, String... permissions) {
        this.name = name;
        this.itemInHand = new ItemStack(itemId);
        this.permissions.addAll(Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    /**
     * The held item never changes here, while a real player's follows their selected slot.
     */
    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
