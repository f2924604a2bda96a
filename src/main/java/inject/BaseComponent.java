package inject;

/**
 * Common supertype of the Dagger components; it declares no members of its own.
 */
public interface BaseComponent {
}
