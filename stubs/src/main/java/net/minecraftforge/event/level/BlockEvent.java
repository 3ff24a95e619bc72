// Stand-in for Forge.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's getLevel, getPos and getState.
 */
public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        public Entity getPlayer() { return entity; }
    }

    public static class EntityPlaceEvent extends BlockEvent {}

    public static class EntityMultiPlaceEvent extends EntityPlaceEvent {}
}
