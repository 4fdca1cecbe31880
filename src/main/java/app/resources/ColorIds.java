package app.resources;

/**
 * Groups fifteen distinct color constants, which the compiler inlines where used and which can
 * serve as switch case labels.
 */
public final class ColorIds{
    /**
     * The suffix does not follow value order: color13 holds the smallest value and color5 the
     * largest.
     */
    public final static int color0 = 2131099707;
    public final static int color1 = 2131099670;
    public final static int color2 = 2131099689;
    public final static int color3 = 2131099709;
    public final static int color4 = 2131099703;
    public final static int color5 = 2131099792;
    public final static int color6 = 2131099690;
    public final static int color7 = 2131099791;
    public final static int color8 = 2131099671;
    public final static int color9 = 2131099788;
    public final static int color10 = 2131099658;
    public final static int color11 = 2131099789;
    public final static int color12 = 2131099702;
    public final static int color13 = 2131099657;
    public final static int color14 = 2131099708;
}
