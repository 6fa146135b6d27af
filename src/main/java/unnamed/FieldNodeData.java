package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.tree.UnsupportedClassVersionException;

// 用于缓存字段信息
public class FieldNodeData extends FieldVisitorBase {

    public int access;

    public String name;

    public String descriptor;

    public String signature;

    public Object value;

    public List<AnnotationNodeData> visibleAnnotations;

    public List<AnnotationNodeData> invisibleAnnotations;

    public List<TypeAnnotationNodeData> visibleTypeAnnotations;

    public List<TypeAnnotationNodeData> invisibleTypeAnnotations;

    public List<AttributeData> attrs;

    public FieldNodeData(final int api, final int access, final String name,
                         final String descriptor, final String signature, final Object value) {
        super(api);
        this.access = access;
        this.name = name;
        this.descriptor = descriptor;
        this.signature = signature;
        this.value = value;

    }


    public FieldNodeData(final int access, final String name, final String descriptor,
                         final String signature, final Object value) {
        this(458752, access, name, descriptor, signature, value);
        if (getClass() != FieldNodeData.class) {
            throw new IllegalStateException();
        }
    }


    @Override
    public void visitEnd() {
    }

    public void accept(final ClassVisitorBase classVisitor) {
        FieldVisitorBase fieldVisitor = classVisitor.visitField(access, name, descriptor, signature, value);
        if (fieldVisitor == null) {
            return;
        }
        // Visits the field annotations and type annotations.
        if (visibleAnnotations != null) {
            for (int i = 0, n = visibleAnnotations.size(); i < n; ++i) {
                AnnotationNodeData annotation = visibleAnnotations.get(i);
                annotation.accept(fieldVisitor.visitAnnotation(annotation.descriptor, true));
            }
        }
        if (invisibleAnnotations != null) {
            for (int i = 0, n = invisibleAnnotations.size(); i < n; ++i) {
                AnnotationNodeData annotation = invisibleAnnotations.get(i);
                annotation.accept(fieldVisitor.visitAnnotation(annotation.descriptor, false));
            }
        }
        if (visibleTypeAnnotations != null) {
            for (int i = 0, n = visibleTypeAnnotations.size(); i < n; ++i) {
                TypeAnnotationNodeData typeAnnotation = visibleTypeAnnotations.get(i);
                typeAnnotation.accept(fieldVisitor.visitTypeAnnotation(typeAnnotation.typeRef,
                        typeAnnotation.typePath, typeAnnotation.descriptor, true));
            }
        }
        if (invisibleTypeAnnotations != null) {
            for (int i = 0, n = invisibleTypeAnnotations.size(); i < n; ++i) {
                TypeAnnotationNodeData typeAnnotation = invisibleTypeAnnotations.get(i);
                typeAnnotation.accept(fieldVisitor.visitTypeAnnotation(typeAnnotation.typeRef,
                        typeAnnotation.typePath, typeAnnotation.descriptor, false));
            }
        }

        // Visits the non standard attributes.
        if (attrs != null) {
            for (int i = 0, n = attrs.size(); i < n; ++i) {
                fieldVisitor.visitAttribute(attrs.get(i));
            }
        }
        fieldVisitor.visitEnd();
    }

    public void check(final int api) {
        // 262144 is the oldest API level, which has no type annotations
        if (api == 262144) {
            if (visibleTypeAnnotations != null && !visibleTypeAnnotations.isEmpty()) {
                throw new UnsupportedClassVersionException();
            }
            if (invisibleTypeAnnotations != null && !invisibleTypeAnnotations.isEmpty()) {
                throw new UnsupportedClassVersionException();
            }
        }
    }

    @Override
    public AnnotationVisitorBase visitAnnotation(final String descriptor, final boolean visible) {
        AnnotationNodeData annotation = new AnnotationNodeData(descriptor);
        if (visible) {
            if (visibleAnnotations == null) {
                visibleAnnotations = new ArrayList<AnnotationNodeData>(1);
            }
            visibleAnnotations.add(annotation);
        } else {
            if (invisibleAnnotations == null) {
                invisibleAnnotations = new ArrayList<AnnotationNodeData>(1);
            }
            invisibleAnnotations.add(annotation);
        }
        return annotation;
    }

    @Override
    public void visitAttribute(AttributeData attribute) {
        if (attrs == null) {
            attrs = new ArrayList<AttributeData>(1);
        }
        attrs.add(attribute);
    }

    @Override
    public AnnotationVisitorBase visitTypeAnnotation(final int typeRef,
                                   final TypePathData typePath, final String descriptor, final boolean visible) {
        TypeAnnotationNodeData typeAnnotation = new TypeAnnotationNodeData(typeRef, typePath, descriptor);
        if (visible) {
            if (visibleTypeAnnotations == null) {
                visibleTypeAnnotations = new ArrayList<TypeAnnotationNodeData>(1);
            }
            visibleTypeAnnotations.add(typeAnnotation);
        } else {
            if (invisibleTypeAnnotations == null) {
                invisibleTypeAnnotations = new ArrayList<TypeAnnotationNodeData>(1);
            }
            invisibleTypeAnnotations.add(typeAnnotation);
        }
        return typeAnnotation;
    }
}
