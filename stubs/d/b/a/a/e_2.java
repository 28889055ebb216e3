// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): purchase flow params.
package d.b.a.a;

import java.util.ArrayList;

public class e_2 {
    public boolean a;
    public String b, c, d;
    public int e;
    public ArrayList<k_2> f;
    public boolean g;
}
