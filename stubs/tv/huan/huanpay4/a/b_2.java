// Stand-in for the Huan pay SDK's order bean (tv.huan.huanpay4), which no registry serves, under the
// obfuscated name the app uses (PayHuanNetActivity). The field meanings come from the intent extras
// PayHuanNetActivity copies into them.
package tv.huan.huanpay4.a;

public class b_2 {
    /** appSerialNo: the order id. */
    public String a;
    /** productName. */
    public String b;
    /** productCount. */
    public String c;
    /** productPrice, in cents. */
    public String e;
    /** noticeUrl: the server callback address. */
    public String j;
    /** validateType. */
    public String l;
    /** accountID: MD5 of the account id. */
    public String m;
    /** appPayKey. */
    public String s;
    /** signType. */
    public String t;
}
