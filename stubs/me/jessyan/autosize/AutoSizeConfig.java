package me.jessyan.autosize;

/**
 * Part of the AndroidAutoSize stand-in (me.jessyan:autosize, served by no registry here): holds the
 * screen height that adaptation scales to.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int screenHeight;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }
}
