/*
 * Tests whether bit value 8 is set in a flags integer.
 */
package com.mivorio.dev694692.app776746;

public final class FlagUtils {

    @SuppressWarnings("WeakerAccess")
    public static boolean isFlagEightSet(int flags) {
        return (flags & 8) != 0;
    }

}
