/*
 * Wraps one Open Mobile API reader so a caller holds at most one session and one logical channel
 * on it. openConnection opens the session, select opens a logical channel to an applet by its
 * hexadecimal AID, exchangeData transmits APDUs on that channel, and closeConnection closes both
 * again. Platform exceptions are rethrown as SEException or one of its subclasses. getUniqueId
 * stays apart from this shared state: it opens and closes a session and basic channel of its own.
 */
package com.calnelio.tsm.secureElementLayer.manager;

import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.Session;

import com.calnelio.tsm.common.utils.FormatException;
import com.calnelio.tsm.common.utils.HexaUtils;
import com.calnelio.tsm.secureElementLayer.protocol.SEConcurrentException;
import com.calnelio.tsm.secureElementLayer.protocol.SEConnectionException;
import com.calnelio.tsm.secureElementLayer.protocol.SEException;
import com.calnelio.tsm.secureElementLayer.protocol.SESecurityException;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * One connection to a secure element reader: openConnection, select an applet by AID,
 * exchangeData (APDUs) with it, closeConnection.
 */
public class SESession {

	/** GET DATA for the Card Production Life Cycle data, which holds the chip's serial number. */
	private static final byte[] GET_CPLC = {(byte) 0x80, (byte) 0xCA, (byte) 0x9F, (byte) 0x7F, 0x00};

	private final Reader reader;
	/**
	 * Both are null when nothing is open; closeConnection sets them back to null so openConnection
	 * and select can run again.
	 */
	private Session session;
	private Channel channel;

	SESession(Reader reader) {
		this.reader = reader;
	}

	public synchronized void openConnection() throws SEException {
		// A session the platform has already closed counts as free and is replaced; only a live
		// session is refused.
		if (session != null && !session.isClosed()) {
			throw new SEConcurrentException("The connection to " + reader.getName() + " is already open");
		}
		try {
			session = reader.openSession();
		} catch (IOException | IllegalStateException e) {
			throw new SEConnectionException("Cannot open a session on " + reader.getName(), e);
		}
	}

	/**
	 * Opens a logical channel to the applet with the hexadecimal AID.
	 */
	public synchronized void select(String aid) throws SEException {
		if (session == null || session.isClosed()) {
			throw new SEConnectionException("No open connection to " + reader.getName());
		}
		// One applet channel at a time: to reach another applet the caller closes and reopens the
		// connection first, as Session.exchange does.
		if (channel != null && channel.isOpen()) {
			throw new SEConcurrentException("An applet is already selected on " + reader.getName());
		}
		try {
			channel = session.openLogicalChannel(HexaUtils.hexaStrToByteArray(aid));
		} catch (FormatException e) {
			throw new SEException("Invalid AID " + aid, e);
		} catch (SecurityException e) {
			throw new SESecurityException("Access to " + aid + " is denied", e);
		} catch (NoSuchElementException e) {
			throw new SEException("No applet " + aid + " on " + reader.getName(), e);
		} catch (IOException | IllegalStateException e) {
			throw new SEConnectionException("Cannot select " + aid, e);
		}
		// openLogicalChannel returns null rather than throwing when the element cannot give a new
		// logical channel.
		if (channel == null) {
			throw new SEException("No free channel on " + reader.getName());
		}
	}

	/** Sends a command APDU to the selected applet and returns the response APDU. */
	public synchronized byte[] exchangeData(byte[] command) throws SEException {
		if (channel == null || !channel.isOpen()) {
			throw new SEConnectionException("No applet selected on " + reader.getName());
		}
		try {
			return channel.transmit(command);
		} catch (SecurityException e) {
			throw new SESecurityException("The command is not allowed", e);
		} catch (IOException | IllegalStateException e) {
			throw new SEConnectionException("The command could not be sent", e);
		}
	}

	public synchronized void closeConnection() {
		// The channel is closed before the session it belongs to; calling this when nothing is
		// open does nothing.
		if (channel != null) {
			channel.close();
			channel = null;
		}
		if (session != null) {
			session.close();
			session = null;
		}
	}

	/**
	 * The serial data of the secure element in hexadecimal, read with GET DATA (CPLC) on a basic
	 * channel of its own session.
	 */
	public String getUniqueId() throws SEException {
		Session idSession = null;
		Channel idChannel = null;
		try {
			idSession = reader.openSession();
			idChannel = idSession.openBasicChannel(null);
			if (idChannel == null) {
				throw new SEConcurrentException("The basic channel of " + reader.getName() + " is in use");
			}
			byte[] response = idChannel.transmit(GET_CPLC);
			int length = response.length;
			// The last two bytes are the status word, and only 90 00 counts as success. For
			// example, a 5-byte response ending in 90 00 yields its first 3 bytes as hex.
			if (length < 2 || response[length - 2] != (byte) 0x90 || response[length - 1] != 0x00) {
				throw new SEException("The secure element gave no identification data");
			}
			return HexaUtils.byteArrayToHexaStr(Arrays.copyOf(response, length - 2), "");
		} catch (SecurityException e) {
			throw new SESecurityException("Reading the identification is not allowed", e);
		} catch (IOException | IllegalStateException | NoSuchElementException e) {
			throw new SEConnectionException("Cannot read the identification of " + reader.getName(), e);
		} finally {
			// Runs on success and on every failure, so neither the basic channel nor the extra
			// session stays open.
			if (idChannel != null) {
				idChannel.close();
			}
			if (idSession != null) {
				idSession.close();
			}
		}
	}
}
