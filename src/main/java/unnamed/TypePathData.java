package unnamed;

/**
 * The path to a part of a type that a type annotation applies to.
 */
public class TypePathData {
}
