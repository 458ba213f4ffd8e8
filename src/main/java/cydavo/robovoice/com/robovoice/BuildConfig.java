package cydavo.robovoice.com.robovoice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydavo.robot.voice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baseDescription";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "4.1.2 b06";
  public static final String DisplayAppOpenOnDays = "1,5,10,15,16,22,27,28,29";
  public static final int DisplayAppOpenQty = 3;
  public static final String APP_OPEN_AD_ID = "YOUR_APP_OPEN_AD_ID";
  public static final boolean ENABLE_STARTUP_AD = false;
  public static final long STARTUP_AD_WAIT_TIME = 4000L;
  public static final boolean BASE_DESCRIPTION = true;
}
