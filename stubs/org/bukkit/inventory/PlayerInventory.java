// Stand-in for Bukkit's API.
package org.bukkit.inventory;

public interface PlayerInventory {

    ItemStack getItemInHand();
}
