/*
 * Resolves a Bukkit Sound from one of two constant names.
 */
package me.dordara.nocursebooks;

import org.bukkit.Sound;

public enum Sounds {

	ORB_PICKUP("ORB_PICKUP","ENTITY_EXPERIENCE_ORB_PICKUP");

	private String pre19sound;
	private String post19sound;

	private Sound resolvedSound = null;


	Sounds(String pre19sound, String post19sound) {
		this.pre19sound = pre19sound;
		this.post19sound = post19sound;
	}

	/**
	 * Tries the second name first, falls back to the first on IllegalArgumentException, and caches
	 * whichever resolves.
	 */
	public Sound bukkitSound() {
		if (this.resolvedSound != null) return this.resolvedSound;
		try {
			return this.resolvedSound = Sound.valueOf(this.post19sound);
		} catch (IllegalArgumentException e) {
			return this.resolvedSound = Sound.valueOf(this.pre19sound);
		}
	}
}
