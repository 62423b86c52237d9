package consent;

/**
 * Stand-in for the UMP consent SDK's ConsentInformation (the one type the code also imports as
 * ads., app.checks. and app.consent.AdLoadChecker).
 */
public interface AdLoadChecker {
    /** True once consent allows ad requests (consent obtained or not required). */
    boolean canRequestAds();
}
