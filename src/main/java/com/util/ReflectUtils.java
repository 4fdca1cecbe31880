package com.util;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Calls target's public method name(paramType) with arg. Any failure is printed and gives
     * null.
     */
    public static Object invokeMethod(Object target, String name, Object arg, Class<?> paramType) {
        try {
            // getMethod finds only public methods, inherited ones too, and matches paramType
            // exactly: an int parameter needs int.class.
            Method method = target.getClass().getMethod(name, paramType);
            return method.invoke(target, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
