// Stand-in for a class of the Dangbei pay SDK (com.dangbei.dangbeipaysdknew), which no registry
// serves, under the obfuscated name the app calls (PayUtils.dispatchPay). The app sets its static
// boolean switch just before the pay screen opens; the switch's meaning in the vendor SDK is unknown
// (likely a debug or log switch), and the stand-in has nothing it could switch, so it does nothing.
package com.dangbei.dangbeipaysdknew.b;

public class a_2 {
    public static void a(boolean value) {
    }
}
