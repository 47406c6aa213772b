package com.calnelio.tsm.secureElementLayer.manager;

import android.content.Context;
import android.os.Build;
import android.se.omapi.Reader;
import android.se.omapi.SEService;

import com.calnelio.tsm.secureElementLayer.protocol.ISEEligibilityListener;
import com.calnelio.tsm.secureElementLayer.protocol.ISEServiceListener;
import com.calnelio.tsm.secureElementLayer.protocol.SEConfiguration;
import com.calnelio.tsm.secureElementLayer.protocol.SEException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Access to the phone's secure elements through the platform's Open Mobile API (android.se.omapi,
 * Android 9 and later). requestService connects to the system service; addSEConnection then picks
 * the reader of a type ("SIM..." readers are the UICC, "eSE..." readers the embedded element) and
 * getSESession hands out the session of that connection. Without the platform service no reader
 * is reported.
 */
public final class SEConnectionManager {

	private static SEConnectionManager instance;

	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Map<String, SESession> connections = new LinkedHashMap<>();
	private SEService service;
	private int operationCounter = 0;

	private SEConnectionManager() {
	}

	public static synchronized SEConnectionManager getInstance() {
		if (instance == null) {
			instance = new SEConnectionManager();
		}
		return instance;
	}

	/**
	 * Connects to the secure element service and tells the listener the reader types it offers.
	 */
	public synchronized void requestService(Context context, final ISEServiceListener listener) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			listener.notifyServiceReady(new int[0]);
			return;
		}
		try {
			service = new SEService(context.getApplicationContext(), executor, () -> listener.notifyServiceReady(readerTypes()));
		} catch (RuntimeException e) {
			listener.notifyServiceReady(new int[0]);
		}
	}

	/**
	 * Adds the connection to the first reader of the configured type and returns its name.
	 *
	 * @throws SEException when there is no such reader or it is already connected
	 */
	public synchronized String addSEConnection(SEConfiguration configuration) throws SEException {
		for (Reader reader : readers()) {
			if (typeOf(reader) == configuration.getType()) {
				if (connections.containsKey(reader.getName())) {
					throw new SEException("There is already a SEConnection named " + reader.getName());
				}
				connections.put(reader.getName(), new SESession(reader));
				return reader.getName();
			}
		}
		throw new SEException("No secure element reader of type " + configuration.getType());
	}

	public synchronized String[] getAllConnections() {
		return connections.keySet().toArray(new String[0]);
	}

	/** The session of an added connection, or null for an unknown name. */
	public synchronized SESession getSESession(String readerName) {
		return connections.get(readerName);
	}

	/**
	 * Tells the listener whether a secure element of the type is present (result 1) or not (0).
	 */
	public void checkEligibility(int readerType, ISEEligibilityListener listener) {
		int operationId;
		int result = 0;
		synchronized (this) {
			operationId = ++operationCounter;
			for (Reader reader : readers()) {
				if (typeOf(reader) == readerType && reader.isSecureElementPresent()) {
					result = 1;
				}
			}
		}
		listener.notifyEligibility(operationId, result);
	}

	/** Closes every connection and disconnects from the service. */
	public synchronized void releaseService() {
		for (SESession session : connections.values()) {
			session.closeConnection();
		}
		connections.clear();
		if (service != null) {
			try {
				service.shutdown();
			} catch (RuntimeException ignore) {
			}
			service = null;
		}
	}

	private int[] readerTypes() {
		List<Integer> types = new ArrayList<>();
		for (Reader reader : readers()) {
			int type = typeOf(reader);
			if (type != 0 && !types.contains(type)) {
				types.add(type);
			}
		}
		int[] result = new int[types.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = types.get(i);
		}
		return result;
	}

	private Reader[] readers() {
		try {
			if (service != null && service.isConnected()) {
				return service.getReaders();
			}
		} catch (RuntimeException ignore) {
			// the service went away
		}
		return new Reader[0];
	}

	private static int typeOf(Reader reader) {
		String name = reader.getName();
		if (name.startsWith("SIM")) {
			return SEConfiguration.TYPE_UICC;
		}
		if (name.startsWith("eSE")) {
			return SEConfiguration.TYPE_ESE;
		}
		return 0;
	}
}
