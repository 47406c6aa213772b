/*
 * Runs as a bound Android Service that opens an RFCOMM Bluetooth socket to a device and exchanges
 * framed messages over it. connect tries the UUIDs that getSupportedUuids picks for the session's
 * market, in turn through connectWithUuid. Once a socket is connected, connect opens buffered
 * streams, creates the static MessageWriter and starts a reader thread. That thread appends each
 * read to buffer and calls processBuffer, which cuts complete frames off the front and passes each
 * decoded Bundle to the MessageWriter. Outgoing data goes through sendBytes or writeBytes to that
 * same writer, so nothing is sent before connect succeeds; disconnect and shutdown clear running
 * to stop the reader.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.MessageFrameModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConnectionService extends Service {

	private static final String TAG = "ConnectionService";
	@VisibleForTesting
	protected final BluetoothBinder binder = new BluetoothBinder();
	public class BluetoothBinder extends Binder {
		private BluetoothDevice device;

		ConnectionService getService() {
			return ConnectionService.this;
		}

		public void setDevice(BluetoothDevice device) {
			this.device = device;
		}
	}

	ArrayList<String> delayedMessages = new ArrayList<>();
	private boolean bufferEmpty = true;
	@VisibleForTesting
	protected boolean running = true;
	@VisibleForTesting
	protected BluetoothSocket socket;
	@VisibleForTesting
	protected BufferedOutputStream outputStream;
	@VisibleForTesting
	protected BufferedInputStream inputStream;
	@VisibleForTesting
	protected volatile ArrayList<Byte> buffer = new ArrayList<>();
	@VisibleForTesting
	protected static MessageWriter messageWriter = null;

	@VisibleForTesting
	protected void clearBuffer(List<Byte> buffer){
		buffer.clear();
	}

	/**
	 * With no MessageWriter yet, the data is dropped. While MbConnectionManager reports an image
	 * transfer, the bytes are kept as a String and sent later by flushDelayedMessages.
	 */
	public void sendBytes(byte[] data) {
		if (messageWriter != null) {
			if (!MbConnectionManager.imageTransferInProgress) {
				MbLog.debug(TAG, "<VH> Write new transaction " + new String(data));
				messageWriter.enqueueEncodedWithPriority(data, false);
			} else {
				String writtenString = new String(data);
				MbLog.debug(TAG, "<VH> Is sending binary. Add to delayed list " + writtenString);
				delayedMessages.add(writtenString);
			}
		}
	}

	/**
	 * Each supported UUID is tried in order, and an empty list from an UNKNOWN market makes this
	 * return false at once. After one id connects, later ids find the socket already connected, so
	 * connectWithUuid returns false for them and only a failure is logged.
	 */
	public boolean connect(BluetoothDevice dev) {
		boolean success = false;

		String[] uidArray = getSupportedUuids();

		for (String id : uidArray) {
			if (connectWithUuid(dev, id)) {
				try {
					if (socket != null && !socket.isConnected()) {
						socket.connect();
					}
					
					if (socket.isConnected()) {
						success = true;
						BluetoothSession.getInstance().setInitialized(true);
						BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);

						try {
							inputStream = new BufferedInputStream(socket.getInputStream());
							outputStream = new BufferedOutputStream(socket.getOutputStream());
						} catch (IOException e) {
							MbLog.debug(TAG, e.toString());
						}
						messageWriter = new MessageWriter(outputStream, socket);

						// This runs in a separate thread and listens
						// to HU communication
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								while (true) {
									if (!running) {
										return;
									}
									if (socket == null || !socket.isConnected()) {
										break;
									}
									// Each pass reads at most 2048 bytes. read blocks until data
									// arrives, and a return of 0 or -1 adds nothing before the
									// loop runs again.
									byte[] tempRead = new byte[2048];
									
									try {
										// This lock is the anonymous Runnable itself, not the
										// service; processBuffer synchronizes on the service
										// separately.
										synchronized (this) {
											VehicleSessionThread.accessoryMode = true;
											int readBytes = inputStream.read(tempRead);
											if (readBytes > 0) {
												bufferEmpty = false;
												for (int i = 0; i < readBytes; i++) {
													buffer.add(tempRead[i]);	
												}
												processBuffer(buffer);
											}
										}
									} catch (IOException e) {
										MbLog.error(TAG, e.toString());
										// With running now false, the loop returns on its next
										// pass, so the reconnect at the end is not reached on this
										// path.
										running = false;
										if (BluetoothSession.getInstance().isInitialized()) {
											MbLog.debug(TAG, "On closure");
											sendBroadcast(new Intent("mb_bluetooth_intent_on_connection_service_close"));
											MbConnectionManager.getInstance().notifyHuReady();
											MbConnectionManager
											.getInstance().disconnect();
										}
										BluetoothSession.getInstance().setInitialized(false);

										// The extras carry the last car location, vehicle update
										// and destination held by VehicleSessionThread, read
										// before clearDestination runs below.
										if (VehicleSessionThread.accessoryMode) {
											Intent intentIgn = new Intent();
											intentIgn
											.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_ACTION_CAR_IGN_STATUS");
											intentIgn
											.putExtra(
													"com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_EXTRA_CAR_IGN_STATUS",
													"com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.IGN_CLOSE_SOCKET");
											intentIgn.putExtra("mb_bluetooth_INTENT_EXTRA_UPDATE_VEHICLE_POSITION", BluetoothSession.getInstance().getCarLocation());
											intentIgn.putExtra("mb_bluetooth_INTENT_EXTRA_EVENT_UPDATE_VEHICLE_DATA", VehicleSessionThread.lastVehicleUpdate);
											intentIgn.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_POSITION", VehicleSessionThread.destinationPosition);
											intentIgn.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_INFO", VehicleSessionThread.destinationInfo);
											sendBroadcast(intentIgn);
										} 
										
										VehicleSessionThread.accessoryMode = false;
										VehicleSessionThread.clearDestination();
									}
								}

								// The socket dropped while still running: connect again
								running = false;
								connect(dev);
							}
						});

						// Setting running to true before start keeps a false left by an earlier
						// disconnect from stopping the new thread on its first pass.
						running = true;
						t.start();
					} else {
						BluetoothSession.getInstance().setInitialized(false);
					}
				} catch (IOException e) {
					MbLog.error(TAG, VehicleSessionThread.accessoryMode + " " + e.toString());
					MbConnectionManager.getInstance().disconnect();
					e.printStackTrace();
					try {
						if (socket != null) {
							socket.close();
							socket = null;
						}
					} catch (IOException uoe) {
						MbLog.error(TAG, "Error closing " + uoe.toString());
					}
					if (MbConnectionManager.getInstance().isAuthenticated() && BluetoothSession.getInstance().isInitialized()) {
						sendBroadcast(new Intent("mb_bluetooth_intent_on_connection_service_close"));
						MbConnectionManager.getInstance().notifyHuReady();
					}
					BluetoothSession.getInstance().setInitialized(false);
				} catch (NullPointerException npe) {
					MbLog.error(TAG, npe.toString());
				}
			} else {
				MbLog.error(TAG, "Failed to connect to server with UUID: " + id);
			}
		}

		return success;
	}

	@VisibleForTesting
	protected boolean connectWithUuid(BluetoothDevice dev, String id) {
		boolean success = false;
		// Removing the dashes leaves 32 hex digits: the first 16 give the UUID's high 64 bits and
		// the rest give the low 64. BigInteger accepts values above Long.MAX_VALUE, and longValue
		// keeps their low 64 bits, so a leading digit of 8 to f yields the needed negative long
		// where Long.parseLong would throw. An id shorter than 16 hex digits throws in substring,
		// outside the try.
		String strhex = id.replace("-", "");

		MbLog.debug(TAG, "Trying to connect with UID: " + id);

		long high = new BigInteger(strhex.substring(0, 16), 16).longValue();
		long low = new BigInteger(strhex.substring(16), 16).longValue();

		UUID uuid = new UUID(high, low);

		try {
			if (socket != null) {
				if (socket.isConnected()) {
					MbLog.debug(TAG, "Bluetooth socket is already connected");
					return false;
				} else {
					socket.close();
				}
			}
			socket = dev.createRfcommSocketToServiceRecord(uuid);
			socket.connect();

			success = true;
		} catch (Exception ex) {
			MbLog.error(TAG,
					"Failed while trying to connect with UID " + id + "\n" + ex.toString());
		}

		return success;
	}

	public void disconnect() {
		running = false;
		MbConnectionManager.getInstance().resetConnectionState();
		
		if (socket != null) {
			if (inputStream != null) {
				try {
					inputStream.close();
					inputStream = null;
				} catch (Exception e) {
					MbLog.error(TAG, e.toString());
				}
			}
			
			if (outputStream != null) {
				try {
					outputStream.close();
					outputStream = null;
				} catch (Exception e) {
					MbLog.error(TAG, e.toString());
				}
			}
			
			if (socket != null) {
				try {
					socket.close();
					socket = null;
				} catch (Exception e) {
					MbLog.error(TAG, e.toString());
				}
			}
			
			if (messageWriter != null) {
				messageWriter.reset();
			}
		}
	}

	@VisibleForTesting
	protected synchronized void processBuffer(List<Byte> buffer) {
		MessageFrameModel mfm = MessageFrameCodec.parseFrame(buffer);
		if (mfm != null && (mfm.getStartOfFrame().equals(MessageFrameCodec.commandCode) 
				|| mfm.getStartOfFrame().equals(MessageFrameCodec.responseCode))) {
			int bufferSize = mfm.getPayloadLength() + 8;
			if (buffer.size() >= bufferSize) {

				byte[] dataToPass = new byte[bufferSize];
				for (int b = 0; b < bufferSize; b++) {
					dataToPass[b] = buffer.get(b);
				}

				if (dataToPass.length == bufferSize) {
					if (messageWriter != null) {
						Bundle incomingBundle = MessageFrameCodec.getInstance().parseIncomingFrame(dataToPass);
						messageWriter.onIncomingBundle(incomingBundle);
					}
				}
				
				if (buffer.size() > bufferSize) {
					// subList is a view, so a frame the recursive call consumes, or a bad start it
					// clears, is removed from this buffer too, before the first frame is removed
					// below.
					processBuffer(buffer.subList(bufferSize, buffer.size()));
				}
				
				buffer.subList(0, bufferSize).clear();
			} else {
				MbLog.error(TAG, "Insufficient chunk size: " + buffer.size() + " - " + mfm.getPayloadLength());
			}
		} else if (mfm != null) {
			MbLog.error(TAG, "Invalid SOF");
			clearBuffer(buffer);
		}
	}

	public void writeBytes(byte[] data) {
		if (messageWriter != null) {
			messageWriter.enqueueEncoded(data);
		}
	}

	@VisibleForTesting
	protected String[] getSupportedUuids() {
		MbEnums.SupportedMarket market = BluetoothSession.getInstance().getMarket();
		String[] uidArray = null;
		switch (market) {
		case COMPANION_USA:
			uidArray = new String[] {
					"1234567890ABCDEF1234567890ABCDEF",
					"737f2e437615c07c198649fcc5697429"
			};
			break;
		case MMA_USA:
			uidArray = new String[] {
					"8d1ffeb9db6d545053bd16c5430cd74b"
			};
			break;

		case GLOBAL:
			uidArray = new String[] {
					"1234567890ABCDEF1234567890ABCDEF",
					"737f2e437615c07c198649fcc5697429",
					"8d1ffeb9db6d545053bd16c5430cd74b"
			};
			break;
		case UNKNOWN:
			uidArray = new String[] {};
			break;
		}

		return uidArray;
	}
	
	public void shutdown() {
		running = false;
		stopSelf();
	}

	public void flushDelayedMessages() {
		try {
			if (delayedMessages.size() > 0 ) {
				// Iterating over a copy lets entries be removed inside the loop. If a transfer is
				// still running, sendBytes appends the same string again and remove drops the
				// first, older occurrence, so the message stays delayed exactly once. A
				// RuntimeException ends the flush and leaves the rest in the list.
				for (String data : new ArrayList<>(delayedMessages)) {
					MbLog.debug(TAG, "<VH> Write DELAYED transaction " + data);
					sendBytes(data.getBytes());
					delayedMessages.remove(data);
				}
			}
		} catch (RuntimeException r) {
			MbLog.error(TAG, r.toString());
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		MbLog.debug(TAG, "Bluetooth connection service is bound");
		BluetoothDevice device = arg0.getParcelableExtra("ConnectionService.BLUETOOTH_DEVICE");
		binder.setDevice(device);
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MbLog.debug(TAG, "Bluetooth connection service is created");
	}

	@Override
	public void onDestroy() {
		// Only an authenticated, initialized session gets the close broadcast and disconnect;
		// either way, the session is marked uninitialized.
		if (MbConnectionManager.getInstance().isAuthenticated() && BluetoothSession.getInstance().isInitialized()) {
			sendBroadcast(new Intent("mb_bluetooth_intent_on_connection_service_close"));
			MbConnectionManager.getInstance().notifyHuReady();
			MbConnectionManager.getInstance().disconnect();
		}
		BluetoothSession.getInstance().setInitialized(false);
		if (messageWriter != null) {
			messageWriter.reset();
		}
		
		super.onDestroy();
	}
}
