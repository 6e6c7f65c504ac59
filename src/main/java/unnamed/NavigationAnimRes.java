/*
 * Constant resource ids for the default navigation enter, exit, pop-enter and pop-exit animations.
 * The private constructor prevents instances.
 */
package unnamed;

public final class NavigationAnimRes {
    public static final int nav_default_enter_anim;
    public static final int nav_default_exit_anim;
    public static final int nav_default_pop_enter_anim;
    public static final int nav_default_pop_exit_anim;

    static {
        nav_default_enter_anim = 2130837538;
        nav_default_exit_anim = 2130837539;
        nav_default_pop_enter_anim = 2130837540;
        nav_default_pop_exit_anim = 2130837541;
    }

    private NavigationAnimRes() {
    }
}
