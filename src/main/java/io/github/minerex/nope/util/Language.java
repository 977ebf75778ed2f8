/*
 * Caches the four configured messages as static strings with & color codes turned into
 * section-sign codes. loadLang must run after Config setup and again after each reload.
 */
package io.github.minerex.nope.util;

import io.github.minerex.nope.Nope;

public class Language {
    public static String PREFIX, RELOADED, NO_PERMISSION, NEW_VERSION;

    public static void loadLang() {
        PREFIX = formatMessage(Nope.getInstance().getConfig().getString("prefix"));
        RELOADED = formatMessage(Nope.getInstance().getConfig().getString("reloaded"));
        NO_PERMISSION = formatMessage(Nope.getInstance().getConfig().getString("no_permission"));
        NEW_VERSION = formatMessage(Nope.getInstance().getConfig().getString("new_version"));
    }

    private static String formatMessage(String message) {
        char COLOR_CHAR = '§';
        // For example, "&6[Nope] " becomes "§6[Nope] ". Every & is replaced, even one not followed
        // by a color code.
        return message.replaceAll("&", String.valueOf(COLOR_CHAR));
    }
}
