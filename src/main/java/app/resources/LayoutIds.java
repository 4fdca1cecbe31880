/*
 * Defines twelve distinct layout constants, all compile-time constants inlined into their callers.
 */
package app.resources;

public final class LayoutIds{
    public final static int layout0 = 2131492879;
    public final static int layout1 = 2131492873;
    public final static int layout2 = 2131492875;
    public final static int layout3 = 2131492881;
    public final static int layout4 = 2131492878;
    public final static int layout5 = 2131492876;
    public final static int layout6 = 2131492874;
    public final static int layout7 = 2131492885;
    public final static int layout8 = 2131492872;
    public final static int layout9 = 2131492877;
    /**
     * This is the lowest value here; layout7's 2131492885 is the highest, 20 above, so twelve
     * values leave gaps.
     */
    public final static int layout10 = 2131492865;
    public final static int layout11 = 2131492880;
}
