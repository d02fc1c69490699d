/* Stand-in for a server world (not the real API): it keeps and logs the sounds played in it. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

    private final List<Sound> playedSounds = new ArrayList<>();

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playedSounds.add(sound);
        Bukkit.getLogger().info("sound " + sound);
    }

    public List<Sound> getPlayedSounds() {
        return playedSounds;
    }
}
