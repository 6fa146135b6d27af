package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.objectweb.asm.tree.UnsupportedClassVersionException;

public class FieldNodeDataTest {

    @Test
    public void acceptReplaysWhatWasCollectedInOrder() {
        FieldNodeData field = new FieldNodeData(1, "f", "I", null, 7);
        AttributeData attribute = new AttributeData();
        TypePathData path = new TypePathData();
        field.visitTypeAnnotation(5, path, "LT;", false);
        field.visitAnnotation("LB;", false);
        field.visitAnnotation("LA;", true);
        field.visitAttribute(attribute);
        List<String> seen = new ArrayList<>();
        AnnotationVisitorBase annotations = new AnnotationVisitorBase() {
            @Override public void visitEnd() { seen.add("end of annotation"); }
        };
        field.accept(new ClassVisitorBase() {
            @Override public FieldVisitorBase visitField(int access, String name, String desc, String sig, Object value) {
                seen.add(access + name + desc + value);
                return new FieldVisitorBase(458752) {
                    @Override public AnnotationVisitorBase visitAnnotation(String d, boolean visible) {
                        seen.add(d + visible);
                        return annotations;
                    }
                    @Override public AnnotationVisitorBase visitTypeAnnotation(int ref, TypePathData p, String d, boolean visible) {
                        seen.add(ref + d + visible + (p == path));
                        return null;
                    }
                    @Override public void visitAttribute(AttributeData a) { seen.add("attribute" + (a == attribute)); }
                    @Override public void visitEnd() { seen.add("end"); }
                };
            }
        });
        assertEquals(List.of("1fI7", "LA;true", "end of annotation", "LB;false", "end of annotation",
                "5LT;falsetrue", "attributetrue", "end"), seen);
        field.accept(new ClassVisitorBase() { });
    }

    @Test
    public void checkOfTheOldestApiRefusesTypeAnnotations() {
        FieldNodeData field = new FieldNodeData(0, "f", "I", null, null);
        field.check(262144);
        field.visitTypeAnnotation(0, null, "LT;", true);
        field.check(458752);
        assertThrows(UnsupportedClassVersionException.class, () -> field.check(262144));
    }

    @Test
    public void theShortConstructorRefusesASubclass() {
        assertThrows(IllegalStateException.class, () -> new FieldNodeData(0, "f", "I", null, null) { });
    }
}
