// Stands for a GMS Ads internal request configuration (its mode).
package app.ads.request;

public class AdRequestConfig {
    public int mode;
}
