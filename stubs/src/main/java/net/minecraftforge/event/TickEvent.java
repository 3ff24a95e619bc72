// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/**
 * No type or side fields, unlike Forge.
 */
public class TickEvent extends Event {
    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final Phase phase;
        public final Entity player;

        public PlayerTickEvent(Phase phase, Entity player) {
            this.phase = phase;
            this.player = player;
        }
    }
}
