package unnamed;

/**
 * A non standard attribute of a field.
 */
public class AttributeData {
}
