/*
 * Follows a web push from the posted notification to the handling of its tap.
 * WebPushManager.handleMessage posts a notification whose id comes from the "id" field. Sending
 * its content intent reaches the receiver, which schedules NotificationHandlerService as a job.
 * The test then rebuilds the work intent and calls onHandleWork itself. It checks that the
 * redirect link opens as an ACTION_VIEW, that the notification is removed, and that a click event
 * carrying the postback data reaches the track path.
 */
package com.welrovan.android.webpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welrovan.android.util.ServerUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import browserinternal.WebPushManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ServerUrl.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerUrl.PROPERTY);
        server.shutdown();
    }

    @Test
    public void tapReachesTheReceiverAndTheServiceWhichOpenTheLinkAndReportTheClick() throws Exception {
        // Five empty 200 responses are queued for whatever requests the flow makes. The loop below
        // skips every request until the track call.
        for (int i = 0; i < 5; i++) server.enqueue(new MockResponse());
        Map<String, String> data = new HashMap<>();
        data.put("id", "31");
        data.put("title", "Deals");
        data.put("message", "Half price today");
        data.put("redirectTo", "https://shop.example/deals");
        data.put("postBackData", "pb-31");
        assertTrue(new WebPushManager().handleMessage(data));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is found under id 31, taken from the "id" entry of the message.
        Notification notification = shadowOf(manager).getNotification(31);

        notification.contentIntent.send();
        // Lets the main looper deliver the broadcast that the pending intent sent.
        shadowOf(Looper.getMainLooper()).idle();

        // A pending job under the service's JOB_ID that targets NotificationHandlerService shows
        // the receiver handed the tap on.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(NotificationHandlerService.JOB_ID);
        assertEquals(NotificationHandlerService.class.getName(), job.getService().getClassName());
        // the work item the receiver enqueued, as JobIntentService hands it to the service
        Intent work = new Intent(shadowOf(notification.contentIntent).getSavedIntent()).setClass(app, NotificationHandlerService.class);
        // Built through Robolectric so that onCreate runs before onHandleWork is called directly.
        NotificationHandlerService service = Robolectric.buildService(NotificationHandlerService.class).create().get();
        service.onHandleWork(work);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://shop.example/deals"), opened.getData());
        assertNull(shadowOf(manager).getNotification(31));
        // Each take waits up to 10 s. If no track request comes, track becomes null and reading
        // its body throws, which fails the test.
        RecordedRequest track = server.takeRequest(10, TimeUnit.SECONDS);
        while (track != null && !track.getPath().equals("/webpush.example/track")) {
            track = server.takeRequest(10, TimeUnit.SECONDS);
        }
        String body = track.getBody().readUtf8();
        // The body is passed as the failure message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("\"event\":\"nclick\"") && body.contains("\"postBackData\":\"pb-31\""));
    }
}
