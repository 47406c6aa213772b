package com.calnelio.tsm.secureElementLayer.manager;

import com.calnelio.tsm.common.utils.HexaUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the phone's secure element: it logs what the agent does with it (open, select,
 * the APDUs in hex, close) and answers every APDU with the same response. install() makes it the
 * connection of a reader name in SEConnectionManager, as addSEConnection does for a real reader.
 */
public class SecureElementStandIn extends SESession {

    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final byte[] answer;

    private SecureElementStandIn(byte[] answer) {
        super(null);
        this.answer = answer;
    }

    public static SecureElementStandIn install(String readerName, byte[] answer) {
        SecureElementStandIn standIn = new SecureElementStandIn(answer);
        connections().put(readerName, standIn);
        return standIn;
    }

    public static void uninstall(String readerName) {
        connections().remove(readerName);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, SESession> connections() {
        try {
            Field field = SEConnectionManager.class.getDeclaredField("connections");
            field.setAccessible(true);
            return (Map<String, SESession>) field.get(SEConnectionManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void openConnection() {
        log.add("open");
    }

    @Override
    public void select(String aid) {
        log.add("select " + aid);
    }

    @Override
    public byte[] exchangeData(byte[] command) {
        log.add(HexaUtils.byteArrayToHexaStr(command, ""));
        return answer;
    }

    @Override
    public void closeConnection() {
        log.add("close");
    }
}
