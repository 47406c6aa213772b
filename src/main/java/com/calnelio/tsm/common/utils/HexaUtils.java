package com.calnelio.tsm.common.utils;

import java.util.Locale;

/**
 * This class shows up a set of useful method for this SDK.
 * 
 *
 */
public class HexaUtils {

	/**
     * Converts the given byte array into hexadecimal string until length limit.
     * 
     * @param	ByteArray		byte array
     * @param	startOffset		the index to start from
     * @param	length			the max length number for the result String
     * @param	separator		separator user for each sequence converting
     * @return String			An hexadecimal string that represent the given byte array
     */
    public static String byteArrayToHexaStr(byte[] ByteArray, int startOffset, int length, String separator){
       String s = "";
       // The whole range must lie inside the array, otherwise "" is returned. The separator
       // follows every byte, the last included: {0x1A,0x2B} with ":" gives "1A:2B:".
       if ((ByteArray != null) && (startOffset >=0) && (startOffset+length-1) < (ByteArray.length)) {
	            for (int i=0; i<length; i++) {
	            	s += hexaString((ByteArray[i+startOffset] & 0xF0) >> 4)+hexaString(ByteArray[i+startOffset] & 0x0F)+ separator ;
	            }
       }
       return s;
    }


    
    /**
     * Converts the given byte array into hexadecimal string with separator between each 2 hexadecimal digits.
     * 
     * @param ByteArray   	byte array to convert
     * @param separator		the separator to use for each two hexadecimal digit
     * @return String		the resulting hexadecimal string
     */
    public static String byteArrayToHexaStr(byte[] ByteArray, String separator) {
        String s = "";
        if (ByteArray != null) {
            for (int i=0; i<ByteArray.length; i++) {
            	s += hexaString((ByteArray[i] & 0xF0) >> 4)+hexaString(ByteArray[i] & 0x0F);
            	// The separator goes only between bytes: {0x1A,0x2B} with ":" gives "1A:2B".
            	if (i != ByteArray.length-1) {
            	    s += separator;
            	}
            }
        }
        return s;
    }
   
  /**
    * Converts the given byte array into a reverse hexadecimal string 
   *
   * @param ByteArray   	byte array to convert
   * @param separator		separator appended after each byte
   * @return String		the resulting hexadecimal string
   */
  	public static String byteArrayToReverseHexaStr(byte[] ByteArray,String separator) {
		String s = "";
		if (ByteArray != null) {
			for (int i=0; i<ByteArray.length; i++) {
				// Nibbles are swapped within each byte, so 0x1A gives "A1", and the separator
				// follows every byte.
				s += hexaString(ByteArray[i] & 0x0F)+hexaString((ByteArray[i] & 0xF0) >> 4)+ separator;
			}
		}
		return s;
	}
  	
    /**
     * Converts the given byte into hexadecimal string.
     * 
     * @param 	b	byte to convert
     * @return	String the resulting as hexadecimal string
     */
    public static String byteToHexaStr(byte b) {
       // Masking before the shift keeps the sign bits of a negative byte out, so 0xF5 gives "F5".
       return hexaString((b & 0xF0) >> 4)+hexaString(b & 0x0F);
    }


	/**
	 * Converts the given String containing a number to its ASCII byte array,
	 * each digit d being encoded as the byte 0x3d.
	 * 
	 * @param sNumber	String to convert
	 * @return 	byte array result
	 * @throws FormatException if conversion fail
	 */
	public static byte[] convertNumericStringInAscii(String sNumber) throws FormatException {
		byte[] bAscii = null;

		if ((sNumber != null) && (sNumber.length() > 0)) {
			String sPin = "";

			for (int i = 0; i < sNumber.length(); i++) {
				// Each character becomes the low nibble under a high nibble of 3, e.g. "12" gives
				// "3132", that is {0x31,0x32}.
				String byteValue = "3" + sNumber.substring(sNumber.length() - 1 - i, sNumber.length() - i);
				sPin = byteValue + sPin;
			}

			// A character that is not a hex digit ends here with null rather than an exception.
			try {
				bAscii = hexaStrToByteArray(sPin);
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
				//DO nothing
			}
		}

		return bAscii;
	}

	/**
     * Decoding BCD = Binary Coded Digit
     * 
     * @param	s				input string on which convert
     * @param	separator		separator to add between each digit
     * @return the decoded digit
     */
    public static String decodeBCD(String s, String separator) {
        String hexaString = "";
        // A trailing odd character is ignored. Each pair is parsed as decimal, e.g. "0512" with
        // "." gives "05.12". A non-decimal pair throws NumberFormatException.
        int len = s.length()/2;
        int val = 0;

        for (int i=0; i<len; i++) {
            if (i!=0) {
                hexaString += separator;
            }
            val = Integer.valueOf(s.substring(2*i,2*(i+1))).intValue();
            String temp = val+"";
            if (temp.length()==1) {
                temp = "0"+ temp;
            }
            hexaString += temp;
        }

        return hexaString;
    }

    /**
     * Converts the given hexadecimal string into ascii format.
     * 
     * @param 	s	hexadecimal string to convert
     * @return	ascii format of the given hexadecimal string
     * @throws 	FormatException if conversion fail
     */
    public static String hexaStrToAsciiStr(String s) throws FormatException {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        try{
            // s must not be null. A trailing odd digit is ignored: "414" gives "A".
            while (i< s.length()-1){
                int i1 = (Integer.parseInt(s.substring(i,i+1), 16) & 0x0F) << 4;
                i++;
                char c = (char)((Integer.parseInt(s.substring(i,i+1), 16) & 0x0F) | i1);
                sb.append(c);
                i++;
            }
        } catch (IndexOutOfBoundsException e){
            throw new FormatException("Check the format of the hexaString, error while converting an hexadecimal string in ascii string");
        } catch (NumberFormatException e){
            throw new FormatException("Check the number of the hexaString, error while converting an hexadecimal string in ascii string");
        }
        return sb.toString();
    }
    
    /**
     * Converts the given hexadecimal string into a byte array.
     * 
     * @param	sHexaStr	hexadecimal string to convert
     * @return	result byte array
     * @throws 	FormatException if conversion fail
     */
    public static byte[] hexaStrToByteArray(String sHexaStr) throws FormatException {
        byte[] valueToReturn = null;
        if((sHexaStr != null) && (sHexaStr.length() > 0)) {
            // With an odd length the last digit is dropped: "ABC" gives {0xAB}.
            int capacity = sHexaStr.length()/2;
            valueToReturn = new byte[capacity];
            int i = 0;
            try{
                while (i< sHexaStr.length()-1){
                    // First Digit
                    int i1 = (Integer.parseInt(sHexaStr.substring(i, i + 1), 16) & 0x0F) << 4;
                    i++;
                    // Second Digit
                    int i2 = ((Integer.parseInt(sHexaStr.substring(i, i + 1), 16)) & 0x0F);
                    int j =  (i1 | i2) ;
                    if(j < 128){
                        // i is the odd index of the second digit here, so i >> 1 is the byte
                        // index: 1 gives 0 and 3 gives 1.
                        valueToReturn[i >> 1] = (byte)j;
                    } else {
                        // Gives the same value as the plain byte cast: 0xAB, which is 171, is
                        // stored as -85.
                        j = j -256;
                        valueToReturn[i >> 1] = (byte)j;
                    }
                    i++;
                }
            } catch (IndexOutOfBoundsException e){
                throw new FormatException("Check the format of the hexaString, error while converting an hexadecimal string into a byte array");
            } catch (NumberFormatException e){
                throw new FormatException("Check the number of the hexaString, error while converting an hexadecimal string into a byte array");
            }
        }
        return valueToReturn;
    }

    /**
     * Converts an integer (between 0 and 15) into its associated hexadecimal digit.
     * 
     * @param	digit	the digit
     * @return	hexa string representation of the digit
     */
    public static String hexaString(int digit){
        // Values outside 0..15 give "X".
        String s = "X";
        if (digit >=0 && digit <16) {
            if (digit < 10) {
                s = digit+"";
            } else {
                switch(digit) {
                case 10: 
                    s = "A"; 
                    break;
                case 11: 
                    s ="B"; 
                    break;
                case 12: 
                    s = "C"; 
                    break; 
                case 13: 
                    s ="D"; 
                    break; 
                case 14: 
                    s ="E"; 
                    break; 
                case 15: 
                    s ="F"; 
                    break; 
                default: 
                    break;
                } // End switch
            } // End else
        } // End if
        return s;
    }

	/**
	 * Converts an integer into an hexadecimal string.
	 * 
	 * @param length	the integer to convert
	 * @return	upper case hexadecimal string, padded to an even number of digits
	 */
	public static String integerToHexaStr(int length) {
		// 0xA gives "0A" and 0x9F36 gives "9F36". A negative input gives all 8 two's-complement
		// digits, e.g. -1 gives "FFFFFFFF".
		String hexaStr=Integer.toHexString(length).toUpperCase(Locale.getDefault());
        if(hexaStr.length()%2 != 0){
            hexaStr="0"+hexaStr;
        }
        return hexaStr;
    }
	
	/**
     * Converts an integer into an hexadecimal string.
     * 
     * @param length	the integer to convert
     * @param MaxSize	maximum number of hexadecimal digits kept
     * @return	upper case hexadecimal string, truncated to its last MaxSize digits
     */
     public static String integerToHexaStr(int length , int MaxSize) {
         String hexaStr=Integer.toHexString(length).toUpperCase(Locale.getDefault());
         if(hexaStr.length()%2 != 0){
             hexaStr="0"+hexaStr;
         }
         // Remove the MSB bytes to match the max required size. 
         while (hexaStr.length() > MaxSize) {
        	 hexaStr=hexaStr.substring(1);
         }
         return hexaStr;
     }
}
