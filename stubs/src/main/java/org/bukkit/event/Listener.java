/* Stand-in for the type of a plug-in's event listeners (not the real API). */
package org.bukkit.event;

public interface Listener {
}
