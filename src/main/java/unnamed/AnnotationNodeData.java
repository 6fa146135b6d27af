package unnamed;

/**
 * An annotation kept by its descriptor, replayed to a visitor.
 */
public class AnnotationNodeData extends AnnotationVisitorBase {

    public String descriptor;

    public AnnotationNodeData(final String descriptor) {
        this.descriptor = descriptor;
    }

    public void accept(final AnnotationVisitorBase annotationVisitor) {
        if (annotationVisitor != null) {
            annotationVisitor.visitEnd();
        }
    }
}
