/*
 * Looks up a declared method or field on a class and checks it against an expected shape: name,
 * return or field type, access level, and the static or final flags. Only declared members are
 * searched, so inherited ones are not found, and a found member is made accessible before it is
 * returned. For string criteria an empty value skips the check, but an empty name always fails.
 * getMethod and the six-argument checkField share checkModifier for access checks, and the shorter
 * checkField overloads pass empty strings for the checks they skip.
 */
package net.cyrivik.oasis.junit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaReflection {

    public static boolean checkMethod(Class<?> clazz, String name, Class<?> returnType, String modifier,
                                      String staticModifier, Class... arguments) {
        return getMethod(clazz, name, returnType, modifier, staticModifier, arguments) != null;
    }

    public static Method getMethod(Class<?> clazz, String name,
                                   Class<?> returnType, String modifier,
                                   String staticModifier,
                                   Class... arguments) {
        if (name.isEmpty()) return null;
        try {
            // Parameter types must match exactly, and a NoSuchMethodException gives null.
            Method m = clazz.getDeclaredMethod(name, arguments);
            int modifiers = m.getModifiers();
            // Types are compared by class name, so int.class matches a method returning int, but
            // Integer.class does not.
            if (!returnType.getName().equals(m.getReturnType().getName())) return null;
            // Any non-empty staticModifier requires a static method, while an empty one accepts
            // both static and instance methods.
            if (!staticModifier.isEmpty() && !Modifier.isStatic(modifiers)) return null;
            if (!checkModifier(modifier, modifiers)) {
                return null;
            }
            // Making the method accessible lets callers invoke private or package-private methods.
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Any modifier string other than the four named ones, including the empty string, accepts
     * every access level.
     */
    private static boolean checkModifier(String modifier, int modifiers) {
        switch (modifier) {
            case "private":
                if (!Modifier.isPrivate(modifiers)) return false;
                break;
            case "public":
                if (!Modifier.isPublic(modifiers)) return false;
                break;
            case "protected":
                if (!Modifier.isProtected(modifiers)) return false;
                break;
            // "default" means package-private access, so a member that is private, protected or
            // public is rejected.
            case "default":
                if (Modifier.isPrivate(modifiers)
                        || Modifier.isProtected(modifiers)
                        || Modifier.isPublic(modifiers)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public static boolean checkField(Class clazz, String name) {
        return checkField(clazz, name, "", "", "", "");
    }

    public static boolean checkField(Class clazz, String name, String type) {
        return checkField(clazz, name, type, "", "", "");
    }

    public static boolean checkField(Class clazz, String name, String type, String modifier) {
        return checkField(clazz, name, type, modifier, "", "");
    }

    /**
     * Returns null when the class does not declare the field itself.
     */
    public static Field getField(Class clazz, String name) {
        Field f = null;
        try {
            f = clazz.getDeclaredField(name);
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // missing field: null is returned
        }
        return f;
    }

    public static boolean checkField(Class clazz, String name, String type, String modifier, String staticModifier, String finalModifier) {
        if (name.isEmpty()) return false;
        try {
            Field f = clazz.getDeclaredField(name);
            String typeName = f.getType().getName();
            int modifiers = f.getModifiers();
            // The type is matched against Class.getName, so array fields need names like "[I" for
            // int[].
            if (!type.isEmpty()) {
                // type may list several accepted type names separated by '|'
                String[] types = type.split("\\|");
                boolean typeMatches = false;
                for (String t : types) {
                    if (typeName.equals(t)) {
                        typeMatches = true;
                        break;
                    }
                }
                if (!typeMatches) return false;
            }
            if (!staticModifier.isEmpty() && !Modifier.isStatic(modifiers)) return false;
            // As with staticModifier, any non-empty finalModifier requires the field to be final.
            if (!finalModifier.isEmpty() && !Modifier.isFinal(modifiers)) return false;
            return checkModifier(modifier, modifiers);
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
