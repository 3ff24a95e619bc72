// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import net.minecraft.world.entity.Entity;

public class Event {
    public Entity entity;
    boolean canceled;

    public Entity getEntity() { return entity; }

    /**
     * Skips Forge's cancelable check.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
