package com.calnelio.tsm.common.data;

import com.calnelio.tsm.common.data.structure.TLV;
import com.calnelio.tsm.common.utils.CommonUtils;
import com.calnelio.tsm.common.utils.HexaUtils;

/**
 * Contains methods to parse TLV
 * 
 *
 */
public class TLVParser {
	
	/**
	 * Finds the first index of the stack 
	 * which is associated to a value less than value
	 *
	 * @param	stack	stack
	 * @param	value	offset
	 * @return	index
	 */
	private static int findIndexLessThan(int[] stack, int value){
		// Scans a fixed 50 entries, the size of the path arrays in both callers. The first level
		// whose end offset lies below value wins, and 0 is returned when none does.
		boolean indexFound;
		int i, tempIndex;		
		
		tempIndex = 0;
		indexFound = false;		
		for (i=0; (i < 50) && (!indexFound); i++){
			if (stack[i] < value){
				indexFound = true;
				tempIndex = i;
			}
		}
		return tempIndex;
	}
	
	/**
	 * Find the index corresponding to an exact or partial arrayValue value in a word list array list
	 * 
	 * @param	hexTagList		tag list to match
	 * @param	currentHexaTag	hexTag to find in tag list
	 * 
	 * @return	result			index of hexTag in TagList array if an exact arrayValue is found
	 * 							-1 if partial arrayValue is found
	 * 							-2 not found in the list
	 */
	private static int findMatchingIndex(String[] hexTagList, String currentHexaTag) {
		int result = -2;
		int tagIndex = 0;
		String arrayValue;
		int matchIndex;
		
		// Stops at the first exact or prefix hit, so a prefix hit (-1) earlier in the list hides
		// an exact match later in it.
		while(result == -2 && tagIndex < hexTagList.length){
			arrayValue = hexTagList[tagIndex];
			if (arrayValue != null) {
				// Entry "/6F/A5" against "/6F" gives -1. Against "/A5" it is found at 3, not 0,
				// and the lengths differ, so it counts as not found.
				matchIndex = arrayValue.indexOf(currentHexaTag);
				// Equality , returns the index of arrayValue in the array
				if (matchIndex != -1) {
					// A hit of equal length means the two strings are equal.
					if (arrayValue.length() == currentHexaTag.length()) result = tagIndex;
					else if (matchIndex == 0) result = -1;
				}
			}
			tagIndex++;
		}
		return result;
	}
	
	/**
	 * Join the first ( it is the same as currentHexaTagList[0] + ... + currentHexaTagList[length-1] ) 
	 * elements in currentHexaTagList array
	 * 
	 * @param	currentHexaTagList	list of TLV structure tags
	 * @param	length		number of elements in currentHexaTagList array to join in a single string
	 *
	 * @return	result		the first length elements as a string
	 */
	private static String joinFirstElements(String[] currentHexaTagList, int length) {
		String result = "";

		if (length <= 50) {
			for (int i = 0; i < length; i++) {
				result += currentHexaTagList[i];
			}
		}
		return result;
	}

	/**
	 * Search tag list elements in TLV structure
	 * 
	 * @param	curTLV		TLV structure
	 * @param	offset		offset for TLV structure
	 * @param	tagList		list of tags
	 *
	 * @return	tagDataArray	array of extracted data for each tag
	 */
	public static String[] getValues(TLV curTLV,int offset, String [] tagList ) {
		String tagDataArray[] = null;
		byte [] tempByteArray = null;
		// Entry i holds "/" plus the hex tag at nesting depth i, and the same entry of
		// currentLgthList holds that value's end offset. Joining entries 0..i gives the path, e.g.
		// "/6F/A5/88", that tagList entries are matched against.
		String [] currentHexaTagList= new String [50] ;
		int [] currentLgthList = new int [50];
		int i;
		boolean error = false;
		int tagListIndex;
		int tlvInTag ,  tlvLgth;
		int index;
		
		try {
			if ((curTLV != null) && (tagList != null) && (tagList.length > 0) ){	
				tagDataArray = new String [tagList.length];
				curTLV.setPosition(offset);
				tlvInTag = curTLV.readTag();
				currentHexaTagList[0] = "/"+HexaUtils.integerToHexaStr(tlvInTag);
				tlvLgth = curTLV.readLength();
				// We have the start of a TLV structure
				// Save the length of the TLV structure

				currentLgthList[0] = curTLV.getPosition() + tlvLgth -1 ;
				// A length of -1, or a value running past the buffer, stops the walk before the
				// first match.
				if ((tlvLgth == -1) || ((curTLV.getPosition() + tlvLgth) > (curTLV.getSize()))){
					error = true;
				}
				i = tagListIndex = 0;
				// While tag is present and current position is less than the number of bytes
				// And List index not maximum allowed value
				while ((tlvInTag != -1) && (!error) && (tagListIndex != tagList.length)) {
					index = findMatchingIndex(tagList, joinFirstElements(currentHexaTagList,i + 1));
					
					// match design
					if(index == -2){
						// Skip the tag data
						// Preparing for next tag
						curTLV.skip(tlvLgth);
						// Returns to the first level whose structure has already ended, so the
						// next tag replaces that path element.
						i = findIndexLessThan(currentLgthList,curTLV.getPosition());
					} else if (index >= 0){
						if (tagDataArray[index] == null) tagListIndex = tagListIndex + 1;
						// The whole value is consumed, so a matched constructed tag is returned as
						// one value and its children are not visited.
						tempByteArray = curTLV.getBytes(tlvLgth);
						// Do not clear array list
						tagDataArray[index] = HexaUtils.byteArrayToHexaStr(tempByteArray,"");
						i = findIndexLessThan(currentLgthList,curTLV.getPosition());
					} else {
						// Partial match: go one level deeper if still inside the current structure
						if (curTLV.getPosition() <= currentLgthList[i]) {
							if (i + 1 < currentHexaTagList.length)
								i = i +1;
							else
								error = true;
						}
					}
					tlvInTag = curTLV.readTag();
					currentHexaTagList[i] = "/"+HexaUtils.integerToHexaStr(tlvInTag);
					// Save the length of the TLV structure
					tlvLgth = curTLV.readLength();
					
					currentLgthList[i] = curTLV.getPosition() + tlvLgth -1;
					if ((tlvLgth == -1) || ((curTLV.getPosition() + tlvLgth) > (curTLV.getSize()))) {
						error = true;
					}
				}	// end while
				// When nothing matched, null is returned rather than an array of nulls.
				if (tagListIndex == 0){
					tagDataArray = null;
				}
			}
		}
		finally {
			// Runs even when parsing throws; only the last raw value buffer is passed to
			// clearData.
			CommonUtils.clearData(tempByteArray);
		}
		return tagDataArray;

	} 

	/**
	 * Search tag list elements in TLV structure
	 * 
	 * @param	curTLV		TLV structure
	 * @param	offset		offset for TLV structure
	 * @param	tagList		list of tags
	 *
	 * @return	tagDataArray	array of extracted data for each tag
	 */
	public static byte[][] getValuesOfByteArray(TLV curTLV,int offset, String [] tagList ) {
		
		// Same walk as getValues, but it returns raw value bytes. Tags not found leave null
		// entries.
		byte tempByteArray[][] = null;
		String [] currentHexaTagList= new String [50] ;
		int [] currentLgthList = new int [50];
		int i;
		boolean error = false;
		int tagListIndex;
		int tlvInTag ,  tlvLgth;
		int index;
		
		if ((curTLV != null) && (tagList != null) && (tagList.length > 0) ){	
			tempByteArray = new byte [tagList.length][];
			curTLV.setPosition(offset);
			tlvInTag = curTLV.readTag();
			currentHexaTagList[0] = "/"+HexaUtils.integerToHexaStr(tlvInTag);
			tlvLgth = curTLV.readLength();
			// We have the start of a TLV structure
			// Save the length of the TLV structure
			
			currentLgthList[0] = curTLV.getPosition() + tlvLgth -1 ;
			if ((tlvLgth == -1) || ((curTLV.getPosition() + tlvLgth) > (curTLV.getSize()))){
				error = true;
			}
			i = tagListIndex = 0;
			// While tag is present and current position is less than the number of bytes
			// And List index not maximum allowed value
			while ((tlvInTag != -1) && (!error) && (tagListIndex != tagList.length)) {
				index = findMatchingIndex(tagList, joinFirstElements(currentHexaTagList,i + 1));
				
				// match design
				if(index == -2){
					// Skip the tag data
					// Preparing for next tag
					curTLV.skip(tlvLgth);
					i = findIndexLessThan(currentLgthList,curTLV.getPosition());
				} else if (index >= 0){
					tagListIndex = tagListIndex + 1;
					tempByteArray[index]= curTLV.getBytes(tlvLgth);
					i = findIndexLessThan(currentLgthList,curTLV.getPosition());
				} else {
					// Partial match: go one level deeper if still inside the current structure
					if (curTLV.getPosition() <= currentLgthList[i]) {
						if (i + 1 < currentHexaTagList.length)
							i = i +1;
						else
							error = true;
					}
				}
				tlvInTag = curTLV.readTag();
				currentHexaTagList[i] = "/"+HexaUtils.integerToHexaStr(tlvInTag);
				// Save the length of the TLV structure
				tlvLgth = curTLV.readLength();
				
				currentLgthList[i] = curTLV.getPosition() + tlvLgth -1;
				if ((tlvLgth == -1) || ((curTLV.getPosition() + tlvLgth) > (curTLV.getSize()))) {
					error = true;
				}
			}	// end while
			if (tagListIndex == 0){
				tempByteArray = null;
			}
		}

		return tempByteArray;

	}

}
