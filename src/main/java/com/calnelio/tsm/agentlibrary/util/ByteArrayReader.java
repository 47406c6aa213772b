/*
 * Reads unsigned bytes and BER-encoded lengths from a byte array through a cursor, and offers
 * static helpers that decode UTF-8 text, read big-endian unsigned integers and encode lengths in
 * BER form. The instance reads share one cursor: readUnsignedByte and readBerLength advance it,
 * and skipBytes moves it without any check. clear wipes the array through CommonUtils.clearData
 * and drops the reference, so any instance read after it throws NullPointerException.
 */
package com.calnelio.tsm.agentlibrary.util;

import com.calnelio.tsm.common.utils.CommonUtils;

import java.io.UnsupportedEncodingException;

public final class ByteArrayReader {
	private byte[] data;
	/**
	 * Index of the next byte to read; it can pass the array end through skipBytes, and reads then
	 * return -1.
	 */
	private int position;

	public ByteArrayReader(byte[] data) {
		this.data = data;
		this.position = 0;
	}

	public static String decodeString(byte[] aBaSource, int iStartIndex, int iLen) {
		String localString = null;
		try {
			localString = new String(aBaSource, iStartIndex, iLen, "UTF-8");
		} catch (UnsupportedEncodingException ueiExcept) {
			// Falls back to the platform default charset for the same byte range.
			localString = new String(aBaSource, iStartIndex, iLen);
		}
		return localString;
	}

	public static int readUnsignedInt(byte[] aBaArrary, int iStartIndex, int iLen) {
		int i = 0;
		int iResult = 0;

		// Big-endian: each byte shifts the earlier ones left by 8, so {0x01,0x02} with iLen 2
		// gives 258; reading stops early at the array end, and more than 4 bytes push the high
		// bytes out of the int.
		while (i < iLen) {
			if (iStartIndex >= aBaArrary.length) {
				break;
			}

			iResult = (iResult << 8) + (aBaArrary[iStartIndex++] & 0xFF);
			i++;
		}

		return iResult;
	}

	// Encodes a BER length: one byte below 128, otherwise 0x80 + byte count followed by the bytes
	public static byte[] encodeInt(int iSource) {
		// For 300 (0x12C) the size is 3, so the result is {0x82, 0x01, 0x2C}: a prefix of 0x80
		// plus 2, then the value bytes, most significant first.
		int iSize = encodedLength(iSource);
		byte[] aBaResult = new byte[iSize];

		if (iSize == 1) {
			aBaResult[0] = (byte) iSource;
		} else {
			aBaResult[0] = (byte) (iSize - 1 + 128);
			for (int i = 0; i < iSize - 1; i++) {
				// The shift binds tighter than &, so this masks byte i of the value and shifts it
				// down; the cast keeps only that byte.
				aBaResult[(iSize - 1 - i)] = (byte) ((iSource & 255 << i * 8) >> i * 8);
			}
		}
		return aBaResult;
	}

	public static int encodedLength(int iSource) {
		int iRet = 1;
		if (iSource >= 128) {
			if ((iSource & 0xFF000000) != 0) {
				iRet = 5;
			} else if ((iSource & 0xFF0000) != 0) {
				iRet = 4;
			} else if ((iSource & 0xFF00) != 0) {
				iRet = 3;
			} else if ((iSource & 255) != 0) {
				iRet = 2;
			}
		}
		return iRet;
	}

	public final int readUnsignedByte() {
		int result = -1;
		// At the end it returns -1 and leaves the cursor where it is.
		if (this.position <= this.data.length - 1) {
			result = this.data[(this.position++)] & 0xFF;
		}
		return result;
	}

	public final void skipBytes(int iSkip) {
		this.position += iSkip;
	}

	// Reads a BER-encoded length; returns -1 when the data is exhausted
	public final int readBerLength() {
		int iResult = -1;
		if (this.position <= this.data.length - 1) {
			byte bLen = this.data[(this.position++)];

			if ((bLen & 0x80) != 0) {
				// After this, bLen holds the number of length bytes that follow, between 0 and
				// 127.
				bLen = (byte) ((bLen & 0xFF) - 128);
				// If too few bytes remain, the result is -1, but the prefix byte has already been
				// consumed.
				if (this.position <= this.data.length - bLen) {
					iResult = 0;
					for (int i = 0; i < bLen; i++) {
						// For 0x82 0x01 0x2C this builds 0x012C = 300.
						iResult = (iResult << 8) + (this.data[this.position++] & 0xFF);
					}
				}
			} else if (bLen != -128) {
				iResult = bLen;
			}
		}
		return iResult;
	}

	public final int getPosition() {
		return this.position;
	}

	public final void clear() {
		CommonUtils.clearData(this.data);
		this.data = null;
	}
}
