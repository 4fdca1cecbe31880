/*
 * Declares forty-five dimen int constants in one final class with no methods. Each is a
 * compile-time constant, so javac copies the literal into every class that reads it, and editing a
 * value here has no effect on those classes until they are recompiled too.
 */
package app.resources;

public final class DimenIds{
    /**
     * The numeric suffix is only a name and does not track value: dimen0 is 2131165199, while the
     * smallest value belongs to dimen40 and the largest to dimen31.
     */
    public final static int dimen0 = 2131165199;
    public final static int dimen1 = 2131165246;
    public final static int dimen2 = 2131165187;
    public final static int dimen3 = 2131165232;
    public final static int dimen4 = 2131165236;
    public final static int dimen5 = 2131165191;
    public final static int dimen6 = 2131165201;
    public final static int dimen7 = 2131165243;
    public final static int dimen8 = 2131165211;
    public final static int dimen9 = 2131165194;
    public final static int dimen10 = 2131165213;
    public final static int dimen11 = 2131165208;
    public final static int dimen12 = 2131165192;
    public final static int dimen13 = 2131165251;
    public final static int dimen14 = 2131165254;
    public final static int dimen15 = 2131165214;
    public final static int dimen16 = 2131165205;
    public final static int dimen17 = 2131165235;
    public final static int dimen18 = 2131165233;
    public final static int dimen19 = 2131165188;
    public final static int dimen20 = 2131165245;
    public final static int dimen21 = 2131165203;
    public final static int dimen22 = 2131165247;
    public final static int dimen23 = 2131165259;
    public final static int dimen24 = 2131165255;
    public final static int dimen25 = 2131165215;
    public final static int dimen26 = 2131165249;
    public final static int dimen27 = 2131165248;
    public final static int dimen28 = 2131165186;
    public final static int dimen29 = 2131165242;
    public final static int dimen30 = 2131165257;
    public final static int dimen31 = 2131165261;
    public final static int dimen32 = 2131165210;
    public final static int dimen33 = 2131165234;
    public final static int dimen34 = 2131165253;
    public final static int dimen35 = 2131165204;
    public final static int dimen36 = 2131165221;
    public final static int dimen37 = 2131165256;
    public final static int dimen38 = 2131165258;
    public final static int dimen39 = 2131165193;
    /**
     * This is the smallest value in the class. The largest, dimen31 at 2131165261, lies 77 above
     * it, so the 45 distinct values do not fill a contiguous range.
     */
    public final static int dimen40 = 2131165184;
    public final static int dimen41 = 2131165244;
    public final static int dimen42 = 2131165260;
    public final static int dimen43 = 2131165250;
    public final static int dimen44 = 2131165200;
}
