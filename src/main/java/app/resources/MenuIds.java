/*
 * Defines four distinct menu constants; menu3's value lies 255 below menu2, the next lowest.
 */
package app.resources;

public final class MenuIds{
    public final static int menu0 = 2131558671;
    public final static int menu1 = 2131558672;
    public final static int menu2 = 2131558659;
    public final static int menu3 = 2131558404;
}
