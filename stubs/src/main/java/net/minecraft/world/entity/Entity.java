// Stand-in for Minecraft: no vehicle nor motion.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    public float f_19789_;
    protected ServerLevel level;
    protected double x, y, z;
    protected float yaw, pitch;
    private final UUID id;

    public Entity(UUID id) { this.id = id; }

    public UUID m_20148_() { return id; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_146908_() { return yaw; }

    public float m_146909_() { return pitch; }

    /**
     * Empty; the game dismounts the entity from its vehicle.
     */
    public void m_8127_() {}

    /**
     * Ignored; the game sets the entity's velocity.
     */
    public void m_20334_(double x, double y, double z) {}

    public MinecraftServer m_20194_() { return level.server(); }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
