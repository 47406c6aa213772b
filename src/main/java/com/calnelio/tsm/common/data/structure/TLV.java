package com.calnelio.tsm.common.data.structure;

/**
 * Represents a decoder for TLV data structure
 * 
 *
 */
public class TLV {

	/** data structure */
	protected byte [] data;	
	
	/** size of the data structure */
	protected int size;
	
	/** current position*/
	protected int pos;


	/**
	 * Constructor 
	 * 
	 * @param	tabTlv	Data structure to manage
	 */	
	public TLV(byte [] tabTlv) {
		// The array is held by reference, not copied, so later changes to it are seen by the
		// reader.
		data = tabTlv;
		size=0;
		if (data!=null) size = data.length;
		pos=0;

	}
	
	/**
	 * Gets result value
	 * 
	 * @param	length   length of the result value
	 * @return	value   result value
	 */	
	public byte [] getBytes(int length) {
		byte [] value=null;
		// When the value would run past size, null is returned, but pos still advances. Later
		// reads then return -1.
		if (pos+length <= size) {
			value = new byte[length];
			System.arraycopy(data,pos,value,0,length);
		}
		pos += length;

		return value;
	}

	/**
	 * Gets offset in data structure
	 * 
	 * @return	value   position in data structure
	 */	
	public int getPosition() {
		return pos;
	}

	/**
	 * Gets size of data structure
	 * 
	 * @return	value   size of data structure
	 */	
	public int getSize() {
		return size;
	}

	/**
	 * Gets data length
	 * 
	 * @return	value   value length
	 */	
	public int readLength() {
		int result;

		// 1st case: length is on 1 byte
		// *****************************
		if (pos <= size-1)
			result = data[pos++] & 0xFF;
		else 
			result = -1;

		return result;

	}

	/**
	 * Gets data tag code
	 * 
	 * @return	value   data code
	 */	
	public int readTag() {
		int result;

		// Reading the tag
		// ***************
		if (pos <= size-1)
			result =data[pos++] & 0xFF;
		else
			result = -1;

		return result;
	}

	/**
	 * Sets offset in data structure
	 * 
	 * @param	po   	position in data structure
	 */	
	public void setPosition(int po) {
		// There is no bounds check; a position at or past size makes readTag and readLength return
		// -1.
		pos = po;
	}

	/**
	 * Increases offset in data structure
	 * 
	 * @param	po   	increase in position in data structure
	 */	
	public void skip(int po) {
		pos += po;
	}

}
