// Stand-in for Forge: the acting entity is the attacker.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.eventbus.api.Event;

public class LivingAttackEvent extends Event {
    public DamageSource getSource() { return new DamageSource(entity); }
}
