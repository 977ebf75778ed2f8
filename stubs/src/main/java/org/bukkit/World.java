// Stand-in for Bukkit's World: each effect on it prints one line.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always returns true; Bukkit's returns false if the explosion is cancelled.
     */
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        System.out.println("Explosion of power " + power + " at " + new Location(this, x, y, z)
                + (setFire ? ", setting fire" : "") + (breakBlocks ? ", breaking blocks" : ""));
        return true;
    }

    public void strikeLightning(Location location) {
        System.out.println("Lightning strikes " + location);
    }
}
