/*
 * Groups custom permission name strings, each prefixed with the app package, for code that
 * declares or checks them.
 */
package com.lanvadex.mediametriecdm2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.lanvadex.mediametriecdm2.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE=
                "com.lanvadex.mediametriecdm2.permission.RECEIVE_ADM_MESSAGE";
    }
}
