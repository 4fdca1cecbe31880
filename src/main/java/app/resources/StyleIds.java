/*
 * Declares twenty style int constants as compile-time constants, so each value is baked into
 * referencing classes when they compile, and a change here needs those classes rebuilt.
 */
package app.resources;

public final class StyleIds{
    public final static int style0 = 2131427343;
    public final static int style1 = 2131427331;
    public final static int style2 = 2131427339;
    public final static int style3 = 2131427345;
    public final static int style4 = 2131427352;
    public final static int style5 = 2131427342;
    public final static int style6 = 2131427353;
    public final static int style7 = 2131427350;
    public final static int style8 = 2131427340;
    public final static int style9 = 2131427355;
    public final static int style10 = 2131427349;
    public final static int style11 = 2131427333;
    public final static int style12 = 2131427346;
    /**
     * This is the outlier: 2131427391 is 36 above the next-highest value, style9 at 2131427355,
     * while the other nineteen sit between 2131427328 and 2131427355.
     */
    public final static int style13 = 2131427391;
    public final static int style14 = 2131427330;
    public final static int style15 = 2131427351;
    public final static int style16 = 2131427347;
    public final static int style17 = 2131427341;
    public final static int style18 = 2131427328;
    public final static int style19 = 2131427344;
}
