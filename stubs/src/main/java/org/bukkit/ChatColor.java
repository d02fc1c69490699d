/* Stand-in for the server API's chat colours (not the real API): the colours the plug-in names and the '§' code helpers. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    AQUA('b'), RED('c');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar followed by a colour or format code into the '§' code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", COLOR_CHAR + "$1");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll(COLOR_CHAR + "[0-9a-fk-orA-FK-OR]", "");
    }
}
