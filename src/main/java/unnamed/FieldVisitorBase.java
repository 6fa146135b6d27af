package unnamed;

/**
 * Visits a field: its annotations, type annotations and attributes, then its end.
 */
public abstract class FieldVisitorBase {

    protected final int api;

    protected FieldVisitorBase(final int api) {
        this.api = api;
    }

    public AnnotationVisitorBase visitAnnotation(final String descriptor, final boolean visible) {
        return null;
    }

    public AnnotationVisitorBase visitTypeAnnotation(final int typeRef, final TypePathData typePath,
                                                     final String descriptor, final boolean visible) {
        return null;
    }

    public void visitAttribute(final AttributeData attribute) {
    }

    public void visitEnd() {
    }
}
