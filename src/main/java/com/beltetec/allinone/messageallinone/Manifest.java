/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.beltetec.allinone.messageallinone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "messenger.message.messenger.videocall.permission.C2D_MESSAGE";
    }
}
