/*
 * Tests an ASM field node that stores its annotations, type annotations and attributes and replays
 * them into a ClassVisitor through accept, its check against an API level, and its constructor
 * guard.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.TypePath;
import org.objectweb.asm.tree.UnsupportedClassVersionException;

public class FieldNodeDataTest {

    @Test
    public void acceptReplaysWhatWasCollectedInOrder() {
        FieldNodeData field = new FieldNodeData(1, "f", "I", null, 7);
        Attribute attribute = new Attribute("A") { };
        TypePath path = TypePath.fromString("[");
        // Visited in this order: type annotation, invisible, visible, attribute.
        field.visitTypeAnnotation(5, path, "LT;", false);
        field.visitAnnotation("LB;", false);
        field.visitAnnotation("LA;", true);
        field.visitAttribute(attribute);
        List<String> seen = new ArrayList<>();
        AnnotationVisitor annotations = new AnnotationVisitor(Opcodes.ASM7) {
            @Override public void visitEnd() { seen.add("end of annotation"); }
        };
        field.accept(new ClassVisitor(Opcodes.ASM7) {
            @Override public FieldVisitor visitField(int access, String name, String desc, String sig, Object value) {
                seen.add(access + name + desc + value);
                return new FieldVisitor(Opcodes.ASM7) {
                    @Override public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                        seen.add(d + visible);
                        return annotations;
                    }
                    @Override public AnnotationVisitor visitTypeAnnotation(int ref, TypePath p, String d, boolean visible) {
                        seen.add(ref + d + visible + (p == path));
                        return null;
                    }
                    @Override public void visitAttribute(Attribute a) { seen.add("attribute" + (a == attribute)); }
                    @Override public void visitEnd() { seen.add("end"); }
                };
            }
        });
        // Replay runs the field, visible annotations, invisible ones, type annotations with the
        // same path object, attributes, then end; each annotation visitor gets visitEnd, and a
        // null type annotation visitor is tolerated.
        assertEquals(List.of("1fI7", "LA;true", "end of annotation", "LB;false", "end of annotation",
                "5LT;falsetrue", "attributetrue", "end"), seen);
        // A ClassVisitor that keeps the default visitField gets no field visitor back, and accept
        // must not fail on that.
        field.accept(new ClassVisitor(Opcodes.ASM7) { });
    }

    @Test
    public void checkOfTheOldestApiRefusesTypeAnnotations() {
        FieldNodeData field = new FieldNodeData(0, "f", "I", null, null);
        // ASM4 knows no type annotations, so its check fails only once one is stored.
        field.check(Opcodes.ASM4);
        field.visitTypeAnnotation(0, null, "LT;", true);
        field.check(Opcodes.ASM7);
        assertThrows(UnsupportedClassVersionException.class, () -> field.check(Opcodes.ASM4));
    }

    @Test
    public void theShortConstructorRefusesASubclass() {
        // The constructor without an API level refuses any subclass.
        assertThrows(IllegalStateException.class, () -> new FieldNodeData(0, "f", "I", null, null) { });
    }
}
