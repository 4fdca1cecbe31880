/*
 * Holds eight public int fields as compile-time constants, so the compiler copies each value into
 * every class that reads it.
 */
package app.resources;

public final class BoolIds{
    public final static int bool0 = 2131034131;
    public final static int bool1 = 2131034133;
    public final static int bool2 = 2131034136;
    public final static int bool3 = 2131034134;
    public final static int bool4 = 2131034132;
    public final static int bool5 = 2131034118;
    public final static int bool6 = 2131034135;
    public final static int bool7 = 2131034117;
}
