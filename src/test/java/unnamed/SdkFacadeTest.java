/*
 * Tests the SdkFacade statics: properties merged into events, queueing only while enabled,
 * delivery to listeners on flush, HTTP requests and callbacks, handlers and the remote config
 * store. listen() empties the queue an earlier test left and records flushed and heard events;
 * echo() starts a local HTTP server answering with the request's method, URI and body.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.SdkFacade.*;

import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> flushed = new ArrayList<>(), heard = new ArrayList<>();

    @Before
    public void listen() {
        flushQueue();
        // Each flush delivers a JSON array, split here into single events.
        setListener(events -> { for (int i = 0; i < events.length(); i++) flushed.add(events.opt(i)); });
        setEventListener(heard::add);
    }

    private static String echo() throws Exception {
        // Port 0 lets the system pick a free port, read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] answer = (x.getRequestMethod() + x.getRequestURI() + new String(x.getRequestBody().readAllBytes())).getBytes();
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String properties(int i) throws Exception {
        // Properties as a JSON string, so key order and values compare exactly.
        return ((JSONObject) flushed.get(i)).getString("properties");
    }

    @Test
    public void propertiesAreMergedIntoEachEventUntilCleared() throws Exception {
        setEnabled(context, true);
        List<Consumer<JSONObject>> setters = List.of(SdkFacade::setDeviceProperties, SdkFacade::setGlobalParams,
                SdkFacade::setSuperProperties, SdkFacade::setProperties, SdkFacade::setUserProperties,
                SdkFacade::setUserProfile, SdkFacade::setUserProfileFields, SdkFacade::setAnonymousProfile);
        // Each of the eight setters adds key i with value i.
        for (int i = 0; i < 8; i++) setters.get(i).accept(new JSONObject().put("" + i, i));
        setKeyValue("k", "v");
        setAppVersion("2");
        logCustom(new JSONObject().put("0", "own"));
        for (int i = 0; i < 8; i++) setters.get(i).accept(null);
        setKeyValue("k", null);
        setAppVersion(null);
        logCustom();
        flushQueue();
        // The event's own "0" wins over the setter's 0, then keys 1 to 7, the pair and app_version
        // follow; once every source is cleared the next event has none.
        assertEquals("{\"0\":\"own\",\"1\":1,\"2\":2,\"3\":3,\"4\":4,\"5\":5,\"6\":6,\"7\":7,\"k\":\"v\",\"app_version\":\"2\"}", properties(0));
        assertEquals("{}", properties(1));
    }

    @Test
    public void eventsQueueOnlyWhileEnabledAndFlushToTheListeners() throws Exception {
        List<Object> async = new CopyOnWriteArrayList<>();
        setAsyncListener(events -> async.add(events.opt(3)));
        setEnabled(context, false);
        // Disabled, this event is neither heard nor queued; the batch gives one event per code, so
        // four are heard and none flushed yet.
        trackWithCode(1);
        setEnabled(context, true);
        trackWithCode(2, new JSONObject().put("x", "y"));
        trackBatch(Arrays.asList(3, 4), 1, 0, 2, 500);
        logCustom();
        assertEquals(4, heard.size());
        assertTrue(flushed.isEmpty());
        flushAll();
        // The second flush finds nothing; all four went out in one array, whose element 3 the
        // async listener got.
        flushAll();
        assertEquals(heard, flushed);
        assertEquals(List.of(heard.get(3)), async);
        assertEquals("{\"x\":\"y\"}", properties(0));
        // Event 2 is the batch's second, carrying its four numbers.
        assertEquals("{\"compress\":1,\"encrypt\":0,\"report_state\":2,\"ret_code\":500}", properties(2));
        assertThrows(IllegalArgumentException.class, () -> trackBatch(List.of(), 0, 0, 0, 0));
    }

    @Test
    public void requestsReachTheServerAndReportItsAnswer() throws Exception {
        String url = echo() + "/e";
        List<String> answers = new CopyOnWriteArrayList<>();
        RequestCallback callback = (code, body) -> answers.add(code + body);
        sendRequest(context, url, "GET", callback);
        // GET params become a form-encoded query: "b c" is sent as b+c.
        sendRequestWithParams(context, url, "GET", new JSONObject().put("a", "b c"), callback);
        setCallback(callback);
        // With a null callback the answer goes to the one from setCallback.
        sendRequestAsync(context, url, "POST", new JSONObject().put("a", 1), null);
        flushAll();
        // A URL without a scheme is reported as -1 with the exception's text.
        sendRequest(context, "e", "GET", null);
        assertEquals(List.of("200GET/e", "200GET/e?a=b+c", "200POST/e{\"a\":1}",
                "-1java.net.MalformedURLException: no protocol: e"), answers);
    }

    @Test
    public void identityStaysAndRemoteConfigIsKept() throws Exception {
        setEnabled(context, true);
        setUserProperties(new JSONObject().put("user_id", "u7"));
        setUserPropertiesDefault();
        List<Object> handled = new ArrayList<>();
        // The handler receives the same events as the event listener.
        registerHandlers(context, List.of((c, event) -> handled.add(event)));
        logCustom();
        assertEquals(heard, handled);
        getConfigManager().setServerUrl(echo());
        BlockingQueue<String> fetched = new LinkedBlockingQueue<>();
        fetchRemote(context, "ads", fetched::add);
        assertEquals("GET/ads", fetched.poll(9, TimeUnit.SECONDS));
        // The answer is stored under its key; org.json writes / as \/.
        assertEquals("{\"ads\":\"GET\\/ads\"}", getRemoteConfig(context));
    }
}
