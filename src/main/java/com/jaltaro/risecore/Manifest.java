/*
 * Holds the custom permission name string declared for this app package.
 */
package com.jaltaro.risecore;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jaltaro.risecore.permission.C2D_MESSAGE";
    }
}
