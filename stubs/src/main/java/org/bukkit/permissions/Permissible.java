// Stand-in for Bukkit's Permissible: granted permission nodes and the op flag.
package org.bukkit.permissions;

import java.util.HashSet;
import java.util.Set;

public class Permissible {
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public boolean hasPermission(String name) {
        // Ignores op, unlike Bukkit.
        return permissions.contains(name);
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }
}
