package app.serialization2;

import com.newrelic.com.google.gson.Gson;
import com.newrelic.com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import app.reflect2.TypeToken;
import app.stream2.JsonReader;
import app.stream2.JsonWriter;

/*
 * Writes a value with the adapter for its runtime type when that differs from
 * the declared type. The declared adapter is kept when the runtime one is
 * reflective and the declared one is not. Reading always uses the declared
 * adapter.
 */
final class RuntimeTypeAdapter extends TypeAdapter {

    private final Type declaredType;
    private final Gson gson;
    private final TypeAdapter delegate;

    RuntimeTypeAdapter(Gson gson, TypeAdapter delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = type;
    }

    /**
     * A declared type that is Object, a type variable or a Class is replaced by the value's
     * concrete class. Null values and other declared types, such as parameterized ones, keep the
     * declared type, so the delegate is used.
     */
    private Type runtimeTypeOf(Type declaredType, Object object) {
        if (object != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class)) {
            declaredType = object.getClass();
        }
        return declaredType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = runtimeTypeOf(declaredType, value);
        if (runtimeType != declaredType) {
            chosen = gson.getAdapter(TypeToken.get(runtimeType));
            // A reflective adapter for the runtime class gives way to a non-reflective declared
            // adapter. When both adapters are reflective, the runtime one wins, so subclass fields
            // get written.
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }
}
