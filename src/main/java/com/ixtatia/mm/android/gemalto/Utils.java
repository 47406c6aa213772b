/*
 * Converts between byte arrays and hex text. bytesToString writes two uppercase hex digits per
 * byte followed by the spacer; stringToBytes strips spaces and parses digit pairs.
 */
package com.ixtatia.mm.android.gemalto;

public class Utils {

    public static String bytesToString(byte[] data , String spacer) {
        if(data ==null||data.length<=0) return "(empty)";

        StringBuffer st=new StringBuffer();
        // Masking with 0xff keeps negative bytes to two digits, e.g. {0x0A, (byte)0xFF} with
        // spacer " " gives "0A FF" once trim drops the trailing space.
        for (byte x:data) st.append(String.format("%02X"+spacer,0xff&x));
        return st.toString().trim();
    }
    public static byte[] stringToBytes(String data) {
        data=data.replace(" ","");

        final int lg=data.length();
        // An odd length, or any pair that fails to parse as hex, yields null instead of an
        // exception.
        if ((lg&1)!=0) return null;

        byte ret[]=new byte[lg/2];
        for (int i=0;i<lg/2;i++) {
            String as=data.substring(0+i*2,2+i*2);
            int v;
            try {
                v = Integer.parseInt(as,16);
            }  catch (Exception e) {
                return null;
            }
            ret[i]=(byte)(v&0xff);
        }
        return ret;
    }
}
