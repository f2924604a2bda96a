/*
 * Stateless singleton, created once in a static initializer, with no members.
 */
package cast.framework;

public final class SingletonHolderA
{
    public static final SingletonHolderA INSTANCE;
    
    static {
        INSTANCE = new SingletonHolderA();
    }
    
    private SingletonHolderA() {
    }
}
