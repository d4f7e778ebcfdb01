/*
 * Checks TokenSenderService against a local ConfigServer. With the server up, the service posts
 * the device token, sets the pref flag "token" to true and stops itself. With the server stopped,
 * or when the server refuses the token, it still stops but leaves the flag false. runService
 * builds the IntentService, calls onHandleIntent directly on the test thread, then polls the main
 * looper so the network reply's callbacks get delivered.
 */
package valbetix.recoverdeletedfiles.packageAppnotification;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.TokenFetcher;
import unnamed.TokenProvider;
import unnamed.stub.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivityTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class TokenSenderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigServer server = new ConfigServer();

    @Test
    public void postsTheDeviceTokenThenMarksItSentAndStops() throws Exception {
        server.start();
        try {
            TokenSenderService service = runService();
            // App.onCreate started the push SDK stand-in, whose token the server now holds.
            String token = TokenProvider.getInstance().getTokenService().getToken();
            // lastToken holds what the server received. The null check fails first, with a clearer
            // cause, when no post arrived at all.
            assertNotNull(server.lastToken());
            assertEquals(token, server.lastToken());
            assertTrue(AppUtils.getPrefBoolean(app, "token"));
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverDownLeavesTheTokenUnsent() throws Exception {
        server.start();
        // Started and stopped at once, so nothing is listening when the service sends its request
        // and the failure path runs.
        server.stop();
        TokenSenderService service = runService();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(AppUtils.getPrefBoolean(app, "token"));
    }

    @Test
    public void aRefusedTokenIsReportedAndLeftUnsent() throws Exception {
        server.start();
        try {
            TokenSenderService service = Robolectric.buildIntentService(TokenSenderService.class).create().get();
            // The server refuses an empty token with status false.
            new TokenFetcher().sendToken(service, "");
            // The reply arrives asynchronously, so the flag is checked only after the service has
            // stopped itself.
            waitUntil(() -> shadowOf(service).isStoppedBySelf());
            assertFalse(AppUtils.getPrefBoolean(app, "token"));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the service on one intent, then idles the main looper until Volley's reply has made it
     * stop (or 10 s pass).
     */
    private TokenSenderService runService() throws InterruptedException {
        Intent intent = new Intent(app, TokenSenderService.class);
        TokenSenderService service = Robolectric.buildIntentService(TokenSenderService.class, intent)
                .create().get();
        // create() alone does not hand the intent over, so onHandleIntent is called here on the
        // test thread.
        service.onHandleIntent(intent);
        // The deadline is ten seconds, which at 20 ms per round is about 500 rounds. If the
        // service never stops, the loop simply ends and the caller's assertions report the
        // failure.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling delivers any reply callbacks posted to the main looper since the last round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }
}
