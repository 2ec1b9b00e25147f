/*
 * Covers SdkBridge platform helpers: ALPN protocol encoding, and TLS socket recognition using
 * classes generated with ASM. It also covers database placement and install-result logging,
 * committing input content into an InputField, service shutdown through DispatchRunnable, and
 * emoji font loading through a fake content provider. Each test builds its own objects against the
 * shared Robolectric application context.
 */
package app.core;

import static http.Protocol.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.objectweb.asm.Opcodes.*;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.inputmethod.InputContentInfo;
import async.Completion;
import callbacks.LoaderCallback;
import db.DatabaseConfiguration;
import emoji.BackgroundFontLoader;
import inputcontent.InputContent;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.*;
import javax.net.ssl.SSLSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import platform.OpenSslSocketAdapter;
import service.ServiceController;
import widget.InputField;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void alpnAndTls() throws Exception {
        // Each name is prefixed by its length byte, octal 2 for h2 and octal 10, that is 8, for
        // http/1.1. HTTP_1_0 is left out, and the others keep their order.
        assertArrayEquals("\2h2\10http/1.1".getBytes(), SdkBridge.encodeProtocols(
                java.util.List.of(HTTP_1_0, HTTP_2, HTTP_1_1)));
        SdkBridge b = new SdkBridge(0);
        // The generated class only extends SSLSocket and differs by its package, so recognition
        // here rests on the class name.
        assertTrue(b.isConscryptSocket(sock("com/google/android/gms/org/conscrypt/S", SSLSocket.class)));
        // A subclass of OpenSSLSocketImpl yields an adapter recording OpenSSLSocketImpl itself,
        // not the generated subclass.
        assertSame(OpenSSLSocketImpl.class, ((OpenSslSocketAdapter) b.wrapSocket(sock("a/S", OpenSSLSocketImpl.class))).socketClass);
        // A socket matching neither kind makes wrapSocket throw AssertionError.
        assertThrows(AssertionError.class, () -> b.wrapSocket(sock("a/S", SSLSocket.class)));
    }

    // A new class extending sup (abstract methods unused).
    private SSLSocket sock(String name, Class<?> sup) throws Exception {
        // Flags 0 mean nothing is computed: the straight-line constructor needs no stack map
        // frames, and visitMaxs(1, 1) covers the single this reference.
        ClassWriter w = new ClassWriter(0);
        String s = Type.getInternalName(sup);
        w.visit(V17, ACC_PUBLIC, name, null, s, null);
        MethodVisitor m = w.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
        m.visitVarInsn(ALOAD, 0);
        m.visitMethodInsn(INVOKESPECIAL, s, "<init>", "()V", false);
        m.visitInsn(RETURN);
        m.visitMaxs(1, 1);
        byte[] b = w.toByteArray();
        // A child of the test's loader, so the superclass resolves; the field initializer defines
        // the class, taking its name from the bytes.
        return (SSLSocket) new ClassLoader(getClass().getClassLoader()) {
            Class<?> c = defineClass(null, b, 0, b.length);
        }.c.getConstructor().newInstance();
    }

    @Test
    public void databaseAndInstallLog() {
        // A version-1 callback that creates table t; the assertion shows the file lands in the
        // no-backup directory.
        var db = new SdkBridge(0).createHelper(new DatabaseConfiguration(ctx, "p", new DatabaseCallback(1) {
            public void onCreate(SQLiteDatabase db) { db.execSQL("CREATE TABLE t (x)"); }
            public void onUpgrade(SQLiteDatabase db, int o, int n) {}
        }, true, false)).getWritableDatabase();
        assertEquals(new File(ctx.getNoBackupFilesDir(), "p").getPath(), db.getPath());
        // The insert succeeds only because the database opened and onCreate ran.
        db.execSQL("INSERT INTO t VALUES (1)");

        // Thirteen codes on mode 0 plus one on mode 1 produce exactly three ProfileInstaller
        // lines, all of type 6, which is Log.ERROR.
        for (int code = 0; code < 13; code++) new SdkBridge(0).logInstallResult(code, null);
        new SdkBridge(1).logInstallResult(7, null);
        String s = "";
        // Each log item contributes its type, its message and a space.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("ProfileInstaller")) s += i.type + i.msg + " ";
        assertEquals("6RESULT_BASELINE_PROFILE_NOT_FOUND 6RESULT_IO_EXCEPTION 6RESULT_PARSE_EXCEPTION ", s);
    }

    @Test
    public void commitContent() {
        InputField field = new InputField(ctx);
        var info = new InputContentInfo(Uri.parse("content://a/img"), new ClipDescription("", new String[0]));
        var adapter = new CallbackAdapter(field, 0);
        // With permission granted, the URI text is appended and the commit returns true.
        assertTrue(adapter.commitContent(new ContentHolder(new InputContent(info)), 1, null));
        // When requestPermission throws SecurityException, the commit returns false and nothing is
        // appended, so the text holds the URI only once.
        assertFalse(adapter.commitContent(new ContentHolder(new InputContent(info) {
            public void requestPermission() { throw new SecurityException(); }
        }), 1, null));
        assertEquals("content://a/img", field.getText() + "");
    }

    @Test
    public void serviceShutdown() throws Exception {
        var c = new ServiceController();
        CountDownLatch busy = new CountDownLatch(1);
        // Keeps the worker's only thread busy until the latch opens, so its termination has to
        // wait.
        c.worker.executor.execute(() -> { try { busy.await(); } catch (InterruptedException e) {} });
        Completion ok = new Completion(), failed = new Completion(), r1 = new Completion(), r2 = new Completion();
        ok.complete();
        // Fails the completion with a null cause.
        failed.fail(null);
        // Kind 2 with a successful completion marks the controller inactive; r1 stays pending
        // until the worker terminates.
        new DispatchRunnable(2, c, ok, r1).run();
        assertFalse(c.active);
        // With a failed completion, r2 is already done, unsuccessfully, by the time listeners are
        // attached.
        new DispatchRunnable(2, new ServiceController(), failed, r2).run();
        CountDownLatch done = new CountDownLatch(2);
        r1.onDone(done::countDown);
        r2.onDone(done::countDown);
        assertEquals(1, done.getCount()); // r1 waits for the worker's task
        // Releasing the busy task lets the worker terminate, which completes r1 successfully.
        busy.countDown();
        assertTrue(done.await(5, SECONDS) && r1.isSuccessful() && !r2.isSuccessful());
    }

    @Test
    public void emojiFont() throws Exception {
        // With no provider registered, the loader fails with this message.
        assertEquals("EmojiCompat font provider not available on this device.", loadFont());
        // Registers Provider under authority fonts with the load-emoji-font intent filter, then
        // stores the bytes as cache file 7 for openFile to serve.
        var p = new ProviderInfo();
        p.authority = p.packageName = "fonts";
        p.name = Provider.class.getName();
        var pm = Shadows.shadowOf(ctx.getPackageManager());
        pm.addOrUpdateProvider(p);
        pm.addIntentFilterForProvider(new ComponentName(p.packageName, p.name),
                new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        Robolectric.setupContentProvider(Provider.class, "fonts");
        Files.write(new File(ctx.getCacheDir(), "7").toPath(), "font".getBytes());
        assertEquals(ByteBuffer.wrap("font".getBytes()), loadFont());
    }

    /**
     * Runs kind 4 with a BackgroundFontLoader and a callback on a one-thread executor; out[0]
     * receives the font buffer or the failure message.
     */
    private Object loadFont() throws Exception {
        Object[] out = new Object[1];
        var ex = new ThreadPoolExecutor(1, 1, 0, SECONDS, new LinkedBlockingQueue<>());
        new DispatchRunnable(4, new BackgroundFontLoader(ctx), new LoaderCallback() {
            public void onLoaded(ByteBuffer f) { out[0] = f; }
            public void onFailed(Throwable e) { out[0] = e.getMessage(); }
        }, ex).run();
        assertTrue(ex.awaitTermination(5, SECONDS)); // shut down either way
        return out[0];
    }

    // Serves the emoji font as file 7; closing a real descriptor needs --add-opens java.base/java.io.
    public static class Provider extends SearchRecentSuggestionsProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns and a single row holding 7, but only when
         * the first selection argument names the emoji font.
         */
        public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            var m = new MatrixCursor(c);
            if (a[0].equals("emojicompat-emoji-font")) m.addRow(new Object[] {7});
            return m;
        }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // The file name is the URI path minus its first six characters, opened read-only from
            // the cache directory. The outer wrapper's close() does nothing, so closing it leaves
            // the inner descriptor open.
            return new ParcelFileDescriptor(ParcelFileDescriptor.open(new File(getContext().getCacheDir(),
                    u.getPath().substring(6)), ParcelFileDescriptor.MODE_READ_ONLY)) { public void close() {} };
        }
    }

    /**
     * Abstract superclass for the generated sockets; wrapSocket records this class.
     */
    public abstract static class OpenSSLSocketImpl extends SSLSocket {}
}
