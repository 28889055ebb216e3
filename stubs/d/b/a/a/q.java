// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): the fixed billing results.
package d.b.a.a;

public class q {
    public static final f_2 i = of(0); // OK
    public static final f_2 j = of(-1); // service disconnected
    public static final f_2 b = of(3); // billing unavailable
    public static final f_2 k = of(-3); // service time-out
    public static final f_2 c = of(5); // developer error: already connecting
    public static final f_2 e = of(5); // developer error: empty sku type
    // feature not supported
    public static final f_2 f = of(-2);
    public static final f_2 g = of(-2);
    public static final f_2 l = of(-2);
    public static final f_2 m = of(-2);

    private static f_2 of(int code) {
        f_2 result = new f_2();
        result.a = code;
        return result;
    }
}
