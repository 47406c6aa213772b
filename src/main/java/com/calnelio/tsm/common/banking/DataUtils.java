/*
 * Turns packed byte arrays, read through their hex text, into display strings for amounts, dates
 * and times, reads big-endian integers, and builds new arrays by joining, inserting, removing or
 * overwriting byte ranges. Most array helpers copy their inputs into temporary arrays and wipe
 * those in finally blocks through CommonUtils.clearData, so the temporaries are cleared even when
 * a copy throws. Null inputs give an empty string, null or false, except in byteArrayToInt, which
 * dereferences its argument, and remove, which throws DataFormatException.
 */
package com.calnelio.tsm.common.banking;

import com.calnelio.tsm.common.utils.CommonUtils;
import com.calnelio.tsm.common.utils.HexaUtils;

import java.util.zip.DataFormatException;

public class DataUtils {
	public static String byteArrayAmountToString(byte[] bArray) {
		return byteArrayAmountToString(bArray, 2);
	}

	public static String byteArrayAmountToString(byte[] bArray, int iDec) {
		String sRet = "";
		// Fewer than 6 bytes gives an empty string.
		if ((bArray == null) || (bArray.length < 6)) {
			return sRet;
		}

		String sTemp = HexaUtils.byteArrayToHexaStr(bArray, "");
		// The decimal point goes iDec digits from the end: bytes 00 00 00 01 23 45 with iDec 2
		// give "0000000123.45".
		sTemp = sTemp.substring(0, sTemp.length() - iDec) + "." + sTemp.substring(sTemp.length() - iDec, sTemp.length());

		int iCount = 0;
		// Leading zeros are stripped only from the integer part, so the point is never removed;
		// "0000000000.05" becomes ".05", and the next step turns it into "0.05".
		while ((iCount < sTemp.length() - iDec) && (sTemp.charAt(iCount) == '0')) {
			iCount++;
		}
		sRet = sTemp.substring(iCount, sTemp.length());
		if (sRet.charAt(0) == '.') {
			sRet = "0" + sRet;
		}
		return sRet;
	}

	public static String byteArrayDateToString(byte[] bArray) {
		String sRet = "";
		if ((bArray == null) || (bArray.length < 3)) {
			return sRet;
		}
		String sDate = HexaUtils.byteArrayToHexaStr(bArray, "");
		// The three two-digit groups come out in reverse order: hex 010203 becomes "03/02/01".
		sRet = sDate.substring(4, 6) + "/" + sDate.substring(2, 4) + "/" + sDate.substring(0, 2);
		return sRet;
	}

	public static String byteArrayTimeToString(byte[] bArray) {
		String sRet = "";
		if ((bArray == null) || (bArray.length < 3)) {
			return sRet;
		}
		String sDate = HexaUtils.byteArrayToHexaStr(bArray, "");
		// The groups keep their order: hex 123456 becomes "12:34:56".
		sRet = sDate.substring(0, 2) + ":" + sDate.substring(2, 4) + ":" + sDate.substring(4, 6);
		return sRet;
	}

	public static int byteArrayToInt(byte[] bArray) {
		if (bArray.length > 4) {
			throw new IllegalArgumentException("invalid range for int");
		}

		int iTotal = 0;
		int iFactor = 8;
		// Big-endian, last byte lowest: {0x01,0x02,0x03} gives 66051. An empty array gives 0, and
		// four bytes with the top bit set give a negative int.
		for (int i = bArray.length - 1; i >= 0; i--) {
			if (i == bArray.length - 1) {
				iTotal = bArray[i] & 0xFF;
			} else {
				iTotal += ((bArray[i] & 0xFF) << iFactor);
				iFactor += 8;
			}
		}
		return iTotal;
	}

	public static int bytesToInt(byte byte1, byte byte2) {
		// Unsigned big-endian pair, from 0 to 65535.
		return ((byte1 & 0xFF) << 8) + (byte2 & 0xFF);
	}

	public static final byte[] concatenateByteArrays(byte[] aBaArrayOne, byte[] aBaArrayTwo) {
		byte[] aBaCopyArrayOne = null;
		byte[] aBaCopyArrayTwo = null;
		byte[] aBaRet = null;

		if ((aBaArrayOne == null) || (aBaArrayTwo == null)) {
			return aBaRet;
		}
		try {
			aBaCopyArrayOne = new byte[aBaArrayOne.length];
			System.arraycopy(aBaArrayOne, 0, aBaCopyArrayOne, 0, aBaArrayOne.length);

			aBaCopyArrayTwo = new byte[aBaArrayTwo.length];
			System.arraycopy(aBaArrayTwo, 0, aBaCopyArrayTwo, 0, aBaArrayTwo.length);

			aBaRet = new byte[aBaArrayOne.length + aBaArrayTwo.length];
			System.arraycopy(aBaCopyArrayOne, 0, aBaRet, 0, aBaCopyArrayOne.length);
			System.arraycopy(aBaArrayTwo, 0, aBaRet, aBaCopyArrayOne.length, aBaArrayTwo.length);
			return aBaRet;
		} finally {
			CommonUtils.clearData(aBaCopyArrayOne);
			CommonUtils.clearData(aBaCopyArrayTwo);
		}
	}

	/**
	 * iPosition must lie between 0 and source.length, or arraycopy throws
	 * IndexOutOfBoundsException; inserting {9} at 1 into {1,2} gives {1,9,2}.
	 */
	public static final byte[] insertByteArray(byte[] source, int iPosition, byte[] aBaDataToInsert) {
		byte[] aBaCopySource = null;
		byte[] aBaDataToinsertCopy = null;
		byte[] aBaRet = null;

		if ((source == null) || (aBaDataToInsert == null)) {
			return aBaRet;
		}
		try {
			aBaCopySource = new byte[source.length];
			System.arraycopy(source, 0, aBaCopySource, 0, source.length);

			aBaDataToinsertCopy = new byte[aBaDataToInsert.length];
			System.arraycopy(aBaDataToInsert, 0, aBaDataToinsertCopy, 0, aBaDataToInsert.length);

			aBaRet = new byte[source.length + aBaDataToInsert.length];

			System.arraycopy(source, 0, aBaRet, 0, iPosition);
			System.arraycopy(aBaDataToInsert, 0, aBaRet, iPosition, aBaDataToInsert.length);
			System.arraycopy(source, iPosition, aBaRet, iPosition + aBaDataToInsert.length, source.length - iPosition);
			return aBaRet;
		} finally {
			CommonUtils.clearData(aBaCopySource);
			CommonUtils.clearData(aBaDataToinsertCopy);
		}
	}

	public static byte[] remove(byte[] source, byte[] dataToRemove) throws DataFormatException {
		byte[] aBaRet = null;
		byte[] copy = null;
		byte[] aBaDataToRemoveCopy = null;
		try {
			if ((source == null) || (dataToRemove == null)) {
				throw new DataFormatException("Data is null");
			}
			copy = new byte[source.length];
			aBaDataToRemoveCopy = new byte[dataToRemove.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			System.arraycopy(dataToRemove, 0, aBaDataToRemoveCopy, 0, dataToRemove.length);

			// A pattern longer than the source throws an unchecked exception rather than
			// DataFormatException.
			if (copy.length < aBaDataToRemoveCopy.length) {
				throw new IndexOutOfBoundsException("dataToRemove is bigger than source");
			}
			int i = 0;
			// Finds the first index where the pattern matches; an empty pattern matches at 0, so
			// the result is a plain copy of the source.
			while ((i < copy.length) && !startsWith(copy, i, aBaDataToRemoveCopy)) {
				i++;
			}
			// Not found: nothing can be removed
			if ((i >= copy.length) && (aBaDataToRemoveCopy.length > 0)) {
				throw new DataFormatException("Data not found");
			}
			int iStart = i;
			// Removing {2,3} from {1,2,3,4} finds index 1 and gives {1,4}.
			aBaRet = new byte[copy.length - aBaDataToRemoveCopy.length];

			System.arraycopy(copy, 0, aBaRet, 0, iStart);
			System.arraycopy(copy, iStart + aBaDataToRemoveCopy.length, aBaRet, iStart, copy.length - iStart
					- aBaDataToRemoveCopy.length);
		} finally {
			CommonUtils.clearData(copy);
			CommonUtils.clearData(aBaDataToRemoveCopy);
		}
		return aBaRet;
	}

	/**
	 * Replaces the range from iStartIndex up to but not including iEndIndex, so the length can
	 * change: {1,2,3,4}, 1, 3, {9} gives {1,9,4}. This overload makes no temporary copies.
	 */
	public static final byte[] replace(byte[] aBaSource, int iStartIndex, int iEndIndex, byte[] aBaDataToInsert) {
		byte[] aBaRet = null;

		if ((aBaSource == null) || (aBaDataToInsert == null)) {
			return aBaRet;
		}

		aBaRet = new byte[aBaSource.length - (iEndIndex - iStartIndex) + aBaDataToInsert.length];

		System.arraycopy(aBaSource, 0, aBaRet, 0, iStartIndex);
		System.arraycopy(aBaDataToInsert, 0, aBaRet, iStartIndex, aBaDataToInsert.length);
		System.arraycopy(aBaSource, iEndIndex, aBaRet, iStartIndex + aBaDataToInsert.length, aBaSource.length
				- iEndIndex);

		return aBaRet;
	}

	/**
	 * Overwrites bytes in place and keeps the source length: {1,2,3,4}, 1, {8,9} gives {1,8,9,4}.
	 * iStartIndex plus the insert length must not exceed the source length, or the last copy
	 * throws.
	 */
	public static final byte[] replace(byte[] aBaSource, int iStartIndex, byte[] aBaDataToInsert) {
		byte[] aBaSourceCopy = null;
		byte[] aBaDataToInsertCopy = null;
		byte[] aBaRet = null;

		if ((aBaSource == null) || (aBaDataToInsert == null)) {
			return aBaRet;
		}
		try {
			aBaSourceCopy = new byte[aBaSource.length];
			System.arraycopy(aBaSource, 0, aBaSourceCopy, 0, aBaSource.length);

			aBaDataToInsertCopy = new byte[aBaDataToInsert.length];
			System.arraycopy(aBaDataToInsert, 0, aBaDataToInsertCopy, 0, aBaDataToInsert.length);

			aBaRet = new byte[aBaSourceCopy.length];

			System.arraycopy(aBaSourceCopy, 0, aBaRet, 0, iStartIndex);
			System.arraycopy(aBaDataToInsertCopy, 0, aBaRet, iStartIndex, aBaDataToInsertCopy.length);
			System.arraycopy(aBaSourceCopy, iStartIndex + aBaDataToInsertCopy.length, aBaRet, iStartIndex
					+ aBaDataToInsertCopy.length, aBaSourceCopy.length - iStartIndex - aBaDataToInsertCopy.length);
			return aBaRet;
		} finally {
			CommonUtils.clearData(aBaSourceCopy);
			CommonUtils.clearData(aBaDataToInsertCopy);
		}
	}

	/**
	 * True when subSource matches source starting at pos. An empty subSource matches at any pos up
	 * to source.length.
	 */
	public static boolean startsWith(byte[] source, int pos, byte[] subSource) {
		boolean bRet = true;
		byte[] aBaSourceCopy = null;
		byte[] aBaSubSourceCopy = null;
		if ((source == null) || (subSource == null)) {
			CommonUtils.clearData(aBaSourceCopy);
			CommonUtils.clearData(aBaSubSourceCopy);
			return false;
		}
		try {
			aBaSourceCopy = new byte[source.length];
			aBaSubSourceCopy = new byte[subSource.length];

			System.arraycopy(source, 0, aBaSourceCopy, 0, source.length);
			System.arraycopy(subSource, 0, aBaSubSourceCopy, 0, subSource.length);
			// Too few bytes after pos means no match, and this also keeps pos + i inside the
			// array.
			if (aBaSubSourceCopy.length > aBaSourceCopy.length - pos) {
				bRet = false;
			} else {
				for (int i = 0; i < aBaSubSourceCopy.length; i++) {
					if (aBaSourceCopy[(pos + i)] != aBaSubSourceCopy[i]) {
						// The early return still runs the finally block, so both copies are wiped.
						return false;
					}
				}
			}
		} finally {
			CommonUtils.clearData(aBaSourceCopy);
			CommonUtils.clearData(aBaSubSourceCopy);
		}
		return bRet;
	}

	public static boolean startsWith(byte[] source, byte[] subSource) {
		return startsWith(source, 0, subSource);
	}
}
