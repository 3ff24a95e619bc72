// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.eventbus.api.Event;

/**
 * No getTarget here.
 */
public class AttackEntityEvent extends Event {}
