package unnamed;

import java.lang.reflect.Field;

/**
 * Reads a field that a class declares, whatever its access.
 */
public class ReflectUtil {
    public static Object getFieldValue(Object target, Class<?> declaringClass, String fieldName)
            throws ReflectiveOperationException {
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
