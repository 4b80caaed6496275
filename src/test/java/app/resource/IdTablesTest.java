/*
 * Checks by reflection that no two public static int fields of DrawableIds or MotionSpecIds share
 * a value.
 */
package app.resource;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class IdTablesTest {

    private static void assertNoSharedValue(Class<?> table) throws IllegalAccessException {
        Map<Integer, String> seen = new HashMap<>();
        for (Field field : table.getFields()) {
            // put returns the name stored earlier for the same value, so a non-null result names
            // the clash.
            String other = seen.put(field.getInt(null), field.getName());
            assertTrue(field.getName() + " shares its value with " + other, other == null);
        }
        // Fails a table with fewer than two fields, which would otherwise pass trivially.
        assertTrue(seen.size() > 1);
    }

    @Test
    public void noTwoFieldsOfAnIdTableShareAValue() throws IllegalAccessException {
        assertNoSharedValue(DrawableIds.class);
        assertNoSharedValue(MotionSpecIds.class);
    }
}
