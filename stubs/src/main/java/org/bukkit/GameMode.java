/* Stand-in for the server API's game modes (not the real API): those the plug-in and the console use. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
