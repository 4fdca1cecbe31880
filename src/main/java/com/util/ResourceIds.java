/*
 * Declares seven fixed int constants under Greek-letter names in a final class with no other
 * state.
 */
package com.util;

public final class ResourceIds {
    public static final int idAlpha = 2131492923;
    public static final int idBeta = 2131492934;
    public static final int idGamma = 2131492936;
    public static final int idDelta = 2131492933;
    public static final int idEpsilon = 2131492922;
    public static final int idZeta = 2131492937;
    public static final int idEta = 2131492893;
}
