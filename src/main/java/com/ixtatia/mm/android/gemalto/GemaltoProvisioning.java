/*
 * Drives the TSM agent library for one provisioning run. startAgent stores the context, builds a
 * configuration for the given reader, obtains the agent and records that the foreground service
 * was requested. sendRequest converts a hex response to URL-safe Base64 and launches the agent
 * with it. When the agent reports the end of a run, notifyEnd sends the stop action to the
 * foreground service. It does this only when startAgent was used and a context is set.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.calnelio.tsm.agentlibrary.notification.Notification;
import com.calnelio.tsm.agentlibrary.notification.UserInfo;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.proxy.Agent;
import com.calnelio.tsm.agentlibrary.proxy.Configuration;
import com.calnelio.tsm.agentlibrary.proxy.MMIInfo;
import com.calnelio.tsm.agentlibrary.proxy.ServiceParameters;
import com.calnelio.tsm.common.utils.FormatException;
import com.calnelio.tsm.common.utils.HexaUtils;

import org.pmw.tinylog.Logger;

public class GemaltoProvisioning {
    /**
     * Set only by startAgent. notifyEnd needs it to send the stop action.
     */
    private Context context;
    private Agent agent;
    /**
     * Becomes true in startAgent. Runs started only through sendRequest leave it false, so
     * notifyEnd sends no stop action for them.
     */
    private boolean foregroundRequested = false;
    /**
     * Given to the agent as its end-of-run listener. The status is only logged.
     */
    private Notification notificationListener = new Notification() {
        @Override
        public void notifyEnd(final int status) {
            Logger.debug("Agent notificationListener - notifyEnd with code: " + status);

            if (foregroundRequested && null != context) {
                sendStopAction(context);
            }
        }
    };

    /** Asks the foreground service to count one start as ended. */
    static void sendStopAction(final Context context) {
        final Intent intent = new Intent(context, GemaltoForegroundService.class);
        intent.setAction("com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.stopforeground");
        // startService delivers the intent to onStartCommand even when the service is already
        // running, which is how each stop reaches the start counter.
        context.startService(intent);
    }

    /**
     * Progress and user info from the agent are only logged.
     */
    private UserNotification userNotificationListener = new UserNotification() {
        @Override
        public void notifyProgress(final int progressinfo) {
            Logger.debug("Agent userNotificationListener - notifyProgress: " + progressinfo);
        }

        @Override
        public void notifyUserInfo(final UserInfo userInfo) {
            Logger.debug("Agent userNotificationListener - notifyUserInfo: " + userInfo.toString());
        }
    };


    /**
     * Builds a fresh configuration with the reader name, the default URL and a 20 second
     * connection timeout, and attaches the Base64 data as the MMI id. It then launches the agent
     * with the same URL plus an esdData parameter carrying that data. The URL-safe encoding from
     * sendRequest keeps the data usable as a query value.
     */
    private void launchAgent(final String base64Response, final String seReaderName) {
        final Configuration configuration = new Configuration();
        configuration.setApplicationContext(context);
        configuration.setSEReaderName(seReaderName);
        configuration.setDefaultURL("https://tsmhub-client.tsm.gemalto.com/Tsm/Handset/XRohPullServlet?action=ESD&serviceProviderName=ExampleProvider&serviceName=YOUR_SERVICE_NAME&esdAction=RePerso");
        configuration.setDefaultConnectionTimeout(20000);

        final MMIInfo info = new MMIInfo();
        info.setMmiId(base64Response);
        info.setMmiVersion("mmIversion");
        configuration.setMmiInfo(info);

        // Replaces any agent stored earlier; getAgent returns this one afterwards.
        agent = Agent.getInstance(configuration, notificationListener, userNotificationListener);

        Logger.debug("Sending request to TSM");

        final ServiceParameters serviceParameters = new ServiceParameters("https://tsmhub-client.tsm.gemalto.com/Tsm/Handset/XRohPullServlet?action=ESD&serviceProviderName=ExampleProvider&serviceName=YOUR_SERVICE_NAME&esdAction=RePerso" +
                "&esdData=" + base64Response);
        agent.launch(serviceParameters);
    }

    public Agent getAgent() {
        return agent;
    }

    /**
     * Prepares the agent without launching it, passing an extra true argument to getInstance that
     * launchAgent's call does not pass. Callers then hand it a push message through getAgent.
     */
    public void startAgent(Context context, String readerName) {
        this.context = context;
        final Configuration configuration = new Configuration();
        configuration.setApplicationContext(context);
        configuration.setSEReaderName(readerName);
        configuration.setDefaultURL("https://tsmhub-client.tsm.gemalto.com/Tsm/Handset/XRohPullServlet?action=ESD&serviceProviderName=ExampleProvider&serviceName=YOUR_SERVICE_NAME&esdAction=RePerso");
        configuration.setDefaultConnectionTimeout(20000);
        agent = Agent.getInstance(configuration, notificationListener, userNotificationListener, true);
        foregroundRequested = true;
    }

    /**
     * Converts the hex string to bytes, then to URL-safe Base64 without line wrapping. For
     * example, hex 0A1B becomes the bytes 0x0A 0x1B and then Chs=.
     */
    public void sendRequest(String response, String readerName) {
        String base64Response = null;
        // A FormatException is logged, and no launch takes place.
        try {
            final byte[] byteResponse = HexaUtils.hexaStrToByteArray(response);
            base64Response = Base64.encodeToString(byteResponse, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (FormatException exception) {
            Logger.error("sendRequestToTSH - FormatException", exception);
            return;
        }

        Logger.debug("Applet data response base64: " + base64Response);

        launchAgent(base64Response, readerName);
    }
}
