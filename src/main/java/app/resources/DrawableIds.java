/*
 * Lists forty-two drawable int constants with no behaviour. As compile-time constants they are
 * inlined by the compiler into referencing code and are legal case labels, and since no two are
 * equal, a switch over all of them compiles without duplicate-label errors.
 */
package app.resources;

public final class DrawableIds{
    /**
     * Suffixes follow declaration order, not value order: drawable0 is 2131230775, yet drawable38
     * further down is lower at 2131230760.
     */
    public final static int drawable0 = 2131230775;
    public final static int drawable1 = 2131230916;
    public final static int drawable2 = 2131230762;
    public final static int drawable3 = 2131230905;
    public final static int drawable4 = 2131230911;
    public final static int drawable5 = 2131230766;
    public final static int drawable6 = 2131230802;
    public final static int drawable7 = 2131230913;
    public final static int drawable8 = 2131230839;
    public final static int drawable9 = 2131230774;
    public final static int drawable10 = 2131230851;
    public final static int drawable11 = 2131230829;
    public final static int drawable12 = 2131230768;
    public final static int drawable13 = 2131230933;
    public final static int drawable14 = 2131230951;
    public final static int drawable15 = 2131230877;
    public final static int drawable16 = 2131230828;
    public final static int drawable17 = 2131230910;
    public final static int drawable18 = 2131230906;
    public final static int drawable19 = 2131230765;
    public final static int drawable20 = 2131230915;
    public final static int drawable21 = 2131230826;
    public final static int drawable22 = 2131230918;
    public final static int drawable23 = 2131230957;
    public final static int drawable24 = 2131230893;
    public final static int drawable25 = 2131230925;
    public final static int drawable26 = 2131230923;
    public final static int drawable27 = 2131230761;
    public final static int drawable28 = 2131230912;
    public final static int drawable29 = 2131230959;
    public final static int drawable30 = 2131230831;
    public final static int drawable31 = 2131230909;
    public final static int drawable32 = 2131230950;
    public final static int drawable33 = 2131230827;
    public final static int drawable34 = 2131230904;
    public final static int drawable35 = 2131230958;
    /**
     * This is the highest value in the class. Subtracting drawable38's 2131230760 leaves 202, far
     * more than the 41 steps that 42 consecutive values would need, so the range has gaps.
     */
    public final static int drawable36 = 2131230962;
    public final static int drawable37 = 2131230772;
    public final static int drawable38 = 2131230760;
    public final static int drawable39 = 2131230914;
    public final static int drawable40 = 2131230932;
    /**
     * The list ends here. The class offers no array or collection of these values, so code that
     * wants every value must name each field.
     */
    public final static int drawable41 = 2131230780;
}
