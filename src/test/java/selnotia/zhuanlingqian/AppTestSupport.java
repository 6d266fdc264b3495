package selnotia.zhuanlingqian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.activity.SplashActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import selnotia.standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the stand-in server on loopback, reached as the app's proxy, its
 * push server, reached by the app's netty host setting, and waiting for the main thread to settle
 * on an answer.
 */
public abstract class AppTestSupport {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            server = new StandInServer(seed);
        }
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // the https host that the code's own clients ask, through the stand-in's tunnel, whose certificate the run trusts
        java.nio.file.Path keyStore = Paths.get("target", "standin-tls.p12").toAbsolutePath();
        System.setProperty("https.proxyPort", String.valueOf(server.startHttps(keyStore, "v1.service.example")));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The app's singletons outlive a test's application: each test starts them afresh. */
    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{UserHelper.AppConfig.class, DatabaseManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // EventBus's main-thread poster stays "busy" when a test ends with a delivery queued on the
        // looper that Robolectric then clears: a fresh bus delivers the next test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The app's push connection goes to the stand-in's push server, as HTTP goes to the stand-in.
        UserHelper.AppConfig.getInstance().putString("netty_host", "127.0.0.1");
        UserHelper.AppConfig.getInstance().putString("netty_port", String.valueOf(server.pushPort));
        // The app's one HTTP client keeps its connections to the last test class's server: drop them.
        httpClient().connectionPool().evictAll();
    }

    /**
     * A request still under way when a test ends would answer on the looper of the next test's
     * start, before its application is there: the answers land while this test still runs.
     */
    @After
    public void settleRequests() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            quiet = httpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static okhttp3.OkHttpClient httpClient() throws Exception {
        Field provider = Class.forName("com.eltevio.api.HttpClientProvider").getDeclaredField("INSTANCE");
        provider.setAccessible(true);
        Field client = provider.getType().getDeclaredField("client");
        client.setAccessible(true);
        return (okhttp3.OkHttpClient) client.get(provider.get(null));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Buys the membership of the community of the given name on its join page, paid from 小明's wallet. */
    protected static void buyMembership(String name) {
        com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity join = Robolectric.buildActivity(
                com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity.class, enter(name)).setup().get();
        waitUntil(() -> "会员加入".equals(text(join, R.id.tv_before_join_join)));
        join.findViewById(R.id.tv_before_join_join).performClick();
        waitUntil(() -> join.getSupportFragmentManager().findFragmentByTag("buy_vip") != null);
        ((android.support.v4.app.DialogFragment) join.getSupportFragmentManager().findFragmentByTag("buy_vip")).getView().findViewById(R.id.tv_sure).performClick();
        com.eltevio.xiaonei.ocmain.OCBuyShequnVipActivity buy = next(join, com.eltevio.xiaonei.ocmain.OCBuyShequnVipActivity.class);
        waitUntil(() -> text(buy, R.id.tv_oc_buy_shequn_vip_open).startsWith("开通会员 "));
        buy.findViewById(R.id.tv_oc_buy_shequn_vip_open).performClick();
        PayTest.payByWallet(next(buy, com.eltevio.dgc.activity.PayDetailPageActivity.class), "123456");
    }

    /**
     * Runs the request twice: the stand-in breaks off its first answer to the action, as a lost
     * connection does (the screen's toast tells of it), then answers the second.
     */
    @SuppressWarnings("unchecked")
    protected static void failedThenAgain(String action, Runnable request) throws Exception {
        Field field = StandInServer.class.getDeclaredField("actions");
        field.setAccessible(true);
        java.util.Map<String, java.util.function.Function<java.util.Map<String, String>, com.google.gson.JsonObject>> actions =
                (java.util.Map<String, java.util.function.Function<java.util.Map<String, String>, com.google.gson.JsonObject>>) field.get(server);
        java.util.function.Function<java.util.Map<String, String>, com.google.gson.JsonObject> answer = actions.get(action);
        actions.put(action, params -> {
            throw new IllegalStateException("connection lost");
        });
        try {
            String before = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            request.run();
            waitUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != before);
        } finally {
            actions.put(action, answer);
        }
        request.run();
    }

    /** The intent of the screen that the given one started last, once there is one: it must open the given type. */
    protected static Intent started(Activity from, Class<?> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether the screen's field holds what its request answered (a tap before that does nothing). */
    protected static boolean loaded(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds (a new screen's classes load slowly on a busy machine). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that the given one started last (see started), built and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The upload service that the publishing screens bind: Robolectric hands them its binder. */
    protected static void bindUploadService() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.eltevio.xiaonei.service.UploadFriendlyFileService.class),
                Robolectric.buildService(com.eltevio.xiaonei.service.UploadFriendlyFileService.class).create().get().onBind(new Intent()));
    }

    /** Signs in on the login screen, as a person does: the screen stores the account's session. */
    protected static void signIn(String phone, String pwd) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        waitUntil(() -> ((Spinner) login.findViewById(R.id.sp_login_nation_code)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(pwd);
        login.findViewById(R.id.tv_login_submit).performClick();
        waitUntil(login::isFinishing);
        shadowOf(login).clearNextStartedActivities(); // the main screen that it opens: the test opens what it needs
    }

    /** The main screen as the launcher opens it for a signed-in user, once it holds the communities. */
    protected static OCMainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OCMainActivity main = next(splash, OCMainActivity.class);
        waitUntil(() -> !UserHelper.AppConfig.getInstance().getAssociationsJson().isEmpty());
        return main;
    }

    protected static Fragment tab(OCMainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    protected static Fragment open(OCMainActivity main, int tabId, int index) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab(main, index);
    }

    protected static ListView list(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    /** The laid-out row of the list whose text view of the given id shows the text. */
    protected static View row(ListView listView, int textId, String text) {
        shadowOf(listView).populateItems();
        return shown(listView, textId, text);
    }

    /** The row on screen whose text view of the given id shows the text. */
    protected static View shown(ListView listView, int textId, String text) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            TextView name = (TextView) listView.getChildAt(i).findViewById(textId);
            if (name != null && text.equals(name.getText().toString())) {
                return listView.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Pulls the communities tab down: its list is asked for again. */
    protected static void pullDown(Fragment tab) {
        try {
            java.lang.reflect.Field pulled = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            pulled.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(
                    tab.getView().findViewById(R.id.srl_occ_main_association))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the community of the given name in the communities tab and returns what it opened. */
    protected static Intent enter(String name) {
        OCMainActivity main = openMain();
        Fragment tab = open(main, R.id.ll_oc_main_qun, 2);
        ListView communities = list(tab, R.id.lv_occ_main_association_fragment_list);
        int[] tries = {0};
        waitUntil(() -> {
            try {
                return communities.getAdapter() != null && row(communities, R.id.tv_item_association_adapter_name, name) != null;
            } catch (AssertionError notYet) {
                if (++tries[0] % 50 == 0) {
                    pullDown(tab); // not there yet: pulled down again, as a person would
                }
                return false;
            }
        });
        row(communities, R.id.tv_item_association_adapter_name, name).findViewById(R.id.rl_item_association_adapter).performClick();
        shadowOf(main).clearStartedServices(); // its push service: a test looks at what its own screens start
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The texts that a person sees on the view once it is laid out on the screen (480 wide). */
    protected static List<String> laidOutTexts(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 4000);
        return texts(view);
    }

    protected static void toast(String text) {
        waitUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The texts that a person sees on the view tree. */
    public static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                into.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                into.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
