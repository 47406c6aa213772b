/*
 * Plays the part of the map engine for play-services-maps under Robolectric. creator() answers the
 * library's requests for map views, fragments, camera updates and icons, and each map records its
 * shapes, listeners and camera in one instance of this class. The static list of maps lets shown()
 * find the one on screen for describe and tap calls. Camera changes run through move(), which
 * redraws the Surface and reports to the camera listeners on a later main-loop pass.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Plain stand-in of Play services' map renderer, which a device's Play services load and Robolectric
 * has none of (zzbz hands it to play-services-maps). It is no renderer: it keeps what the app adds to a
 * map (markers, polylines, polygons, circles) with their properties, the camera, the padding and the
 * listeners; camera updates move the camera, the projection gives screen points and the visible region
 * from the camera and the view's size (Web Mercator, 256 dp tiles); the map view draws the shapes as
 * plain dots, lines and areas; a drag on it pans the camera. The phone's position of the my-location
 * layer is the system LocationManager's last known one. The runner's map steps tap a marker, its info
 * window or the map through the listeners the app set, as a finger would. Delegates are
 * java.lang.reflect proxies; members the library doesn't call answer their type's zero value.
 */
public final class MapRendererStandIn {

    private static final List<MapRendererStandIn> MAPS = new ArrayList<>();

    private final Context context;
    private final float density;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Shape> shapes = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private final int[] padding = new int[4];
    private final Surface view;
    private final IGoogleMapDelegate map;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private boolean myLocation;
    private int shapeCount;
    private Runnable animation;
    private Object animationCallback;

    private MapRendererStandIn(Context context, GoogleMapOptions options) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        if (options != null && options.getCamera() != null) {
            camera = options.getCamera();
        }
        view = new Surface(context);
        map = proxy(IGoogleMapDelegate.class, this::onMap);
        MAPS.add(this);
    }

    /** The renderer's creator, the entry point play-services-maps asks for. */
    static zze creator() {
        return proxy(zze.class, (self, method, args) -> {
            Class<?> type = method.getReturnType();
            if (type == IMapViewDelegate.class) {
                MapRendererStandIn renderer = new MapRendererStandIn(
                        (Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]), (GoogleMapOptions) args[1]);
                return proxy(IMapViewDelegate.class, renderer::onMapView);
            }
            if (type == IMapFragmentDelegate.class) {
                MapRendererStandIn renderer = new MapRendererStandIn(
                        (Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]), null);
                return proxy(IMapFragmentDelegate.class, renderer::onMapView);
            }
            if (type == ICameraUpdateFactoryDelegate.class) {
                // a camera update is the factory call itself, carried out by the map it is given to
                return proxy(type, (f, update, a) -> ObjectWrapper.wrap(new Object[]{update.getName(), a}));
            }
            if (type == com.google.android.gms.internal.maps.zze.class) {
                return proxy(type, (f, icon, a) -> ObjectWrapper.wrap(new Icon(a)));
            }
            return zero(type);
        });
    }

    /** The map shown last (its view on screen), or null. A map view's or a map fragment's. */
    public static MapRendererStandIn shown() {
        for (int i = MAPS.size() - 1; i >= 0; i--) {
            if (MAPS.get(i).view.isShown()) {
                return MAPS.get(i);
            }
        }
        return null;
    }

    /** What is on the map, one line each: the camera, then the visible markers and other shapes. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add(String.format(Locale.ROOT, "camera %.5f,%.5f zoom %.1f", camera.target.latitude,
                camera.target.longitude, camera.zoom));
        int marker = 0;
        for (Shape shape : new ArrayList<>(shapes)) {
            if (!Boolean.TRUE.equals(shape.props.get("Visible"))) {
                continue;
            }
            LatLng at = shape.position();
            String kind = shape.type.getSimpleName().equals("zzt") ? "marker " + (++marker) : shape.kind();
            Object title = shape.props.get("Title");
            lines.add(kind + (title != null ? " \"" + title + "\"" : "")
                    + (at != null ? String.format(Locale.ROOT, " at %.5f,%.5f", at.latitude, at.longitude) : "")
                    + (shape.props.get("Points") != null ? " " + ((List<?>) shape.props.get("Points")).size() + " points" : ""));
        }
        if (myLocation && myLocation() != null) {
            lines.add(String.format(Locale.ROOT, "my location %.5f,%.5f", myLocation().getLatitude(), myLocation().getLongitude()));
        }
        return lines;
    }

    /**
     * Taps the visible marker with the title (or, for "#N", the Nth visible marker of describe(); for
     * "?N", the Nth one without a title, as the cluster markers are; for "@lat,lng", the one at that
     * position as describe() prints it):
     * the app's marker-click listener gets it; unless it says it handled the tap, the camera moves to
     * the marker and its info window opens, as on a device. False when there is no such marker.
     */
    public boolean tapMarker(String title) {
        Shape marker = marker(title);
        if (marker == null) {
            return false;
        }
        Object listener = listeners.get("setOnMarkerClickListener");
        if (listener == null || !Boolean.TRUE.equals(call(listener, marker.proxy))) {
            move(new Object[]{"newLatLng", new Object[]{marker.position()}}, null);
            marker.props.put("InfoWindowShown", marker.props.get("Title") != null);
        }
        return true;
    }

    /** Taps the info window of the marker with the title; false when it shows none. */
    public boolean tapInfoWindow(String title) {
        Shape marker = marker(title);
        Object listener = listeners.get("setOnInfoWindowClickListener");
        if (marker == null || !Boolean.TRUE.equals(marker.props.get("InfoWindowShown")) || listener == null) {
            return false;
        }
        call(listener, marker.proxy);
        return true;
    }

    /**
     * Taps (or long-presses) the map at the position, where there is no marker. A tap within 24
     * pixels of a clickable polyline goes to the polyline listener, as on a phone.
     */
    public void tapMap(LatLng at, boolean longPress) {
        Object onPolyline = listeners.get("setOnPolylineClickListener");
        Point tap = toScreen(at);
        for (Shape shape : longPress || onPolyline == null ? new ArrayList<Shape>() : new ArrayList<>(shapes)) {
            Object points = shape.props.get("Points");
            if (!shape.kind().equals("polyline") || !Boolean.TRUE.equals(shape.props.get("Clickable"))
                    || !Boolean.TRUE.equals(shape.props.get("Visible")) || !(points instanceof List)) {
                continue;
            }
            List<?> line = (List<?>) points;
            for (int i = 0; i + 1 < line.size(); i++) {
                Point a = toScreen((LatLng) line.get(i));
                Point b = toScreen((LatLng) line.get(i + 1));
                double dx = b.x - a.x, dy = b.y - a.y, len = dx * dx + dy * dy;
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((tap.x - a.x) * dx + (tap.y - a.y) * dy) / len));
                if (Math.hypot(a.x + t * dx - tap.x, a.y + t * dy - tap.y) <= 24) {
                    call(onPolyline, shape.proxy);
                    return;
                }
            }
        }
        Object listener = listeners.get(longPress ? "setOnMapLongClickListener" : "setOnMapClickListener");
        if (listener != null) {
            call(listener, at);
        }
    }

    /** The screen point of a position on this map's view. */
    public Point toScreen(LatLng at) {
        double scale = worldSize(camera.zoom);
        float[] center = center();
        return new Point((int) Math.round((x(at.longitude) - x(camera.target.longitude)) * scale + center[0]),
                (int) Math.round((y(at.latitude) - y(camera.target.latitude)) * scale + center[1]));
    }

    public LatLng fromScreen(double px, double py) {
        double scale = worldSize(camera.zoom);
        float[] center = center();
        return new LatLng(latitude(y(camera.target.latitude) + (py - center[1]) / scale),
                longitude(x(camera.target.longitude) + (px - center[0]) / scale));
    }

    private Shape marker(String title) {
        int n = 0;
        int untitled = 0;
        for (Shape shape : new ArrayList<>(shapes)) {
            if (shape.type.getSimpleName().equals("zzt") && Boolean.TRUE.equals(shape.props.get("Visible"))) {
                n++;
                untitled += shape.props.get("Title") == null ? 1 : 0;
                LatLng at = shape.position();
                if (title.equals(shape.props.get("Title")) || title.equals("#" + n)
                        || shape.props.get("Title") == null && title.equals("?" + untitled)
                        || at != null && title.equals(String.format(Locale.ROOT, "@%.5f,%.5f", at.latitude, at.longitude))) {
                    return shape;
                }
            }
        }
        return null;
    }

    private Object onMapView(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "getMap":
                return map;
            case "getView":
            case "onCreateView":
                return ObjectWrapper.wrap(view);
            case "getMapAsync":
                main.post(() -> call(args[0], map));
                return null;
            default:
                return zero(method.getReturnType());
        }
    }

    private Object onMap(Object self, Method method, Object[] args) {
        String name = method.getName();
        Object last = args == null || args.length == 0 ? null : args[args.length - 1];
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "getMaxZoomLevel":
                // Fixed limits, unlike Google Maps, where the maximum zoom depends on the camera's
                // place and the map type.
                return 21f;
            case "getMinZoomLevel":
                return 2f;
            case "moveCamera":
                stopAnimation();
                move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]), null);
                return null;
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // the camera gets there when the animation ends; a new one cancels it
                stopAnimation();
                Object[] update = (Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                // Unlike Google Maps, the camera does not move in steps: it jumps to the target
                // when the delay ends, so camera-move listeners hear once rather than during the
                // animation.
                animation = () -> {
                    animation = null;
                    animationCallback = null;
                    move(update, last instanceof zzc ? last : null);
                };
                animationCallback = last instanceof zzc ? last : null;
                main.postDelayed(animation, args.length == 3 ? (Integer) args[1] : 300);
                return null;
            case "stopAnimation":
                stopAnimation();
                return null;
            case "addMarker":
            case "addPolyline":
            case "addPolygon":
            case "addCircle":
                Shape shape = new Shape(method.getReturnType(), args[0], "m" + shapeCount++);
                shapes.add(shape);
                view.invalidate();
                return shape.proxy;
            case "clear":
                shapes.clear();
                view.invalidate();
                return null;
            case "setMyLocationEnabled":
                // No location permission is checked here, while Google Maps throws
                // SecurityException when the app lacks it.
                myLocation = (Boolean) args[0];
                return null;
            case "isMyLocationEnabled":
                return myLocation;
            case "getMyLocation":
                // Last known GPS fix, else network; any LocationSource the app sets is kept as a
                // listener but never used, unlike Google Maps.
                return myLocation ? myLocation() : null;
            case "getUiSettings":
                // A new settings object per call, so a value set on one UiSettings reads back as
                // zero or false from the next, unlike Google Maps.
                return new Shape(IUiSettingsDelegate.class, null, "ui").proxy;
            case "getProjection":
                return projection();
            case "setPadding":
                for (int i = 0; i < 4; i++) {
                    padding[i] = (Integer) args[i];
                }
                return null;
            case "getMapAsync":
                main.post(() -> call(args[0], map));
                return null;
            case "setOnMapLoadedCallback":
                // Posted at once with nothing drawn, where Google Maps waits for the map to finish
                // rendering.
                main.post(() -> call(args[0]));
                return null;
            case "setIndoorEnabled":
            case "setMapStyle":
                // Accepted without being applied: setMapStyle answers true even for a style Google
                // Maps would reject.
                return true;
            default:
                if (name.startsWith("set") && args != null && args.length == 1 && !method.getParameterTypes()[0].isPrimitive()) {
                    listeners.put(name, args[0]);
                }
                return zero(method.getReturnType());
        }
    }

    private void stopAnimation() {
        if (animation != null) {
            main.removeCallbacks(animation);
            Object callback = animationCallback;
            animation = null;
            animationCallback = null;
            if (callback != null) {
                call(callback, "onCancel");
            }
        }
    }

    /** Carries out a camera update (a camera factory call) and tells the camera listeners. */
    private void move(Object[] update, Object callback) {
        String kind = (String) update[0];
        Object[] a = (Object[]) update[1];
        LatLng target = camera.target;
        float zoom = camera.zoom;
        switch (kind) {
            case "newLatLng":
                target = (LatLng) a[0];
                break;
            case "newLatLngZoom":
                target = (LatLng) a[0];
                zoom = (Float) a[1];
                break;
            case "newCameraPosition":
                // Tilt and bearing of a new camera position are dropped: the camera keeps its old
                // ones.
                target = ((CameraPosition) a[0]).target;
                zoom = ((CameraPosition) a[0]).zoom;
                break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                LatLngBounds bounds = (LatLngBounds) a[0];
                boolean sized = a.length == 4;
                int pad = (Integer) a[sized ? 3 : 1];
                // Without a laid-out view this falls back to the display size, where Google Maps
                // throws IllegalStateException for a bounds update before the map's layout.
                double w = (sized ? (Integer) a[1] : width() - padding[0] - padding[2]) - 2 * pad;
                double h = (sized ? (Integer) a[2] : height() - padding[1] - padding[3]) - 2 * pad;
                double dx = Math.max(x(bounds.northeast.longitude) - x(bounds.southwest.longitude), 1e-9);
                double dy = Math.max(y(bounds.southwest.latitude) - y(bounds.northeast.latitude), 1e-9);
                zoom = (float) (Math.log(Math.min(w / dx, h / dy) / (256 * density)) / Math.log(2));
                target = new LatLng(latitude((y(bounds.southwest.latitude) + y(bounds.northeast.latitude)) / 2),
                        longitude((x(bounds.southwest.longitude) + x(bounds.northeast.longitude)) / 2));
                break;
            case "zoomIn":
                zoom += 1;
                break;
            case "zoomOut":
                zoom -= 1;
                break;
            case "zoomTo":
                zoom = (Float) a[0];
                break;
            case "zoomBy":
            // The focus point of zoomByWithFocus is ignored, so only the zoom changes and the
            // target stays where it was, unlike Google Maps.
            case "zoomByWithFocus":
                zoom += (Float) a[0];
                break;
            case "scrollBy":
                float[] center = center();
                target = fromScreen(center[0] + (Float) a[0], center[1] + (Float) a[1]);
                break;
            default:
                break;
        }
        camera = new CameraPosition(target, Math.max(2f, Math.min(21f, zoom)), camera.tilt, camera.bearing);
        view.invalidate();
        main.post(() -> {
            // Move, change and idle listeners each hear once per update; the move-started listener
            // that Google Maps calls first is stored but never called.
            cameraMoved();
            if (callback != null) {
                call(callback, "onFinish");
            }
        });
    }

    private void cameraMoved() {
        for (String name : new String[]{"setOnCameraMoveListener", "setOnCameraChangeListener", "setOnCameraIdleListener"}) {
            Object listener = listeners.get(name);
            if (listener != null) {
                if (name.equals("setOnCameraChangeListener")) {
                    call(listener, camera);
                } else {
                    call(listener);
                }
            }
        }
    }

    private IProjectionDelegate projection() {
        return proxy(IProjectionDelegate.class, (self, method, args) -> {
            switch (method.getName()) {
                case "toScreenLocation":
                    return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
                case "fromScreenLocation":
                    Point point = (Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return fromScreen(point.x, point.y);
                case "getVisibleRegion":
                    LatLng nearLeft = fromScreen(0, height());
                    LatLng nearRight = fromScreen(width(), height());
                    LatLng farLeft = fromScreen(0, 0);
                    LatLng farRight = fromScreen(width(), 0);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                default:
                    return zero(method.getReturnType());
            }
        });
    }

    private Location myLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen point of the camera target: the middle of the view less its padding. */
    private float[] center() {
        return new float[]{padding[0] + (width() - padding[0] - padding[2]) / 2f,
                padding[1] + (height() - padding[1] - padding[3]) / 2f};
    }

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /**
     * Calls a listener the library handed over: the method of its interface that takes the
     * arguments, or the one with the name given as only argument (CancelableCallback.onFinish).
     */
    private static Object call(Object listener, Object... args) {
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            types.addAll(java.util.Arrays.asList(c.getInterfaces()));
        }
        for (Class<?> type : types) {
            for (Method method : type.getMethods()) {
                boolean named = args.length == 1 && method.getName().equals(args[0]) && method.getParameterCount() == 0;
                if (method.getDeclaringClass() != type || !(named || method.getParameterCount() == args.length)) {
                    continue;
                }
                try {
                    return method.invoke(listener, named ? new Object[0] : args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return self == args[0];
                    case "hashCode":
                        return System.identityHashCode(self);
                    default:
                        return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
                }
            }
            return handler.invoke(self, method, args == null ? new Object[0] : args);
        });
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }

    /** A bitmap the app made with BitmapDescriptorFactory: what it was made from. */
    static final class Icon {
        final Object[] source;

        Icon(Object[] source) {
            this.source = source;
        }
    }

    /**
     * A marker, polyline, polygon, circle (or the UI settings): its properties, from the options it
     * was added with and the app's setters.
     */
    private final class Shape {
        final Class<?> type;
        final Map<String, Object> props = new HashMap<>();
        final Object proxy;

        Shape(Class<?> type, Object options, String id) {
            this.type = type;
            props.put("Id", id);
            if (options != null) {
                for (Method getter : options.getClass().getMethods()) {
                    String name = getter.getName();
                    if (getter.getParameterCount() == 0 && getter.getDeclaringClass() != Object.class
                            && (name.startsWith("get") || name.startsWith("is"))) {
                        try {
                            props.put(name.substring(name.startsWith("is") ? 2 : 3), getter.invoke(options));
                        } catch (ReflectiveOperationException ignored) {
                            // a getter that needs more than the options have is no property
                        }
                    }
                }
            }
            proxy = proxy(type, this::invoke);
        }

        LatLng position() {
            return (LatLng) props.getOrDefault("Position", props.get("Center"));
        }

        String kind() {
            return props.containsKey("Radius") ? "circle" : props.containsKey("FillColor") ? "polygon" : "polyline";
        }

        private Object invoke(Object self, Method method, Object[] args) {
            String name = method.getName();
            Class<?>[] params = method.getParameterTypes();
            if (name.equals("remove")) {
                shapes.remove(this);
            } else if (name.equals("showInfoWindow") || name.equals("hideInfoWindow")) {
                props.put("InfoWindowShown", name.equals("showInfoWindow"));
            } else if (name.startsWith("set") && args.length > 0) {
                props.put(name.substring(3), args.length == 1 ? args[0] : args);
            } else if (name.startsWith("get") || name.startsWith("is")) {
                Object value = props.get(name.substring(name.startsWith("is") ? 2 : 3));
                return value != null ? value : zero(method.getReturnType());
            } else if (params.length == 1 && params[0] == type) {
                return self == args[0];
            } else if (params.length == 0 && method.getReturnType() == int.class) {
                return System.identityHashCode(self);
            } else if (params.length == 1 && params[0] == IObjectWrapper.class) {
                Object value = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                props.put(value instanceof Icon ? "Icon" : "Tag", value);
            } else if (params.length == 0 && method.getReturnType() == IObjectWrapper.class) {
                return ObjectWrapper.wrap(props.get("Tag"));
            }
            view.invalidate();
            return zero(method.getReturnType());
        }
    }

    /** The map's view: plain drawing of the shapes; a drag pans the camera. */
    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX;
        private float lastY;

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(232, 236, 226));
            for (Shape shape : new ArrayList<>(shapes)) {
                if (!Boolean.TRUE.equals(shape.props.get("Visible"))) {
                    continue;
                }
                Object points = shape.props.get("Points");
                if (points instanceof List && !((List<?>) points).isEmpty()) {
                    Path path = new Path();
                    for (Object point : (List<?>) points) {
                        Point p = toScreen((LatLng) point);
                        if (path.isEmpty()) {
                            path.moveTo(p.x, p.y);
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                    }
                    boolean area = shape.props.containsKey("FillColor");
                    paint.setStyle(area ? Paint.Style.FILL : Paint.Style.STROKE);
                    // Polygons are filled without their stroke or holes; a circle has no Points
                    // and is drawn below as a fixed dot, with its radius ignored.
                    paint.setColor(area ? (Integer) shape.props.get("FillColor") : (Integer) shape.props.get("Color"));
                    paint.setStrokeWidth(area ? 0 : (Float) shape.props.get("Width"));
                    canvas.drawPath(path, paint);
                } else if (shape.position() != null) {
                    Point p = toScreen(shape.position());
                    paint.setStyle(Paint.Style.FILL);
                    // Every marker is this same dot, whatever icon, anchor or rotation the app
                    // gave it.
                    paint.setColor(Color.rgb(0, 120, 200));
                    canvas.drawCircle(p.x, p.y, 8 * density, paint);
                    Object title = shape.props.get("Title");
                    if (title != null) {
                        paint.setColor(Color.BLACK);
                        paint.setTextSize(12 * density);
                        canvas.drawText(title.toString(), p.x + 10 * density, p.y + 4 * density, paint);
                    }
                }
            }
            Location phone = myLocation ? myLocation() : null;
            if (phone != null) {
                Point p = toScreen(new LatLng(phone.getLatitude(), phone.getLongitude()));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(66, 133, 244));
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a drag pans: pinch and double-tap never zoom, fling has no momentum, and
            // touching a marker here never reaches the marker-click listener, which only tapMarker
            // calls.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                move(new Object[]{"scrollBy", new Object[]{lastX - event.getX(), lastY - event.getY()}}, null);
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
