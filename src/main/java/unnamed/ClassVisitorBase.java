package unnamed;

/**
 * Visits a class; a field visitor is asked for each field.
 */
public abstract class ClassVisitorBase {

    public FieldVisitorBase visitField(final int access, final String name, final String descriptor,
                                       final String signature, final Object value) {
        return null;
    }
}
