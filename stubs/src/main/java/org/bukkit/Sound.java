/* Stand-in for the server API's sounds (not the real API): those the plug-in names. */
package org.bukkit;

public enum Sound {
    BLOCK_ENCHANTMENT_TABLE_USE, ENTITY_EXPERIENCE_ORB_PICKUP
}
