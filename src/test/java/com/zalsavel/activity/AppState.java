package com.zalsavel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.stubs.LocationSetting;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share besides the screens (Screens). Robolectric keeps the app's classes loaded from one test to
 * the next, so the static state the app keeps (CommonCanshu's city and picture mode, ToastUtil's one toast, the
 * local databases) is put back before each test, with the city database in place and no location set. The app's
 * own threads are waited for while the main looper runs; the backend replacement is read, or cut off.
 */
public final class AppState {
    private AppState() {
    }

    public static void reset(Context context) throws Exception {
        CommonCanshu.cityname = "选择城市";
        CommonCanshu.cityid = -11;
        CommonCanshu.picture = true;
        CommonCanshu.address = null;
        CommonCanshu.lon = 0;
        CommonCanshu.lat = 0;
        forgetToast();
        System.clearProperty(LocationSetting.PROPERTY);
    }

    /** Drops the one toast ToastUtil keeps, so that the next toast is a new one. */
    public static void forgetToast() throws ReflectiveOperationException {
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Deletes a folder on the SD card with all it holds, if it is there: what an earlier run left. */
    public static void deleteFolder(File folder) throws IOException {
        if (folder.exists()) {
            try (Stream<Path> all = Files.walk(folder.toPath())) {
                all.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Deletes the local databases of favourites, calls and browsing history. */
    public static void deleteLocalDatabases() {
        for (String db : new String[] {"zufang.db", "lishiorshoucang.db", "lishiorshoucangxf.db"}) {
            RuntimeEnvironment.getApplication().deleteDatabase(db);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting the app's own threads work, until done holds; 5 s at most. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        return await(250, done::getAsBoolean) != null;
    }

    /** The same until done holds, 8 s at most, and fails naming what it waited for. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        if (await(400, done::getAsBoolean) == null) {
            throw new AssertionError("waited in vain for " + what);
        }
    }

    /** Runs the main looper while the app's threads work, until there is a result; 5 s at most. */
    public static <T> T await(Supplier<T> result) throws InterruptedException {
        return await(250, result);
    }

    /** The main looper run steps times at most, 20 ms apart, until result gives a value (not null, not false). */
    public static <T> T await(int steps, Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            idle();
            T value = result.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** What the backend replacement answers at url. */
    public static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The backend replacement's JSON answer at url. */
    public static JSONObject backend(String url) throws Exception {
        return new JSONObject(new String(get(url), StandardCharsets.UTF_8));
    }

    /** No way to the backend: every connection goes to a closed port. Returns the selector to put back. */
    public static ProxySelector offline() throws IOException {
        ProxySelector normal = ProxySelector.getDefault();
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        return normal;
    }

    /** What action does on the main thread. */
    public interface Action {
        void run() throws Exception;
    }

    /** The connections action opens on the main thread, where Android refuses them. */
    public static List<URI> mainThreadConnections(Action action) throws Exception {
        List<URI> opened = Collections.synchronizedList(new ArrayList<>());
        ProxySelector normal = ProxySelector.getDefault();
        Thread main = Looper.getMainLooper().getThread();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Thread.currentThread() == main) {
                    opened.add(uri);
                }
                return normal.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                normal.connectFailed(uri, sa, e);
            }
        });
        try {
            action.run();
        } finally {
            ProxySelector.setDefault(normal);
        }
        return opened;
    }
}
