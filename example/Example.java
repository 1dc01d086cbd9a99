/*
 * Exercises the JavaReflection helpers on a nested Counter class and prints each outcome. It
 * checks a static factory's signature, then fetches a private method and invokes it. It checks one
 * field against an alternative type list and another against a modifier it lacks. Finally it reads
 * and writes an instance field, and reads a static one, through the returned Field objects.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.cyrivik.oasis.junit.JavaReflection;

// Run after the build: java -cp target/classes example/Example.java
public class Example {

    static class Counter {
        private static final int LIMIT = 10;
        protected long count = 3;

        public static Counter create() {
            return new Counter();
        }

        private String describe(int step) {
            return "count " + count + ", step " + step;
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("checkMethod create: "
                + JavaReflection.checkMethod(Counter.class, "create", Counter.class, "public", "static"));
        // The empty string in the static slot leaves staticness unchecked, and the trailing
        // int.class is the parameter list, so invoking with 2 prints "count 3, step 2".
        Method describe = JavaReflection.getMethod(Counter.class, "describe", String.class, "private", "", int.class);
        System.out.println("getMethod describe(2): " + describe.invoke(new Counter(), 2));
        System.out.println("checkField LIMIT: "
                + JavaReflection.checkField(Counter.class, "LIMIT", "int|long", "private", "static", "final"));
        // count is not static, so requiring "static" makes this print false.
        System.out.println("checkField count as static: "
                + JavaReflection.checkField(Counter.class, "count", "long", "protected", "static", ""));
        Counter counter = new Counter();
        Field count = JavaReflection.getField(Counter.class, "count");
        System.out.println("getField count read: " + count.get(counter));
        count.set(counter, 7L);
        System.out.println("getField count after set: " + counter.count);
        // LIMIT is static, so get takes null as its receiver.
        System.out.println("getField LIMIT: " + JavaReflection.getField(Counter.class, "LIMIT").get(null));
    }
}
