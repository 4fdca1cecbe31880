/*
 * Holds one integer constant, which the compiler inlines into any class that reads it.
 */
package app.resources;

public final class IntegerIds{
    public final static int integer0 = 2130968576;
}
