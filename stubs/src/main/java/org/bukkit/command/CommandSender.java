/* Stand-in for whoever types a command, a player or the console (not the real API). */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
