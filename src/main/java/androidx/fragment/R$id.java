/*
 * Android resource ID constants, read statically as compile-time int values by other code.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131362113;
    public static final int special_effects_controller_view_tag = 2131362426;
    public static final int visible_removing_fragment_view_tag = 2131362573;

    /**
     * Private constructor prevents creating instances.
     */
    private R$id() {
    }
}
