// Stand-in for Bukkit's Player: each effect on the player prints one line.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        System.out.println(getName() + " is teleported to " + location);
        return true;
    }

    public void damage(double amount) {
        System.out.println(getName() + " takes " + amount + " damage");
    }

    /**
     * Accepts any value; Bukkit's throws for health below zero or above the maximum.
     */
    public void setHealth(double health) {
        System.out.println(getName() + "'s health is set to " + health);
    }

    public void setFireTicks(int ticks) {
        System.out.println(getName() + " burns for " + ticks + " ticks");
    }

    public void setFoodLevel(int value) {
        System.out.println(getName() + "'s food level is set to " + value);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(getName() + " hears " + sound + " at volume " + volume + ", pitch " + pitch);
    }
}
