// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final GameProfile profile;
    private final int opLevel;

    public ServerPlayer(UUID id, String name, int opLevel) {
        super(id);
        this.profile = new GameProfile(name);
        this.opLevel = opLevel;
    }

    public GameProfile m_36316_() { return profile; }

    public void m_213846_(Component message) { m_20194_().out().println("[" + profile.getName() + "] " + message.text()); }

    /**
     * Only stores the fields; the game also changes worlds and syncs the client.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        m_6034_(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public boolean m_20310_(int level) { return opLevel >= level; }

    @Override
    public String toString() {
        // Format differs from the game's.
        return profile.getName() + " " + level.m_46472_().m_135782_() + " " + x + " " + y + " " + z + " " + yaw + " " + pitch;
    }
}
