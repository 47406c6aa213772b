/*
 * Builds remote administration pushes in binary TLV and in JSON form and checks what
 * PushMessageFactory parses from them. tlv and json are public so AgentTest can send the same
 * pushes. The tests cover the URL, retry count and delay, the JSON target filter, required agent
 * job fields, and rejection of malformed input, which parses to null.
 */
package com.calnelio.tsm.agentlibrary.pushmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;
import com.calnelio.tsm.common.utils.HexaUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageFactoryTest {

    /** A remote administration push: 81 L { 8C url, 86 time (serial 3, local time 00:01:05) }. */
    public static byte[] tlv(String url) {
        byte[] urlBytes = url.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        inner.write(0x8C);
        // The length goes out as a single short-form byte, so the helper suits URLs under 128
        // bytes; 0x81 and up would read as a long-form length prefix.
        inner.write(urlBytes.length);
        inner.write(urlBytes, 0, urlBytes.length);
        inner.write(new byte[] {(byte) 0x86, 7, 0, 3, 0, 0, 0, 1, 5}, 0, 9);
        ByteArrayOutputStream push = new ByteArrayOutputStream();
        push.write(0x81);
        push.write(inner.size());
        push.write(inner.toByteArray(), 0, inner.size());
        return push.toByteArray();
    }

    public static String json(String url) {
        // The JSON form carries the same TLV bytes as one hex string with no separator.
        return "{\"purpose\":\"RemoteAdministrationSessionTriggering\",\"tlv\":\""
                + HexaUtils.byteArrayToHexaStr(tlv(url), "") + "\"}";
    }

    @Test
    public void aBinaryPushGivesTheTsmUrlRetryCountAndRetryDelay() {
        SessionRequest request = PushMessageFactory.createPushMessage(tlv("https://tsm.example/ra")).parse();

        assertEquals("https://tsm.example/ra", request.getUrl());
        assertEquals(3, request.getRetryCount());
        // The 00:01:05 in the time tag is 65 seconds, reported as a delay in milliseconds.
        assertEquals(65000, request.getRetryDelay());
    }

    @Test
    public void aJsonPushCarriesTheSameTlvForTheProvisioningLibraryOnly() {
        // The second JSON argument is the envelope; its target decides whether the push is
        // accepted.
        SessionRequest request = PushMessageFactory.createPushMessage(json("https://tsm.example/ra"),
                "{\"target\":\"ProvisioningLibrary\",\"sender\":\"GemaltoSEITSM\"}").parse();
        assertEquals("https://tsm.example/ra", request.getUrl());
        assertEquals("RemoteAdministrationSessionTriggering", request.getPurpose());
        assertEquals("GemaltoSEITSM", request.getSender());

        // The same push addressed to another target parses to null.
        assertNull(PushMessageFactory.createPushMessage(json("https://tsm.example/ra"), "{\"target\":\"Wallet\"}").parse());
    }

    @Test
    public void anAgentJobNeedsItsServiceAndFunction() {
        assertEquals("SEIAgentJobRequest", PushMessageFactory.createPushMessage(
                "{\"purpose\":\"SEIAgentJobRequest\",\"SEIServiceId\":\"S1\",\"functionCallIdentifier\":\"F1\"}").parse().getPurpose());
        // Without functionCallIdentifier an agent job request is rejected.
        assertNull(PushMessageFactory.createPushMessage("{\"purpose\":\"SEIAgentJobRequest\",\"SEIServiceId\":\"S1\"}").parse());
    }

    @Test
    public void aTlvWithAWrongLengthOrAnUnknownTagIsRejected() {
        byte[] push = tlv("https://tsm.example/ra");
        // push[1] is the outer length byte; adding one claims a byte that is not there, so parsing
        // fails.
        push[1]++;
        assertNull(PushMessageFactory.createPushMessage(push).parse());
        push = tlv("https://tsm.example/ra");
        // push[2] is the first inner tag, normally 8C, replaced by one the parser refuses.
        push[2] = (byte) 0x9F;
        assertNull(PushMessageFactory.createPushMessage(push).parse());
        assertNull(PushMessageFactory.createPushMessage("not json").parse());
    }
}
