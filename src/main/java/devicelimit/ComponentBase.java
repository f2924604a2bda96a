package devicelimit;

/**
 * Abstract class with no members and no behaviour of its own.
 */
public abstract class ComponentBase {
}
