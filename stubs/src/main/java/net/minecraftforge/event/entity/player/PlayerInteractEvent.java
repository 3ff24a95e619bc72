// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraftforge.eventbus.api.Event;

/**
 * Concrete here; Forge's is abstract.
 */
public class PlayerInteractEvent extends Event {
    public InteractionResult result = InteractionResult.PASS;

    public void setCancellationResult(InteractionResult result) { this.result = result; }
}
