/*
 * Pins down, through JUnit cases on a fixture Sample that extends Parent, how the JavaReflection
 * lookups behave: checkMethod and checkField answer true or false, while getMethod and getField
 * return the member or null. The cases fix access-level matching, static and final requirements
 * that apply only when given, exact return and parameter types, and pipe-separated lists of
 * accepted field types. They also require that inherited members and empty names never match.
 * Returned members are expected to be usable even when private.
 */
package net.cyrivik.oasis.junit;

import static net.cyrivik.oasis.junit.JavaReflection.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class JavaReflectionTest {

    /**
     * Parent supplies a public field and method that Sample inherits but does not declare, for
     * onlyDeclaredMembersCount.
     */
    static class Parent {
        public int inherited;

        public void inheritedMethod() {
        }
    }

    /**
     * Sample holds one member per access level, private, protected, package-private and public,
     * with static and final mixed in so each modifier check has a passing and a failing case.
     */
    static class Sample extends Parent {
        private static final int LIMIT = 5;
        protected long count = 2;
        String label = "a";
        public static int total;

        public static int twice(int x) {
            return 2 * x;
        }

        private String greet(String who) {
            return "hi " + who;
        }

        protected void reset() {
        }

        void touch() {
        }
    }

    @Test
    void checkMethodMatchesDeclaredMethod() {
        assertTrue(checkMethod(Sample.class, "twice", int.class, "public", "static", int.class));
    }

    @Test
    void getMethodReturnsInvokablePrivateMethod() throws Exception {
        Method m = getMethod(Sample.class, "greet", String.class, "private", "", String.class);
        assertEquals("hi you", m.invoke(new Sample(), "you"));
    }

    @Test
    void checkFieldOverloads() {
        assertTrue(checkField(Sample.class, "LIMIT"));
        assertTrue(checkField(Sample.class, "LIMIT", "int"));
        assertTrue(checkField(Sample.class, "LIMIT", "int", "private"));
        assertTrue(checkField(Sample.class, "LIMIT", "int", "private", "static", "final"));
    }

    @Test
    void getFieldReadsAndSetsDeclaredField() throws Exception {
        Sample s = new Sample();
        Field f = getField(Sample.class, "count");
        // The protected field is readable and writable through the returned Field, and get boxes
        // the long, hence 2L rather than 2.
        assertEquals(2L, f.get(s));
        f.set(s, 9L);
        assertEquals(9L, s.count);
        assertEquals(5, getField(Sample.class, "LIMIT").get(null));
    }

    @Test
    void accessLevels() {
        assertTrue(checkMethod(Sample.class, "reset", void.class, "protected", ""));
        assertFalse(checkMethod(Sample.class, "reset", void.class, "public", ""));
        // touch has no access modifier, so it matches "default", while the public twice does not.
        assertTrue(checkMethod(Sample.class, "touch", void.class, "default", ""));
        assertFalse(checkMethod(Sample.class, "twice", int.class, "default", "", int.class));
        assertFalse(checkField(Sample.class, "LIMIT", "", "default"));
        assertFalse(checkField(Sample.class, "count", "", "default"));
        assertFalse(checkField(Sample.class, "count", "", "private"));
        assertFalse(checkField(Sample.class, "label", "", "protected"));
        // The protected count passes "package" yet fails "default" above, so "package" is expected
        // to accept protected members while "default" demands no access modifier at all.
        assertTrue(checkField(Sample.class, "count", "", "package"));
    }

    @Test
    void staticAndFinalRequiredOnlyWhenNonEmpty() {
        // touch is not static, so asking for "static" fails; an empty string in that slot skips
        // the check, as in the reset cases above.
        assertFalse(checkMethod(Sample.class, "touch", void.class, "", "static"));
        assertFalse(checkField(Sample.class, "count", "long", "", "static", ""));
        // total is static but not final, so requiring "final" fails and an empty final slot
        // passes.
        assertFalse(checkField(Sample.class, "total", "int", "public", "static", "final"));
        assertTrue(checkField(Sample.class, "total", "int", "public", "static", ""));
    }

    @Test
    void wrongReturnOrParameterTypes() {
        assertFalse(checkMethod(Sample.class, "twice", long.class, "public", "static", int.class));
        // Parameter types must match exactly: twice(int) is not found when asked for a long
        // parameter, so getMethod returns null rather than throwing.
        assertNull(getMethod(Sample.class, "twice", int.class, "public", "static", long.class));
    }

    @Test
    void onlyDeclaredMembersCount() {
        assertFalse(checkMethod(Sample.class, "inheritedMethod", void.class, "public", ""));
        assertFalse(checkField(Sample.class, "inherited"));
        assertNull(getField(Sample.class, "inherited"));
    }

    @Test
    void typeListAcceptsAnyListedType() {
        // count is long, so "int|long" matches one alternative while "int|short" matches none.
        assertTrue(checkField(Sample.class, "count", "int|long"));
        assertFalse(checkField(Sample.class, "count", "int|short"));
    }

    @Test
    void emptyNameGivesNothing() {
        assertNull(getMethod(Sample.class, "", void.class, "", ""));
        assertFalse(checkField(Sample.class, ""));
    }
}
