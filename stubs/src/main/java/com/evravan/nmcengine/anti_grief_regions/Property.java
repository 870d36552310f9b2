// Plain stand-in of nmcengine's com.evravan.nmcengine.anti_grief_regions.Property (host class, not nmcengine's code).
package com.evravan.nmcengine.anti_grief_regions;

import java.util.Locale;

/** An anti-grief property a region can block; its string form is the lower-case name. */
public enum Property {
    BLOCK_BREAK;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
