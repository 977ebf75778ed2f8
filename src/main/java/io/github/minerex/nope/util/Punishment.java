/*
 * Applies one punishment, picked by PunishmentType, to a player. Players with nope.invulnerable or
 * op status are skipped before anything happens. The player's location and coordinates are read
 * once, before the switch, and the explosion, teleport and lightning cases act on them. RANDOM
 * picks any constant and calls punish again, so the exemption check repeats.
 */
package io.github.minerex.nope.util;

import io.github.minerex.nope.Nope;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Punishment {
    public static void punish(Player p, PunishmentType punishmentType) {
        // The exemption covers every type, including RANDOM.
        if (Nope.getInstance().checkPerms(p, "invulnerable")) return;
        Location location = p.getLocation();
        World world = location.getWorld();
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();
        switch (punishmentType) {
            case DAMAGE:
                p.damage(4.0);
                break;
            case FIRE:
                // At 20 ticks per second, 200 ticks is about ten seconds of burning.
                p.setFireTicks(200);
                break;
            case DEATH:
                p.setHealth(0.0);
                break;
            case SCREAM:
                // Sound constant names differ between the two version bands, so they are looked up
                // by string with valueOf rather than referenced directly.
                if (Nope.getInstance().getServerVersion() == ServerVersion.v1_8) {
                    p.playSound(p.getLocation(), Sound.valueOf("GHAST_SCREAM2"), 100f, 0.7f);
                } else {
                    p.playSound(p.getLocation(), Sound.valueOf("ENTITY_GHAST_HURT"), 100f, 1.0f);
                }
                break;
            case EXPLOSION:
                // The arguments are power 2, no fire and no block damage. The fixed 4 damage is
                // added on top of whatever the blast deals.
                world.createExplosion(x, y, z, 2, false, false);
                p.damage(4.0);
                break;
            case TELEPORT:
                // Only Y changes, so the player lands 10 blocks straight up with the same X, Z and
                // facing.
                location.setY(location.getY() + 10);
                p.teleport(location);
                break;
            case LOW_FOOD:
                p.setFoodLevel(0);
                break;
            case EXPLOSION_WITH_FIRE:
                world.createExplosion(x, y, z, 2, true, false);
                p.damage(5.0);
                p.setFireTicks(100);
                break;
            case EXPLOSION_WITH_BLOCKS:
                world.createExplosion(x, y, z, 2, true, true);
                p.damage(6.0);
                p.setFireTicks(100);
                break;
            case LIGHTNING:
                world.strikeLightning(location);
                break;
            case RANDOM:
                Random random = new Random();
                // values() includes RANDOM itself, so with 11 constants each draw has a 1 in 11
                // chance of recursing again. Each draw is independent, so the chain ends.
                int index = random.nextInt(PunishmentType.values().length);
                PunishmentType randomPunishment = PunishmentType.values()[index];
                punish(p, randomPunishment);
                break;
        }
    }

    /**
     * Declaration order sets the index used by the RANDOM draw.
     */
    public enum PunishmentType {
        SCREAM,
        EXPLOSION,
        EXPLOSION_WITH_FIRE,
        EXPLOSION_WITH_BLOCKS,
        DEATH,
        FIRE,
        LOW_FOOD,
        DAMAGE,
        TELEPORT,
        LIGHTNING,
        RANDOM
    }
}
