package com.calnelio.tsm.common.data.structure;

/**
 * Represents a decoder for BER Tag Length Value structure
 * 
 *
 */
public class BERTLV extends TLV {

	/**
	 * Constructor
	 * 
	 * @param	tabTLV	Data structure to manage
	 */	
	public BERTLV(byte [] tabTLV) {
		super(tabTLV);
	}

	/**
	 * Read length of data
	 * 
	 * @return	result   	response
	 */	
	@Override
	public int readLength() {

		int result=-1;
		byte nlb=0;
		byte mask = (byte)0x80;


		if (pos <= size-1) {		
			// Getting first length byte
			nlb = data[pos++];
			if ((nlb & mask) != 0) {
				// Rejects a first byte that has the high bit set and a zero low nibble, which
				// includes 0x80, the indefinite form.
				if ((nlb&(byte)0x8F) == (byte)0x80) {
					return -1;
				}
				else {
					// Computing the actual number of length bytes in the length
					nlb = (byte)(( nlb & (byte)0xFF) - (byte)0x80);

					// Check incompatible number of bytes
					if (nlb <= 4) {
						// More than 4 length bytes, or too few bytes left, leaves the result at
						// -1.
						if (pos <= size-nlb) {
							// Compute the counter
							result=0;
							for (int i=0;i<nlb;i++) {
								result = ((result << 8) 
										+ (data[pos++] & 0xFF));
							} // nlb bytes shift
							// Four length bytes with the top bit set overflow int to a negative
							// value, which is reported as -1.
							if (result < 0) {
								result = -1;
							}
						}

					}	// end if (nlb <= 4) {
				}
			}	// end if ((nlb & mask) != 0) 
			else result = nlb;
		}
		return result;
	}

	/**
	 * Read tag for data
	 * 
	 * @return	result   	tag
	 */	
	@Override
	public int readTag() {
		int result = -1;

		if (pos <= size-1) {
			// Reading the tag
			result = data[pos++] & 0xFF;
		}

		// Low five bits all set mark a multi-byte tag. Each following byte with bit 8 set
		// continues it, e.g. 9F 36 gives 0x9F36. More than 4 tag bytes, or data ending first,
		// gives -1.
		if ((result & ((byte)0x1F)) == ((byte)0x1F) && (result != 0xFF)) {
			boolean found = false;
			int tagByteNb = 1;
			while (!found) {				
				if (pos <= size-1){
					if ((data[pos] & (byte)0x80) == 0 ){ 
						found = true;
					}
					result = ((result << 8 ) + (data[pos++] & 0xFF));
					tagByteNb++;
				}
				else {
					return -1;
				}
				if (tagByteNb > 4){
					return -1;
				}
			}				
		}
		return result;
	}

}
