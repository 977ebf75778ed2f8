/*
 * Splits servers into 1.8 and 1.9-or-newer so Punishment can pick sound names.
 */
package io.github.minerex.nope.util;

public enum ServerVersion {
    v1_8, v1_9up
}
