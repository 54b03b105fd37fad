package com.elranex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.elranex.utils.Utility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared set-up for the screen tests: a MockWebServer that the JVM's proxy settings put in place
 * of the challan server, a granted phone-state permission with a device IMEI, and waits for the
 * callbacks that Retrofit and Volley deliver on the main looper. The app's https requests reach
 * the server through a proxy tunnel (CONNECT); the server then speaks TLS with the stub server's
 * certificate (stubs/challan-server.pem), which the JVM is told to trust.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String IMEI = "356938035643809";

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final SSLContext TLS = challanServerTls();

    protected MockWebServer server;
    protected Application app;

    private static SSLContext challanServerTls() {
        try {
            String pem = new String(Files.readAllBytes(new File("stubs/challan-server.pem").toPath()), StandardCharsets.US_ASCII);
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
            String key = pem.replaceAll("(?s).*-----BEGIN PRIVATE KEY-----|-----END PRIVATE KEY-----.*|\\s", "");
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("challan-server", KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))), PASSWORD, new Certificate[] {certificate});
            File trustStore = File.createTempFile("challan-server", ".p12");
            trustStore.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(trustStore)) {
                store.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? new MockResponse() : super.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.useHttps(TLS.getSocketFactory(), true);
        server.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The next request the app sent through the tunnel. */
    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        return "CONNECT".equals(request.getMethod()) ? request() : request;
    }

    protected void signIn(String userId) {
        Utility.savePreference(app, "user_id", userId);
        Utility.savePreference(app, "device_imei", IMEI);
        Utility.saveLoginStatus(app, true);
    }

    protected void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected void answer(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** Clicks and lets the main looper run, so ButterKnife's debouncing lets the next click through. */
    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    /** The message of the latest dialog, once it is a message dialog: null while it is the progress dialog. */
    protected String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || dialog instanceof ProgressDialog ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected String waitForDialog(final String expected) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(dialogMessage());
            }
        });
        return dialogMessage();
    }

    /** The form fields of a request, decoded. */
    protected static Map<String, String> form(RecordedRequest request) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return fields;
    }

    protected static String rowText(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /** Taps the save icon and confirms. */
    protected void save(Activity activity) {
        click(activity.findViewById(R.id.imgSync));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected String string(int id) {
        return app.getString(id);
    }
}
