/*
 * Interprets NFC transaction intents raised by a secure element and, when asked, reads follow-up
 * data from an applet. evaluate takes the AID and event data from the intent under several extra
 * names, falls back to the first URI path segment for the AID, and maps exact data patterns to
 * lock, unlock or reprovisioning states. scheduleDataRetrieval waits 20 seconds and then
 * initializes the service manager on a new thread. Once that reports ready, it sends one APDU
 * built from the last event byte through the active session and passes the hex response and active
 * reader name to provisioning. The command uses the data stored by evaluate, so evaluate must run
 * before retrieval.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.calnelio.tsm.common.utils.FormatException;
import com.calnelio.tsm.common.utils.HexaUtils;
import com.calnelio.tsm.secureElementLayer.manager.SESession;
import com.calnelio.tsm.secureElementLayer.protocol.SEConcurrentException;
import com.calnelio.tsm.secureElementLayer.protocol.SEConnectionException;
import com.calnelio.tsm.secureElementLayer.protocol.SEConnectionTimeoutException;
import com.calnelio.tsm.secureElementLayer.protocol.SEException;
import com.calnelio.tsm.secureElementLayer.protocol.SESecurityException;

import java.util.List;

import org.pmw.tinylog.Logger;

public class HCIEventEvaluator {

    /**
     * Overwritten by parseIntent only when the intent has an action; an intent without one leaves
     * the values from the previous intent in place.
     */
    private byte[] aid;
    private byte[] data;

    private GemaltoServiceManager serviceManager;
    private Context context;

    public HCIEventEvaluator(Context context) {
        this.context = context;
        this.serviceManager = GemaltoServiceManager.getInstance();
    }

    /**
     * Runs on a separate thread because initialize blocks for up to 30 seconds while it waits for
     * readers. first() takes the single emitted value, and only true triggers the applet command.
     */
    private void initializeServiceManager() {
        new Thread() {
            @Override
            public void run() {
                try {
                    serviceManager.initialize(context).first().subscribe(
                        isInitialized -> {
                            if (isInitialized) {
                                sendAppletCommand();
                            }
                        },
                        throwable -> {
                            Logger.error("Error while initializing GemaltoServiceManager", throwable);
                        }
                    );
                } catch (Exception exception) {
                    Logger.error("Error while initializing GemaltoServiceManager.", exception);
                }
            }
        }.start();
    }

    /**
     * Extra names are tried in a fixed order and the first non-null one wins; the order differs
     * between AID and data. The URI fallback parses the first path segment as hex and gets null
     * for an odd length or an unparseable pair; for example, the path /A0000001 gives bytes A0 00
     * 00 01.
     */
    private void parseIntent(final Intent intent) {
        if (intent.getAction() != null) {
            this.aid = intent.getByteArrayExtra("android.nfc.extra.AID");
            if (this.aid == null) {
                this.aid = intent.getByteArrayExtra("com.nxp.extra.AID");
                if (this.aid == null) {
                    this.aid = intent.getByteArrayExtra("com.android.nfc_extras.extra.AID");
                    if (this.aid == null) {
                        this.aid = intent.getByteArrayExtra("com.gsma.services.nfc.extra.AID");
                        if (this.aid == null) {
                            final Uri intentUri = intent.getData();
                            if (intentUri != null) {
                                final List<String> lstSegments = intentUri.getPathSegments();
                                if (!lstSegments.isEmpty()) {
                                    this.aid = HexUtils.fromHexString(lstSegments.get(0));
                                }
                            }
                        }
                    }
                }
            }

            this.data = intent.getByteArrayExtra("android.nfc.extra.DATA");
            if (this.data == null) {
                this.data = intent.getByteArrayExtra("com.nxp.extra.DATA");
                if (this.data == null) {
                    this.data = intent.getByteArrayExtra("com.gsma.services.nfc.extra.DATA");
                    if (this.data == null) {
                        this.data = intent.getByteArrayExtra("com.android.nfc_extras.extra.DATA");
                    }
                }
            }
        }
    }

    /**
     * The final command is the hex string 00A0C000 followed by the hex of the last byte of the
     * stored event data. The applet is selected by its fixed AID before the exchange, and the
     * connection is closed in finally even when select or exchange throws. Every failure is only
     * logged, and provisioning is sent only after a successful exchange.
     */
    private void sendAppletCommand() {
        try {
            final String endByte = HexaUtils.byteToHexaStr(data[data.length - 1]);

            SESession session = serviceManager.getActiveSession();
            byte[] apduCommand = HexaUtils.hexaStrToByteArray("00A0C000" + endByte);

            Logger.debug("Preparing command: 00A0C000" + endByte);

            session.openConnection();
            Logger.debug("Sesession - openConnection");

            final byte[] response;
            try {
                session.select("D27600015901140001");

                response = session.exchangeData(apduCommand);

                Logger.debug("Sesession - response");
            } finally {
                session.closeConnection();
            }

            Logger.debug("Sesession - closeConnection");

            String hexResponse = HexaUtils.byteArrayToHexaStr(response, "");
            Logger.debug("Applet data response: " + hexResponse);

            GemaltoProvisioning provisioning = new GemaltoProvisioning();
            provisioning.sendRequest(hexResponse, serviceManager.getActiveReaderName());

        } catch (FormatException e) {
            Logger.error("Sesession - FormatException", e);
        } catch (SEConcurrentException e) {
            Logger.error("Sesession - SEConcurrentException", e);
        } catch (SESecurityException e) {
            Logger.error("Sesession - SESecurityException", e);
        } catch (SEConnectionException e) {
            Logger.error("Sesession - SEConnectionException", e);
        } catch (SEConnectionTimeoutException e) {
            Logger.error("Sesession - SEConnectionTimeoutException", e);
        } catch (SEException e) {
            Logger.error("Sesession - SEException", e);
        } catch (Exception exception) {
            Logger.error("Error while sending request to TSH.", exception);
        }
    }

    /**
     * Lock and unlock need the converted data to equal the exact literals. Reprovisioning uses the
     * unseparated uppercase hex from HexUtils, so any data starting with bytes FA 00 matches. No
     * AID, or no match, gives EVENT_INVALID.
     */
    public HCIEventState evaluate(final Intent intent) {
        parseIntent(intent);
        if (aid != null) {
            String dataString = ByteConverterUtils.toHexString(data, " ");
            Logger.debug("NFC Transaction Detected");
            Logger.debug("NFC Transaction Data: " + dataString);
            Logger.debug("Application ID:  " + ByteConverterUtils.toHexString(aid, " "));

            if(dataString.equals("C7 00 00 00 02")) {
                Logger.debug("NFC Event for Door Lock detected");
                return HCIEventState.DOORS_LOCKED;
            }

            if(dataString.equals("C7 00 00 00 00")) {
                Logger.debug("NFC Event for Door Unlock detected");
                return HCIEventState.DOORS_UNLOCKED;
            }

            if(HexUtils.toHexString(data).startsWith("FA00")) {
                Logger.debug("NFC Event for Reprovisioning detected");
                return HCIEventState.REPROVISIONING;
            }
        }

        return HCIEventState.EVENT_INVALID;
    }

    /**
     * The no-argument Handler binds to the current thread's looper, so this must be called on a
     * thread that has one, such as the main thread. The 20000 ms delay passes before the
     * initialization thread starts.
     */
    public void scheduleDataRetrieval() {
        Logger.debug("Waiting 20s to retrieve the data from applet.");

        new Handler().postDelayed(() -> {
            initializeServiceManager();
        },20000);
    }

    /**
     * Result of evaluate, one value per recognised event plus EVENT_INVALID for everything else.
     */
    public enum HCIEventState {
        DOORS_UNLOCKED,
        DOORS_LOCKED,
        REPROVISIONING,
        EVENT_INVALID
    }

}
