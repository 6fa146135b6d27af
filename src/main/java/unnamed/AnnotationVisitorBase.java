package unnamed;

/**
 * Visits an annotation.
 */
public abstract class AnnotationVisitorBase {

    public void visitEnd() {
    }
}
