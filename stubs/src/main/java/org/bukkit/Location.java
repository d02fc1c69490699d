/* Stand-in for a position in a world (not the real API); the plug-in only hands it on to World.playSound. */
package org.bukkit;

public class Location {
}
