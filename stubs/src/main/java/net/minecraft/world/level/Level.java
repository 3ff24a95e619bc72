// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public interface Level {
    /**
     * Fixed false here.
     */
    boolean f_46443_ = false;

    ResourceKey<Level> m_46472_();
}
