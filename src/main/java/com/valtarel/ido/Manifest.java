/*
 * Holds a custom permission name as a constant string.
 */
package com.valtarel.ido;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valtarel.ido.permission.JPUSH_MESSAGE";
    }
}
