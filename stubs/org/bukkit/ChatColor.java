// Stand-in for Bukkit's API.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    // In a message, a colour is the section sign and its code.
    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
