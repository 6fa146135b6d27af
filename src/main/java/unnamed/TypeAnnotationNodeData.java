package unnamed;

/**
 * A type annotation: an annotation with the type reference and path it applies to.
 */
public class TypeAnnotationNodeData extends AnnotationNodeData {

    public int typeRef;

    public TypePathData typePath;

    public TypeAnnotationNodeData(final int typeRef, final TypePathData typePath, final String descriptor) {
        super(descriptor);
        this.typeRef = typeRef;
        this.typePath = typePath;
    }
}
