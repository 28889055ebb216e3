// Part of the small working replacement for the GDPR consent dialog library: a consent answer as stored.
package d.h.a;

public class e_2 {
    public d_2 a; // consent
    public i_2 location;
    public long date; // ms
    public int appVersion;

    public e_2(d_2 consent, i_2 location, long date, int appVersion) {
        a = consent;
        this.location = location;
        this.date = date;
        this.appVersion = appVersion;
    }
}
