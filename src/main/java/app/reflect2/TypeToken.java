package app.reflect2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * Captures a generic type at runtime; equality compares types through $Gson$Types.equals, and the
 * hash is fixed once at construction.
 */
public class TypeToken {
    final Type type;
    final Class rawType;
    final int hash;

    /**
     * Constructs a type token using its generic superclass' type arguments.
     * Derives the type at runtime.
     */
    protected TypeToken() {
        // Requires an anonymous subclass such as new TypeToken<List<String>>() {}; a direct
        // subclass without type arguments fails here.
        type = captureSuperclassArgument(getClass());
        rawType = $Gson$Types.getRawType(type);
        hash = type.hashCode();
    }

    public static TypeToken fromClass(Class clazz) {
        return new TypeToken(clazz);
    }

    public static TypeToken fromType(Type type) {
        return new TypeToken(type);
    }

    static Type captureSuperclassArgument(Class clazz) {
        Type superclass = clazz.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A raw superclass means the subclass gave no type argument, so there is nothing to
            // capture.
            throw new RuntimeException("Missing type parameter.");
        }
        // Only the first type argument is used; a subclass of a generic subclass may not expose it
        // here.
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /**
     * Gets the underlying raw type class, e.g. {@code List} for a {@code List<String>} type.
     */
    public final Class getRawType() {
        return rawType;
    }

    /**
     * Gets the represented type.
     */
    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    /**
     * Both public factories route here, so type, rawType and hash are derived the same way as in
     * the protected constructor.
     */
    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
