package cydavo.robovoice.com.robovoice;

/**
 * The Application class named in the manifest.
 */
public class App extends AdsAppBase {
}
