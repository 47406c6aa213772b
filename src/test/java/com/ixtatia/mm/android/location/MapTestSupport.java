package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.settings.AppPreferences;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

/**
 * Test helper of the map tests: the objects the app's own Dagger component hands out (the app
 * component's, or the shared location component's), and waiting for Rx work to land.
 */
public final class MapTestSupport {

    private MapTestSupport() {
    }

    public static AppPreferences prefs() {
        return app(AppPreferences.class);
    }

    /** The instance the app component provides for the type. */
    public static <T> T app(Class<T> type) {
        T provided = provided(OscarApplication.getInstance().getAppComponent(), type);
        if (provided == null) {
            throw new IllegalArgumentException("no provider of " + type);
        }
        return provided;
    }

    /**
     * The instance the app's shared location component provides for the type, or else the app
     * component's.
     */
    public static <T> T location(Class<T> type) {
        try {
            Object component = OscarApplication.getInstance().getAppComponent();
            Method method = component.getClass().getDeclaredMethod("appLocationComponent");
            method.setAccessible(true);
            T provided = provided(method.invoke(component), type);
            return provided != null ? provided : app(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T provided(Object component, Class<T> type) {
        try {
            for (Field field : component.getClass().getDeclaredFields()) {
                Type generic = field.getGenericType();
                if (field.getType() == Provider.class && generic instanceof ParameterizedType
                        && ((ParameterizedType) generic).getActualTypeArguments()[0] == type) {
                    field.setAccessible(true);
                    return type.cast(((Provider<?>) field.get(component)).get());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** Runs the main looper until the condition holds (at most 10 s), then once more. */
    public static void await(BooleanSupplier condition) {
        CoreTestSupport.await(condition);
        ShadowLooper.idleMainLooper();
    }
}
